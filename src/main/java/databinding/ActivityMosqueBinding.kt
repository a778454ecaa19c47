/*
 * Holds the mosques screen's views, so the screen code reads properties instead of looking ids up.
 * inflate finds each view once and builds the object. The ids differ in spelling from the class
 * name (tabLayout_mosques, viewPager_mosque), and the property names follow the ids.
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
 * View binding of R.layout.activity_mosque, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class ActivityMosqueBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backMosque: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val tabLayoutMosques: TabLayout,
    val viewPagerMosque: ViewPager2
) {
    companion object {
        /**
         * Marks inflate as a static method for Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMosqueBinding {
            // Inflates with a null parent and attachToRoot false, so the root view comes back
            // alone and the caller attaches it.
            val root = inflater.inflate(R.layout.activity_mosque, null, false)
            // requireViewById throws IllegalArgumentException for an absent id, so each property
            // is non-null once this returns.
            return ActivityMosqueBinding(
                root as ConstraintLayout,
                root.requireViewById<ConstraintLayout>(R.id.adLayout),
                root.requireViewById<FrameLayout>(R.id.admob_native_container),
                root.requireViewById<TextView>(R.id.back_mosque),
                root.requireViewById<View>(R.id.nativeBorder),
                root.requireViewById<ConstraintLayout>(R.id.native_container),
                root.requireViewById<TextView>(R.id.nativeLoadingAd),
                root.requireViewById<TabLayout>(R.id.tabLayout_mosques),
                root.requireViewById<ViewPager2>(R.id.viewPager_mosque)
            )
        }
    }
}
