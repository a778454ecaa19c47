/*
 * Implements AdManager.Callback with a nullable container: when either the container or the banner
 * is missing, onLoaded falls back to onFailed.
 */
package app.databinding2

import android.view.View
import android.view.ViewGroup
import ads.AdManager
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity

/**
 * The shared banner's slot of one screen; [kind] picks the screen. A loaded banner moves into
 * [container]; a failed load hides the screen's banner area.
 */
class TaggedDispatcher(val kind: Int, val target: Any, val container: ViewGroup?) : AdManager.Callback {

    override fun onLoaded(view: View?) {
        // Copied to a local val so the null check smart-casts it for placeBanner.
        val container = container
        if (view == null || container == null) return onFailed()
        AdManager.placeBanner(view, container)
    }

    override fun onFailed() {
        // Kinds 6, 8, 9, 18 and 19 cast target to their screen and call its hide method, throwing
        // if target is another type; other kinds set container to GONE, or do nothing when it is
        // null.
        when (kind) {
            6 -> (target as FamousPlacesActivity).hideAdViews()
            8 -> (target as PinLocationActivity).hideAdBanner()
            9 -> (target as VoiceNavigationActivity).hideAdBanner()
            18 -> (target as EditTemplateActivity).hideBannerViews()
            19 -> (target as SetDateTimeActivity).hideAds()
            else -> container?.visibility = View.GONE
        }
    }
}
