/*
 * Builds suspend blocks, one per favourites screen, that bring a fragment's list adapter and its
 * empty-state image and text in line with a query result. Calling an updater only captures its
 * arguments; the views change when the caller runs the returned block, and because it touches
 * views it must run on the main thread. Whether the list or the empty state is shown is decided by
 * found, while items is what actually gets displayed. storeLong returns a block of the shape
 * DataStore's edit expects, writing one Long into the MutablePreferences it receives.
 */
package app.camlist

import android.view.View
import app.animals.FavouriteAnimalsFragment as SavedFragment
import app.beaches.FavouriteBeachesFragment as StarredFragment
import app.cafes.FavouriteCafesFragment as PinnedFragment
import app.cities.FavouriteCitiesFragment as PicksFragment
import app.mirezo.FavouriteMireZoFragment as CatalogFragment
import app.ui.news.FavouriteNewsFragment as EntriesFragment
import androidx.datastore.preferences.core.MutablePreferences as b_2
import androidx.datastore.preferences.core.Preferences.Key as e_2
import app.ads.core.PremiumBilling as Billing
import kotlinx.coroutines.CoroutineScope as d0_2
import railways.FavouriteRailwaysFragment as RecordsFragment

// Each updater fills the adapter with [items] when [found] is not empty and hides the
// empty-state views; otherwise it clears the adapter and shows the empty-state views.

fun updateFavouritesList(
    fragment: FavouriteAirportsFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        // items is shown as is, even when its size differs from found; with found = [x] and items
        // = [], the list ends up empty while the empty-state views stay hidden.
        fragment.adapter.updateList(items)
        // INVISIBLE, not GONE, so both views keep their place in the layout and nothing shifts
        // when the list empties and fills again.
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        // A new empty list is passed instead of items, so with found = [] and items = [a, b] the
        // adapter shows nothing and both empty-state views appear.
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/**
 * The CoroutineScope receiver is not used in the body; it lets the block be handed straight to
 * launch or withContext.
 */
fun updateSavedList(
    fragment: SavedFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        fragment.adapter.updateList(items)
        Billing.billingHelper
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/**
 * Same rule for StarredFragment: only the emptiness of found picks the branch.
 */
fun updateStarredList(
    fragment: StarredFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        fragment.adapter.updateList(items)
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/**
 * Same rule for PinnedFragment; each fragment is expected to expose adapter and binding with
 * imageView and textView.
 */
fun updatePinnedList(
    fragment: PinnedFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        fragment.adapter.updateList(items)
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/**
 * Same rule for PicksFragment; running the block twice with the same arguments leaves the same
 * state.
 */
fun updatePicksList(
    fragment: PicksFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        fragment.adapter.updateList(items)
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/**
 * This does not touch CatalogFragment.companionLock. The shown list and the shared size are updated
 * separately, through publishListSize or applyListSize.
 */
fun updateCatalogList(
    fragment: CatalogFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        fragment.adapter.updateList(items)
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        // The empty state here depends only on found, so it can show while the size set through
        // publishListSize or applyListSize is still nonzero.
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/**
 * Same rule for EntriesFragment.
 */
fun updateEntriesList(
    fragment: EntriesFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        fragment.adapter.updateList(items)
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/**
 * Same rule for RecordsFragment; as with the others, nothing happens until the returned block is
 * invoked.
 */
fun updateRecordsList(
    fragment: RecordsFragment,
    found: List<*>,
    items: List<Any>,
): suspend d0_2.() -> Unit = {
    if (found.isNotEmpty()) {
        fragment.adapter.updateList(items)
        fragment.binding.imageView.visibility = View.INVISIBLE
        fragment.binding.textView.visibility = View.INVISIBLE
    } else {
        fragment.adapter.updateList(ArrayList())
        fragment.binding.imageView.visibility = View.VISIBLE
        fragment.binding.textView.visibility = View.VISIBLE
    }
}

/** Stores [value] under [key] in the received store. */
fun storeLong(key: e_2<Long>, value: Long): suspend (b_2) -> Unit = {
    it[key] = value
}
