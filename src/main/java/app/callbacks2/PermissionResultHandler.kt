/*
 * Handles PermissionActivity's permission results, with mode choosing the result shape. Mode 0
 * takes a single Boolean for the fine-location request. Any other mode takes a map from permission
 * to granted flag for notifications. Outcomes are reported through logCustomEvent, and denials
 * raise counters kept in the activity's sharedPrefs.
 */
package app.callbacks2

import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.fenberia.penorama.liveearthmap.ui.PermissionActivity

class PermissionResultHandler(
    private val activity: PermissionActivity,
    private val mode: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val isGranted = result as Boolean
                // Set on every mode 0 result, before any branch runs.
                activity.finishPending = true
                // Below API 30, a denial is split on the rationale flag. From API 30 on, every
                // denial is logged and counted the same way.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    Log.d("AmbLogs", "Version in 23..29")
                    if (isGranted) {
                        Log.d("AmbLogs", "Version in 23..29: Allowed Permission")
                        activity.logCustomEvent("ob_location_allowed")
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            "android.permission.ACCESS_FINE_LOCATION"
                        )
                    ) {
                        // This branch is reached when the permission is denied and the rationale
                        // flag is false. Only the dialog-display event is logged, and the deny
                        // count is not changed.
                        Log.d("AmbLogs", "Version in 23..29: Show Rationale Dialog")
                        activity.logCustomEvent("ob_location_dialog_display")
                    } else {
                        // The rationale flag is true here, so the denial is counted; for example,
                        // a stored count of 2 becomes 3.
                        Log.d("LOCATION_TAG", "Version in 23..29: Permission Denied")
                        activity.logCustomEvent("ob_location_dont_allow")
                        val sharedPrefs = activity.sharedPrefs
                        sharedPrefs.setLocationDenyCount(sharedPrefs.getLocationDenyCount() + 1)
                    }
                } else {
                    Log.d("AmbLogs", "Version >= 30")
                    if (isGranted) {
                        activity.logCustomEvent("ob_location_allowed")
                    } else {
                        Log.d("AmbLogs", "Version >= 30 : Show Rationale Dialog")
                        activity.logCustomEvent("ob_location_dont_allow")
                        val sharedPrefs2 = activity.sharedPrefs
                        sharedPrefs2.setLocationDenyCount(sharedPrefs2.getLocationDenyCount() + 1)
                    }
                }
            }

            else -> {
                // The map is cast unchecked, and each entry is handled on its own.
                val grantMap = result as Map<String, Boolean>
                var isAllowed = false
                for ((_, value) in grantMap) {
                    // Logs the whole entry set on every pass of the loop.
                    Log.e("notiiifii", "value = ${grantMap.entries}")

                    if (value) {
                        // isAllowed makes the allowed event fire at most once per result, even
                        // when several entries are granted.
                        if (!isAllowed) {
                            activity.logCustomEvent("ob_notification_allowed_click")
                        }
                        isAllowed=true
                    } else {

                        // Each denied entry logs this event and raises notificationDeniedKey by
                        // one, starting from 0 when the key is absent.
                        activity.logCustomEvent("ob_notification_dont_allow_clicked")
                        activity.sharedPrefs.apply {
                            prefs.edit().putInt(notificationDeniedKey, prefs.getInt(notificationDeniedKey, 0) + 1).apply()
                        }

                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                "android.permission.POST_NOTIFICATIONS"
                            )
                        ) {
                            activity.logCustomEvent("ob_notification_dialog_displayed")
                        }else{
                            // When the rationale flag is false, the event and the increment run a
                            // second time. One such denial therefore raises the counter by 2, for
                            // example from 0 to 2.
                            activity.logCustomEvent("ob_notification_dont_allow_clicked")
                            activity.sharedPrefs.apply {
                                prefs.edit().putInt(notificationDeniedKey, prefs.getInt(notificationDeniedKey, 0) + 1).apply()
                            }
                        }

                    }
                }
            }


        }
    }
}
