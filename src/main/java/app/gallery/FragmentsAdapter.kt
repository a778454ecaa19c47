/*
 * Supplies a fixed list of fragments to a ViewPager2 through FragmentStateAdapter. One constructor
 * attaches the adapter to a NearbyPlacesActivity and the other to a given FragmentManager and
 * Lifecycle, and mode records which was used (0 or 1). Both modes return the same list element for
 * a position and the list size as the count.
 */
package app.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity
import java.util.ArrayList

class FragmentsAdapter : FragmentStateAdapter {

    val fragments: List<Fragment>
    val mode: Int

    constructor(
        activity: NearbyPlacesActivity,
        fragments: List<Fragment>) : super(activity) {
        mode = 0
        this.fragments = fragments
    }

    constructor(
        list: ArrayList<Fragment>,
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : super(
        fm,
        lifecycle
    ) {
        mode = 1
        this.fragments = list
    }


    /**
     * The position must lie within fragments; an out-of-range index throws from the list.
     */
    override fun createFragment(position: Int): Fragment {

        return when (mode) {
            0 -> fragments.get(position)
            else ->  {
                fragments[position]
            }
        }

    }

    override fun getItemCount(): Int {

        return when (mode) {
            0 -> fragments.size
            else -> {
                fragments.size
            }
        }

    }

}
