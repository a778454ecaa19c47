package app.databinding2

import ads.AdManager
import android.view.View
import android.view.ViewGroup
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity

/**
 * A screen's wait for the shared banner: the loaded banner is moved into [container]; a failed
 * load hides the screen's banner area. kind picks the screen: 5 compass, 7 live cams, 9 weather.
 */
class AudioSinkHandler(
    private val kind: Int,
    private val activity: Any?,
    private val container: ViewGroup
) : AdManager.Callback {

    override fun onLoaded(view: View?) {
        if (view == null) {
            onFailed()
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
        when (kind) {
            5 -> (activity as CompassActivity).binding.loadingAd.visibility = View.GONE
            9 -> (activity as WeatherActivity).binding.loadingAd.visibility = View.GONE
        }
    }

    override fun onFailed() {
        when (kind) {
            5 -> (activity as CompassActivity).hideBannerAds()
            9 -> (activity as WeatherActivity).hideAds()
            else -> container.visibility = View.GONE
        }
    }
}
