/*
 * Runs the navigation screen's actions, picked by mode. Modes 0 and 2 start speech recognition
 * that fills the destination or source field. Mode 1 validates both fields and opens the route.
 * Mode 3 hides the keyboard and shows an ad before running mode 4. Any other mode closes the
 * screen, so the ad step and the exit reuse this class.
 */
package app.callbacks2

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.room.k1_2
import app.ads.core.logAnalyticsEvent
import app.ads.core.showAdAndRun
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity

class NavigationActions(private val activity: NavigationActivity, private val mode: Int) :
    Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                activity.startSpeechRecognition(
                    NavigationResultHandler(activity, 0)
                )
            }

            1 -> {
                activity.logAnalyticsEvent("find_route_click")

                try {
                    val binding = activity.binding
                    // Both fields must be non-blank before the trimmed texts are compared, so "
                    // Home" and "Home " count as the same place and only a toast is shown.
                    if (!binding.editSource.text.isBlank() && !binding.editDestination.text.isBlank()) {
                        if (binding.editSource.text.toString().trim() == binding.editDestination.text.toString().trim()) {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.source_des_same),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            // The delayed task is posted before openGoogleMaps runs and fires
                            // about one second later on the main thread.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(k1_2(5, activity, binding), 1000)
                            activity.openGoogleMaps()
                        }
                    } else {
                        // When both fields are blank, only the source message appears, because the
                        // source is checked first.
                        if (binding.editSource.text.isBlank()) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.first_loc),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.sec_loc),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in this branch is only printed, which leaves the screen
                    // unchanged and shows no message.
                    e.printStackTrace()
                }
            }

            2 -> {
                activity.startSpeechRecognition(
                    NavigationResultHandler(activity, 1)
                )
            }

            3 -> {
                NavigationActivity.hideKeyboard(activity)
                activity.showAdAndRun(
                    "navigation",
                    NavigationActions(activity, 4)
                )
            }

            else -> {
                activity.finish()
            }
        }
    }

}
