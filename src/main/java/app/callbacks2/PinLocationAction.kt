/*
 * Supplies the no-argument actions of PinLocationActivity, each of which opens
 * FindPinLocationActivity or closes the screen according to the type fixed at construction. Types
 * 1 and 2 pass a findLocation tag for office or home, plus the stored coordinates when a location
 * is already saved. Type 0 finishes the activity, and any other type opens the finder with an
 * empty tag.
 */
package app.callbacks2

import android.content.Intent
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity

class PinLocationAction(val activity: PinLocationActivity, val type: Int) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> activity.finish()

            1 -> {
                // Coordinates count as saved only when both differ from 0.0. A stored point with
                // latitude 0.0 and longitude 10.0 therefore opens the finder without coordinates.
                if (activity.prefs?.officeLatitude() != 0.0f && activity.prefs?.officeLongitude() != 0.0f) {
                    val intent = Intent(activity, FindPinLocationActivity::class.java)
                    intent.putExtra("findLocation", "officeLocation")
                    intent.putExtra("latitude", activity.prefs?.officeLatitude())
                    intent.putExtra("longitude", activity.prefs?.officeLongitude())
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, FindPinLocationActivity::class.java)
                    intent.putExtra("findLocation", "officeLocation")
                    activity.startActivity(intent)
                }
            }

            2 -> {
                // Same check as the office branch, applied to the stored home coordinates.
                if (activity.prefs?.homeLatitude() != 0.0f && activity.prefs?.homeLongitude() != 0.0f) {
                    val intent = Intent(activity, FindPinLocationActivity::class.java)
                    intent.putExtra("findLocation", "homeLocation")
                    intent.putExtra("latitude", activity.prefs?.homeLatitude())
                    intent.putExtra("longitude", activity.prefs?.homeLongitude())
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, FindPinLocationActivity::class.java)
                    intent.putExtra("findLocation", "homeLocation")
                    activity.startActivity(intent)
                }
            }

            else -> {
                // Only this default branch logs an analytics event before opening the finder.
                activity.logCustomEvent("add_location_click")
                val intent = Intent(activity, FindPinLocationActivity::class.java)
                intent.putExtra("findLocation", "")
                activity.startActivity(intent)
            }
        }
    }

}
