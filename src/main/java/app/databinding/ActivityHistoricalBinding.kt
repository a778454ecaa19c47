/*
 * Holds the history screen's views from activity_historical: inflate creates the tree once and
 * finds by id the back text, tab strip, pager, the view_bridges_top view and the native ad slot,
 * passing them to the constructor in order. The screen then reads these properties rather than
 * searching the tree.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * View binding of R.layout.activity_historical, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class ActivityHistoricalBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backHistory: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val tabLayoutHistory: TabLayout,
    val viewBridgesTop: View,
    val viewPagerHistory: ViewPager2
) {
    companion object {
        /**
         * Gives Java callers a static ActivityHistoricalBinding.inflate.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHistoricalBinding {
            // No parent and no attach: the root comes back detached and the caller places it.
            val root = inflater.inflate(R.layout.activity_historical, null, false)
            // Order must match the constructor, where viewBridgesTop comes before
            // viewPagerHistory; requireViewById throws if an id is missing.
            return ActivityHistoricalBinding(
                root as ConstraintLayout,
                root.requireViewById<ConstraintLayout>(R.id.adLayout),
                root.requireViewById<FrameLayout>(R.id.admob_native_container),
                root.requireViewById<TextView>(R.id.back_history),
                root.requireViewById<View>(R.id.nativeBorder),
                root.requireViewById<ConstraintLayout>(R.id.native_container),
                root.requireViewById<TextView>(R.id.nativeLoadingAd),
                root.requireViewById<TabLayout>(R.id.tabLayout_history),
                root.requireViewById<View>(R.id.view_bridges_top),
                root.requireViewById<ViewPager2>(R.id.viewPager_history)
            )
        }
    }
}
