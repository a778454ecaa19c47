/*
 * Builds the cities screen's view holder from activity_cities: inflate inflates the tree once and
 * collects the back text, tab strip, pager and native ad views by id into one constructor call, so
 * callers keep the properties instead of searching again.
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
 * View binding of R.layout.activity_cities, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class ActivityCitiesBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backCities: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val tabLayoutCities: TabLayout,
    val viewPagerCities: ViewPager2
) {
    companion object {
        /**
         * Exposes inflate to Java as a static method on ActivityCitiesBinding itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCitiesBinding {
            // With no parent given, the root is returned detached and the XML root's layout_
            // attributes are not applied; setContentView or a parent supplies them.
            val root = inflater.inflate(R.layout.activity_cities, null, false)
            // Arguments follow the constructor's order, and each requireViewById throws if its id
            // is absent, so a bad layout is caught at creation.
            return ActivityCitiesBinding(
                root as ConstraintLayout,
                root.requireViewById<ConstraintLayout>(R.id.adLayout),
                root.requireViewById<FrameLayout>(R.id.admob_native_container),
                root.requireViewById<TextView>(R.id.back_cities),
                root.requireViewById<View>(R.id.nativeBorder),
                root.requireViewById<ConstraintLayout>(R.id.native_container),
                root.requireViewById<TextView>(R.id.nativeLoadingAd),
                root.requireViewById<TabLayout>(R.id.tabLayout_cities),
                root.requireViewById<ViewPager2>(R.id.viewPager_cities)
            )
        }
    }
}
