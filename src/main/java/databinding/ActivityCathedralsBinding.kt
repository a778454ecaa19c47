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
 * View binding of R.layout.activity_cathedrals, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class ActivityCathedralsBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backDravario: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val tabLayoutDravario: TabLayout,
    val viewPagerDravario: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCathedralsBinding {
            val root = inflater.inflate(R.layout.activity_cathedrals, null, false)
            return ActivityCathedralsBinding(
                root as ConstraintLayout,
                root.findViewById<ConstraintLayout>(R.id.adLayout),
                root.findViewById<FrameLayout>(R.id.admob_native_container),
                root.findViewById<TextView>(R.id.back_dravario),
                root.findViewById<View>(R.id.nativeBorder),
                root.findViewById<ConstraintLayout>(R.id.native_container),
                root.findViewById<TextView>(R.id.nativeLoadingAd),
                root.findViewById<TabLayout>(R.id.tabLayout_dravario),
                root.findViewById<ViewPager2>(R.id.viewPager_dravario)
            )
        }
    }
}
