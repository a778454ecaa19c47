package app.databinding2

import android.view.View
import android.view.ViewGroup
import ads.AdManager
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity

/**
 * Puts the shared banner into the stamp screen's banner frame once it loads (kind 18, target a
 * CustomizeStampActivity); a failed load hides its banner views.
 */
class AdCallback(val kind: Int, val activity: CustomizeStampActivity, val holder: ViewGroup?) : AdManager.Callback {

    override fun onLoaded(view: View?) {
        if (view == null || holder == null) {
            onFailed()
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        holder.removeAllViews()
        holder.addView(view)
        holder.visibility = View.VISIBLE
        activity.findViewById<View>(R.id.bannerLoadingAd)?.visibility = View.GONE
    }

    override fun onFailed() {
        activity.hideAdViews()
    }
}
