/*
 * Links the shared banner's load result to one screen's container.
 */
package listeners

import android.view.View
import android.view.ViewGroup
import ads.AdManager
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity

/**
 * The shared banner's slot of one screen; [kind] picks the screen. A loaded banner moves into
 * [container]; a failed load hides the screen's banner area.
 */
class BannerCallback(val kind: Int, val target: Any, val container: ViewGroup) : AdManager.Callback {

    override fun onLoaded(view: View?) {
        // A null view counts as a failure.
        if (view == null) return onFailed()
        AdManager.placeBanner(view, container)
    }

    override fun onFailed() {
        when (kind) {
            // Kind 9 hides the whole banner area through the screen; any other kind only hides
            // container.
            9 -> (target as StreetViewActivity).hideAdBanner()
            else -> container.visibility = View.GONE
        }
    }
}
