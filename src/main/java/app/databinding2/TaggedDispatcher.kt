package app.databinding2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.AdManager
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity

/**
 * Puts the shared banner into a screen's banner frame once it loads. kind names the screen: 18
 * the template editor, 19 the date and time screen; the other screens (6, 8, 9) only show or
 * hide their frame. A failed load hides the screen's banner views.
 */
class TaggedDispatcher(val kind: Int, val activity: Activity, val container: ViewGroup?) : AdManager.Callback {

    override fun onLoaded(view: View?) {
        if (view == null || container == null) {
            onFailed()
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
        when (kind) {
            18 -> (activity as EditTemplateActivity).findViewById<View>(R.id.bannerAdLoading)?.visibility = View.GONE
            19 -> (activity as SetDateTimeActivity).findViewById<View>(R.id.loadingAd)?.visibility = View.GONE
        }
    }

    override fun onFailed() {
        when (kind) {
            18 -> (activity as EditTemplateActivity).hideBannerViews()
            19 -> (activity as SetDateTimeActivity).hideAds()
            else -> container?.visibility = View.GONE
        }
    }
}
