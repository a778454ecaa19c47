package app.databinding2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.fenberia.penorama.liveearthmap.R

/**
 * A screen's banner hand-off, kept in one of AdManager's slots (kind 6: find pin location, 7: live
 * cams, 9: weather). A loaded banner moves into the container and the loading label goes; a failed
 * load (null) hides the whole ad area, as each screen's own hide method does. The renderer and
 * driver slots are the ones the player and database code read.
 */
class AudioSinkHandler(val kind: Int, val target: Any?, val container: ViewGroup?) : (View?) -> Unit {
    var renderer: Any? = null
    var driver: Any? = null

    override fun invoke(view: View?) {
        val activity = target as Activity
        if (activity.isFinishing || activity.isDestroyed) return
        val loading = activity.findViewById<View>(R.id.loadingAd)
        if (view == null) {
            activity.findViewById<View>(R.id.bannerContainer)?.visibility = View.GONE
            loading?.visibility = View.GONE
            activity.findViewById<View>(R.id.adBannerFrame)?.visibility = View.GONE
            return
        }
        loading?.visibility = View.GONE
        (view.parent as? ViewGroup)?.removeView(view)
        container?.removeAllViews()
        container?.visibility = View.VISIBLE
        container?.addView(view)
    }
}
