/*
 * Collects the museums screen's views in one immutable object. inflate creates the layout and
 * looks each view up before the constructor runs. The views cover the back text, a tab strip with
 * its pager, and the native ad slot with its border and loading text.
 */
package databinding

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
 * View binding of R.layout.activity_museums, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class ActivityMuseumsBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backMuseums: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val tabLayoutMuseums: TabLayout,
    val viewPagerMuseums: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMuseumsBinding {
            // The layout is inflated unattached, so the caller must show root itself.
            val root = inflater.inflate(R.layout.activity_museums, null, false)
            // The arguments follow the constructor's order. Several share a type, so any
            // reordering has to be matched on both sides or views get crossed.
            return ActivityMuseumsBinding(
                root as ConstraintLayout,
                root.requireViewById<ConstraintLayout>(R.id.adLayout),
                root.requireViewById<FrameLayout>(R.id.admob_native_container),
                root.requireViewById<TextView>(R.id.back_museums),
                root.requireViewById<View>(R.id.nativeBorder),
                root.requireViewById<ConstraintLayout>(R.id.native_container),
                root.requireViewById<TextView>(R.id.nativeLoadingAd),
                root.requireViewById<TabLayout>(R.id.tabLayout_museums),
                root.requireViewById<ViewPager2>(R.id.viewPager_museums)
            )
        }
    }
}
