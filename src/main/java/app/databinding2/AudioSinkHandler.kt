package app.databinding2

import android.view.View
import android.view.ViewGroup
import ads.AdManager
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity

/**
 * The shared banner's slot of one screen; [kind] picks the screen. A loaded banner moves into
 * [container]; a failed load hides the screen's banner area.
 */
class AudioSinkHandler(val kind: Int, val target: Any, val container: ViewGroup) : AdManager.Callback {

    override fun onLoaded(view: View?) {
        if (view == null) return onFailed()
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    override fun onFailed() {
        when (kind) {
            6 -> (target as FindPinLocationActivity).hideAds()
            7 -> (target as LiveCamActivity).hideAdBanner()
            9 -> (target as WeatherActivity).hideAds()
            else -> container.visibility = View.GONE
        }
    }
}
