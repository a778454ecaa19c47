/*
 * Tells a GridLayoutManager how many columns each row takes, making header rows wider than
 * ordinary items. The kind code picks which of fifteen screens owns the adapter; the target is
 * cast to that screen and its adapter is asked for the view type at the position. Header view type
 * 1 yields three spans in kinds 0 to 13, anything else one.
 */
package app.callbacks2

import androidx.recyclerview.widget.GridLayoutManager
import app.education.EducationFragment
import app.education.FoodPointFragment
import app.education.HealthFragment
import app.education.OfficeFragment
import app.education.OtherFragment
import app.education.ReligiousFragment
import app.education.ServiceFragment
import app.education.ShoppingFragment
import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity

/**
 * Başlık öğelerinin tam genişlikte görünmesi için span boyutunu döndürür.
 */
class RecyclerSpanSizeLookup(
    private val target: Any,
    private val kind: Int,
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The cast throws ClassCastException when the target does not match the kind, so each caller
     * must pair them correctly.
     */
    override fun getSpanSize(position: Int): Int =
        when (kind) {
            // Example: a row whose view type is 1 gets 3 spans and covers a three-column grid,
            // while a row of type 0 gets 1.
            0 -> if ((target as FamousMountainsActivity).adapter.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            1 -> if ((target as FamousPlacesActivity).adapter.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            // A null adapter makes the safe call yield null, which never equals 1, so every row
            // gets one span until the adapter is set.
            2 -> if ((target as HomeActivity).optionsAdapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            3 -> if ((target as LiveCamActivity).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            4 -> if ((target as MostVisitedPlacesActivity).adapter.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            5 -> if ((target as StreetViewActivity).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            6 -> if ((target as EducationFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            7 -> if ((target as FoodPointFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            8 -> if ((target as HealthFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            9 -> if ((target as OfficeFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            10 -> if ((target as OtherFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            11 -> if ((target as ReligiousFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            12 -> if ((target as ServiceFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            13 -> if ((target as ShoppingFragment).adapter?.getItemViewType(position) == ITEM_TYPE_HEADER) FULL_SPAN else SINGLE_SPAN
            else -> if ((target as SavedImagesActivity).imageAdapter?.getItemViewType(position) == ITEM_TYPE_HEADER) 2 else SINGLE_SPAN
        }

    private companion object {
        private const val ITEM_TYPE_HEADER = 1
        /**
         * FULL_SPAN fills the row only when the grid's span count is 3; the saved-images branch
         * returns 2 for its headers instead.
         */
        private const val FULL_SPAN = 3
        private const val SINGLE_SPAN = 1
    }
}
