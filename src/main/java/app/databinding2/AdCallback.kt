/*
 * Implements AdManager.Callback and treats a null banner passed to onLoaded the same as a failed
 * load.
 */
package app.databinding2

import android.view.View
import android.view.ViewGroup
import ads.AdManager
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity

/**
 * The shared banner's slot of one screen; [kind] picks the screen. A loaded banner moves into
 * [container]; a failed load hides the screen's banner area.
 */
class AdCallback(val kind: Int, val target: Any, val container: ViewGroup) : AdManager.Callback {

    override fun onLoaded(view: View?) {
        if (view == null) return onFailed()
        AdManager.placeBanner(view, container)
    }

    override fun onFailed() {
        // Kinds 8, 9 and 18 call the screen's own hide method, so target must be that activity or
        // the cast throws; any other kind only sets container to GONE.
        when (kind) {
            8 -> (target as NearbyPlacesActivity).hideAdBanner()
            9 -> (target as ThreeDActivity).hideAdViews()
            18 -> (target as CustomizeStampActivity).hideAdViews()
            else -> container.visibility = View.GONE
        }
    }
}
