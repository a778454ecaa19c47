/*
 * Passes the splash banner's load events to MainActivity. The flags it sets there, and the views
 * it shows or hides, let the splash tell a ready banner from a failed one.
 */
package a6

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.SplashBannerListener
import com.fenberia.penorama.liveearthmap.ui.MainActivity

/**
 * Kind 16: the splash screen's banner. A loaded banner replaces the loading text; a failed one
 * takes the banner space away and lets the splash go on without it.
 */
class BannerCallbackAdapter(
    private val target: Any,
    private val loadingText: TextView,
    private val bannerParent: ConstraintLayout,
    private val kind: Int,
) : SplashBannerListener {
    override fun onSplashLoaded() {
        // target must be the MainActivity, or the cast throws.
        val activity = target as MainActivity
        activity.bannerLoading = false
        activity.bannerShown = true
        loadingText.visibility = View.GONE
        bannerParent.visibility = View.VISIBLE
    }

    override fun onSplashFailed(error: String) {
        val activity = target as MainActivity
        activity.bannerLoading = false
        activity.bannerFailed = true
        activity.hideBanner()
    }

    override fun onSplashImpression() {
        // An impression hides only the loading text. The banner parent keeps whatever visibility
        // it had.
        loadingText.visibility = View.GONE
    }
}
