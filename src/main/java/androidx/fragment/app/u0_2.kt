/*
 * Handles back presses for several screens in one callback class, choosing the action by kind.
 */
package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import app.education.FeatureFirstFragment
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity

/**
 * The app's back handlers, picked by kind. Kind 1: home opens its exit dialog. Kind 2: the premium
 * screen closes as its cross does. Kind 6: the splash's back, whose wrapped block ignores it, so
 * nothing happens. Kind 8: the first feature page turns to the next page, as its continue does.
 */
class u0_2(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {
    /**
     * The callback is enabled from construction, so while registered it takes every back press.
     * Kind 6, and any kind not listed, matches no branch, and the press is consumed with nothing
     * done.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> (target as HomeActivity).run { dialogFragmentHost.show(supportFragmentManager, "exit_dialog") }
            2 -> (target as NewPremiumActivity).handleCloseClick()
            // target must be a FeatureFirstFragment attached to a FeaturesActivity.
            8 -> ((target as FeatureFirstFragment).requireActivity() as FeaturesActivity).binding.viewPager.let { (it as ViewPager2).currentItem += 1 }
        }
    }
}
