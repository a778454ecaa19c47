/*
 * Puts a loaded list of places into one of four place-list fragments, choosing the target fragment
 * by an integer code and casting the given fragment to that type. Each branch builds a
 * PlaceListAdapter over the places, with the fragment as its listener. It stores that adapter on
 * the fragment and gives the fragment's recycler a three-column grid and that adapter. run touches
 * views, so it belongs on the main thread after the fragment's binding is set.
 */
package app.mosque.fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.museums.MuseumsFragment
import parks.NationalParksFragment
import app.temples.TemplesFragment
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

// Fills the fragment's grid with the places if any were found; kind tells which fragment type it is.
class AdapterSetupLambda(private val kind: Int, private val places: List<StreetViewPlaces>, private val fragment: Fragment) {
    fun run() {
        // Codes 0, 1 and 2 select the mosque, museum and national park fragments, and any other
        // value falls to temples. A fragment whose type does not match its code makes the `as`
        // cast throw ClassCastException.
        when (kind) {
            0 -> {
                val mosqueFragment = fragment as MosqueFragment
                // With an empty list nothing is assigned, so the fragment's adapter property is
                // left as it was and the recycler keeps whatever it showed before.
                if (places.isNotEmpty()) {
                    mosqueFragment.adapter = PlaceListAdapter(mosqueFragment.requireContext(), places, mosqueFragment)
                    // Every branch uses the same three-column grid, so four places fill one full
                    // row and one cell of the next.
                    mosqueFragment.binding.recyclerView.layoutManager = GridLayoutManager(mosqueFragment.requireContext(), 3)
                    mosqueFragment.binding.recyclerView.adapter = mosqueFragment.adapter
                }
            }
            1 -> {
                val museumsFragment = fragment as MuseumsFragment
                if (places.isNotEmpty()) {
                    museumsFragment.adapter = PlaceListAdapter(museumsFragment.requireContext(), places, museumsFragment)
                    museumsFragment.binding.recyclerView.layoutManager = GridLayoutManager(museumsFragment.requireContext(), 3)
                    museumsFragment.binding.recyclerView.adapter = museumsFragment.adapter
                }
            }
            2 -> {
                val parksFragment = fragment as NationalParksFragment
                if (places.isNotEmpty()) {
                    parksFragment.adapter = PlaceListAdapter(parksFragment.requireContext(), places, parksFragment)
                    parksFragment.binding.recyclerView.layoutManager = GridLayoutManager(parksFragment.requireContext(), 3)
                    parksFragment.binding.recyclerView.adapter = parksFragment.adapter
                }
            }
            else -> {
                val templesFragment = fragment as TemplesFragment
                if (places.isNotEmpty()) {
                    templesFragment.adapter = PlaceListAdapter(templesFragment.requireContext(), places, templesFragment)
                    templesFragment.binding.recyclerView.layoutManager = GridLayoutManager(templesFragment.requireContext(), 3)
                    templesFragment.binding.recyclerView.adapter = templesFragment.adapter
                }
            }
        }
    }
}
