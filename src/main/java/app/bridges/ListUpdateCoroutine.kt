/*
 * Refreshes eight kinds of favourites screens from a nullable list of StreetViewPlaces, with one
 * suspend function per fragment type following the same steps. Each function refills the
 * fragment's own backing list in place and hands it to the fragment's adapter. For a non-null
 * input, it then awaits a DispatchLambda block on the main dispatcher, built from the item count
 * and a per-function integer, before setting the visibility of the empty-state image and text. A
 * null input clears the list and shows the empty-state views without running any DispatchLambda
 * block.
 */
package app.bridges

import android.view.View
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import app.dravario.FavouriteDravarioFragment
import app.callbacks2.DispatchLambda
import app.mosque.fragment.FavouriteMosqueFragment
import app.museums.FavouriteMuseumsFragment
import parks.FavouriteParksFragment
import app.temples.FavouriteTemplesFragment
import pellaro.FavouritePellaRoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui2.FavouriteFragment

/**
 * Clears and refills fragment.bridges rather than assigning a new list, so the adapter is given
 * the same list instance the fragment holds.
 */
suspend fun updateFavouriteBridges(fragment: FavouriteBridgesFragment, items: List<StreetViewPlaces>?){
	val list = fragment.bridges
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		// DispatchLambda is passed as the block of withContext, so the function suspends until it
		// finishes on Main. The visibility updates after it run on the caller's dispatcher. The
		// third argument differs per function: 1 here, 2 for Dravario, and 4 to 9 for the rest.
		withContext(Dispatchers.Main, DispatchLambda(size, null, 1, false))
		with(fragment.binding){
			// INVISIBLE hides the placeholder but keeps its layout space. For example, three items
			// set both views to INVISIBLE, while an empty but non-null list sets both to VISIBLE.
			imageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			textView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			imageView.visibility = View.VISIBLE
			textView.visibility = View.VISIBLE
		}
	}
}

/**
 * Same steps as updateFavouriteBridges, using fragment.items and the integer 2.
 */
suspend fun updateFavouriteDravario(fragment: FavouriteDravarioFragment, items: List<StreetViewPlaces>?){
	val list = fragment.items
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		withContext(Dispatchers.Main, DispatchLambda(size, null, 2, false))
		with(fragment.binding){
			imageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			textView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			imageView.visibility = View.VISIBLE
			textView.visibility = View.VISIBLE
		}
	}
}

/**
 * Same steps using fragment.items and the integer 4; no function in this file passes 3.
 */
suspend fun updateFavourites(fragment: FavouriteFragment, items: List<StreetViewPlaces>?){
	val list = fragment.items
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		withContext(Dispatchers.Main, DispatchLambda(size, null, 4, false))
		with(fragment.binding){
			imageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			textView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			imageView.visibility = View.VISIBLE
			textView.visibility = View.VISIBLE
		}
	}
}

/**
 * Same steps using fragment.favourites and the integer 5.
 */
suspend fun updateFavouritePellaRo(fragment: FavouritePellaRoFragment, items: List<StreetViewPlaces>?){
	val list = fragment.favourites
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		withContext(Dispatchers.Main, DispatchLambda(size, null, 5, false))
		with(fragment.binding){
			imageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			textView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			imageView.visibility = View.VISIBLE
			textView.visibility = View.VISIBLE
		}
	}
}

/**
 * Same steps using fragment.favourites and the integer 6.
 */
suspend fun updateFavouriteMosque(fragment: FavouriteMosqueFragment, items: List<StreetViewPlaces>?){
	val list = fragment.favourites
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		withContext(Dispatchers.Main, DispatchLambda(size, null, 6, false))
		with(fragment.binding){
			imageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			textView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			imageView.visibility = View.VISIBLE
			textView.visibility = View.VISIBLE
		}
	}
}

/**
 * Same steps using fragment.items and the integer 7, but this binding names its placeholders
 * emptyImageView and emptyTextView.
 */
suspend fun updateFavouriteMuseums(fragment: FavouriteMuseumsFragment, items: List<StreetViewPlaces>?){
	val list = fragment.items
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		withContext(Dispatchers.Main, DispatchLambda(size, null, 7, false))
		with(fragment.binding){
			emptyImageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			emptyTextView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			emptyImageView.visibility = View.VISIBLE
			emptyTextView.visibility = View.VISIBLE
		}
	}
}

/**
 * Same steps using fragment.places and the integer 8.
 */
suspend fun updateFavouriteParks(fragment: FavouriteParksFragment, items: List<StreetViewPlaces>?){
	val list = fragment.places
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		withContext(Dispatchers.Main, DispatchLambda(size, null, 8, false))
		with(fragment.binding){
			imageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			textView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			imageView.visibility = View.VISIBLE
			textView.visibility = View.VISIBLE
		}
	}
}

/**
 * Same steps using fragment.places and the integer 9.
 */
suspend fun updateFavouriteTemples(fragment: FavouriteTemplesFragment, items: List<StreetViewPlaces>?){
	val list = fragment.places
	items?.also {
		list.clear()
		list.addAll(items)
		fragment.adapter.updateItems(list)
		val size = list.size
		withContext(Dispatchers.Main, DispatchLambda(size, null, 9, false))
		with(fragment.binding){
			imageView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
			textView.visibility = if(size > 0) View.INVISIBLE else View.VISIBLE
		}
	} ?: run{
		list.clear()
		fragment.adapter.updateItems(list)
		with(fragment.binding){
			imageView.visibility = View.VISIBLE
			textView.visibility = View.VISIBLE
		}
	}
}
