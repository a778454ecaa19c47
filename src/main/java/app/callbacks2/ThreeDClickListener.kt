/*
 * Handles clicks on the 3D map screen and picks its behaviour by action. Action 0 toggles
 * buildings and indoor maps on the map. Action 1 goes through the ad helper with the "three_d" key
 * before running map action 1. Action 2 runs map action 2 debounced, and every other value runs
 * map action 3 debounced.
 */
package app.callbacks2

import android.os.RemoteException
import android.view.View
import android.widget.ImageButton
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import app.ads.core.runDebounced
import app.ads.core.showAdAndRun

class ThreeDClickListener(
    val activity: ThreeDActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The button's tag holds the toggle state. Any tag other than "disable", including an
            // unset one, takes the else branch and turns 3D off.
            0 -> if ((activity.binding.toggleButton as ImageButton).tag == "disable") {
                (activity.binding.toggleButton as ImageButton).setImageResource(R.drawable.ic_three_d_enable_box)
                // With no map yet, the safe calls skip the map, but the icon and tag still flip.
                activity.googleMap?.isBuildingsEnabled = true
                activity.googleMap?.isIndoorEnabled = true
                activity.googleMap?.let {
                    // Direct delegate call; remote failures are rethrown unchecked.
                    try {
                        it.isTrafficEnabled
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                (activity.binding.toggleButton as ImageButton).tag = "enable"
            } else {
                activity.googleMap?.isIndoorEnabled = false
                activity.googleMap?.isBuildingsEnabled = false
                (activity.binding.toggleButton as ImageButton).setImageResource(R.drawable.ic_three_d_disable_box)
                (activity.binding.toggleButton as ImageButton).tag = "disable"
            }
            1 -> activity.showAdAndRun("three_d", ThreeDMapActions(activity, 1))
            2 -> runDebounced(ThreeDMapActions(activity, 2))
            else -> runDebounced(ThreeDMapActions(activity, 3))
        }
    }
}
