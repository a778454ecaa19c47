/*
 * Drives the buttons of the permission screen through one type code. Code 0 is the main button,
 * which advances one step per tap; codes 1 and 2 request location or notification permission
 * directly; any other code skips ahead. Every branch reads and writes flags on the activity, so
 * the needed and pending flags set on one tap decide what the next tap does.
 */
package app.callbacks2

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.PermissionActivity

class PermissionButtonAction(private val activity: PermissionActivity, val type: Int) :
    Function0<Unit> {
    override fun invoke() {
        when(type) {
            0 -> {
                activity.logCustomEvent("permission_screen_button_click")

                // Two or more denials bypass every request, and the tap goes straight to the next
                // screen.
                if (activity.deniedCount >= 2) {
                    activity.openNextScreen()
                } else if (activity.locationNeeded) {
                    activity.logCustomEvent("ob_location_dialog_displayed")

                    activity.locationPermissionLauncher.launch(
                        arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), null)
                    activity.locationNeeded = false
                    activity.locationPending = true
                } else {
                    if (activity.notificationNeeded) {
                        activity.requestNotificationPermission()

                        activity.notificationNeeded = false
                        activity.notificationPending = true
                        // The label changes once the last request is made, because the following
                        // tap finds notificationNeeded false and opens the next screen.
                        activity.binding.nextButton.text =
                            activity.resources.getString(R.string.next)
                    } else {
                        activity.openNextScreen()
                    }
                }
            }

           1 -> {
               // Unlike code 0, this branch does not consult deniedCount or locationNeeded; only
               // finishPending gates the request.
               if (!activity.finishPending) {
                   activity.logCustomEvent("ob_location_dialog_displayed")

                   activity.locationPermissionLauncher.launch(
                       arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), null)
                   activity.locationNeeded = false
                   activity.locationPending = true
               }

               // The label becomes the next string only if notificationRequested is already true,
               // which mirrors the finishPending check in code 2.
               if (activity.notificationRequested) {
                   activity.binding.nextButton.text = activity.resources.getString(R.string.next)
               }
           }

            2 -> {
                if (!activity.notificationRequested) {
                    activity.requestNotificationPermission()

                    activity.notificationNeeded = false
                    activity.notificationPending = true
                }

                if (activity.finishPending) {
                    activity.binding.nextButton.text = activity.resources.getString(R.string.next)
                }
            }

            else -> {
                activity.logCustomEvent("permission_skip_clicked")
                activity.openNextScreen()
            }
        }

    }
}
