package app.databinding2

import ads.AdManager
import android.view.View
import android.view.ViewGroup
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity

/**
 * A screen's wait for the shared banner: the loaded banner is moved into [container]; a failed
 * load hides the screen's banner area. kind picks the screen: 5 compass, 6 find pin, 7 live cams,
 * 9 weather.
 */
class AudioSinkHandler(val kind: Int, val target: Any?, val container: ViewGroup) : AdManager.Callback {
    /** The video renderer whose size changes dispatch.Dispatcher hands on. */
    var renderer: Any? = null

    override fun onLoaded(view: View?) {
        if (view == null) return onFailed()
        AdManager.placeBanner(view, container)
        when (kind) {
            5 -> (target as CompassActivity).binding.loadingAd.visibility = View.GONE
            9 -> (target as WeatherActivity).binding.loadingAd.visibility = View.GONE
        }
    }

    override fun onFailed() {
        when (kind) {
            5 -> (target as CompassActivity).hideBannerAds()
            6 -> (target as FindPinLocationActivity).hideAds()
            7 -> (target as LiveCamActivity).hideAdBanner()
            9 -> (target as WeatherActivity).hideAds()
            else -> container.visibility = View.GONE
        }
    }
}
