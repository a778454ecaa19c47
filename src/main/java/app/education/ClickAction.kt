/*
 * Serves both as a Kotlin function and as a View.OnClickListener; onClick only calls invoke, so
 * both paths act alike.
 */
package app.education

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ads.core.logFragmentEvent
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity

/**
 * The continue buttons of the first feature page: kind 0 the large one, kind 1 the small one shown
 * beside an ad. Either logs its tap and turns the feature pager to the next page.
 */
class ClickAction(private val fragment: FeatureFirstFragment, private val kind: Int) : () -> Unit, View.OnClickListener {
    override fun invoke() {
        // Only kind 0 logs the large-button event; any other kind logs the small one.
        fragment.logFragmentEvent(if (kind == 0) "features_continue_clicked1" else "features_continue_clicked_small1")
        // Without a FeaturesActivity host the tap is still logged, but the page stays where it is.
        val activity = fragment.activity as? FeaturesActivity ?: return
        val pager = activity.binding.viewPager as ViewPager2
        pager.currentItem = pager.currentItem + 1
    }

    override fun onClick(v: View?) = invoke()
}
