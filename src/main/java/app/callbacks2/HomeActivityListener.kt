/*
 * Handles the results of HomeActivity's permission requests and of its Play services tasks,
 * choosing what to do from the integer type fixed at construction. As an activity-result callback,
 * type 0 reads a map of permission grants and logs analytics events per entry. Any other type
 * reads a single location-permission boolean: it either resumes the feature the user tapped before
 * granting, or counts denials and shows a rationale dialog. As a task listener, type 1 checks
 * location settings and then fetches weather or asks for a resolution, and any other type records
 * that the in-app rating flow ran. The state it reads and writes, such as the pending action and
 * the denial count, lives on the activity.
 */
package app.callbacks2

import android.app.Dialog
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.room.m_2
import app.ads.core.PendingAction
import app.ads.core.logMessage
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenberia.penorama.liveearthmap.databinding.PermissionDeniedAlertDialogBinding
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import androidx.core.app.ActivityCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The same type value selects the branch in both callback methods. Type 0 is the notification
 * branch in onActivityResult but falls to the rating branch in onComplete, so each instance has to
 * be built with a type that matches where it is registered.
 */
class HomeActivityListener(val activity: HomeActivity, val type: Int) : ActivityResultCallback<Any?>,
    OnCompleteListener<Any?> {

    /**
     * Each branch casts the result to the shape it expects: a map for a multiple-permission
     * launcher and a boolean for a single one. If the launcher kind does not match type, the cast
     * throws ClassCastException here.
     */
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                var anyGranted = false
                // Each entry is one permission. A granted entry logs the allow event and skips the
                // rest of the loop body, so the denial events below fire only for refused entries.
                for (entry in permissions.entries) {
                    val granted = entry.value
                    Log.e("notiiifii", "value = ${permissions.entries}")
                    if (granted) {
                        activity.logCustomEvent("per_notificaton_allow_click")
                        if (!anyGranted) {
                            anyGranted = true
                        }
                        continue
                    }
                    activity.logCustomEvent("per_notificaton_dont_allow_click")
                    // While the system would still show a rationale, only the dialog-displayed
                    // event is logged for this entry. Otherwise the loop reaches the last log call
                    // for the entry.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            "android.permission.POST_NOTIFICATIONS"
                        )
                    ) {
                        activity.logCustomEvent("permission_notification_dialog_displayed")
                        continue
                    }
                    activity.logCustomEvent("per_notificaton_dont_allow_click")
                }
            }

            else -> {
                val granted = result as Boolean
                if (granted) {
                    // A grant resets the counter, so the next denial stores 1 and shows no dialog,
                    // and only a second denial in a row (count 2) reaches the rationale threshold.
                    activity.sharedPreferences.saveLocationDeniedCount(0)
                    activity.logCustomEvent("per_location_allowed_while_using_or_once")
                    // Location updates are requested before any deferred feature below is opened.
                    activity.requestLocationUpdates()
                    try {
                        // pendingGpsAction marks that a feature tap was waiting on this
                        // permission. It is cleared first so that a later grant does not replay
                        // the same action.
                        if (activity.pendingGpsAction) {
                            activity.pendingGpsAction = false
                            val action = activity.pendingAction
                            if (action != PendingAction.NULL) {
                                // Every branch sets pendingAction back to NULL before starting its
                                // feature, so the action is consumed even if the start call
                                // throws. Seven features go through openWithLocationAction with an
                                // instance of the target screen class and the matching action;
                                // time zone, home, office and weather call their own activity
                                // methods.
                                when (action) {
                                    PendingAction.GPS_CAMERA -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.openWithLocationAction(
                                            GpsCameraActivity(),
                                            PendingAction.GPS_CAMERA
                                        )
                                    }

                                    PendingAction.SPEED_METER -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.openWithLocationAction(
                                            SpeedMeterActivity(),
                                            PendingAction.SPEED_METER
                                        )
                                    }

                                    PendingAction.NAVIGATION -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.openWithLocationAction(
                                            NavigationActivity(),
                                            PendingAction.NAVIGATION
                                        )
                                    }

                                    PendingAction.VOICE_NAVIGATION -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.openWithLocationAction(
                                            VoiceNavigationActivity(),
                                            PendingAction.VOICE_NAVIGATION
                                        )
                                    }

                                    PendingAction.CURRENT_LOCATION -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.openWithLocationAction(
                                            LiveAddressActivity(),
                                            PendingAction.CURRENT_LOCATION
                                        )
                                    }

                                    PendingAction.MAP_3D -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.openWithLocationAction(
                                            ThreeDActivity(),
                                            PendingAction.MAP_3D
                                        )
                                    }

                                    PendingAction.PIN_LOCATION -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.openWithLocationAction(
                                            PinLocationActivity(),
                                            PendingAction.PIN_LOCATION
                                        )
                                    }

                                    PendingAction.TIME_ZONE -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.startClockFlow()
                                    }

                                    PendingAction.HOME_LOCATION -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.onHomeLocationClicked()
                                    }

                                    PendingAction.OFFICE_LOCATION -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.onOfficeLocationClicked()
                                    }

                                    PendingAction.WEATHER_FORECAST -> {
                                        activity.pendingAction = PendingAction.NULL
                                        activity.onWeatherClicked()
                                    }

                                    // Listed so the when over the enum stays exhaustive; the check
                                    // above already rules NULL out.
                                    PendingAction.NULL -> Unit
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that the catch-all below does not absorb it.
                        throw e
                    } catch (t: Throwable) {
                        // Any other failure while opening a feature is only logged, and the
                        // pending state stays cleared.
                        logMessage(t.localizedMessage)
                    }
                } else {
                    activity.logCustomEvent("per_location_dont_allow_click")
                    // The stored count grows by one on each denial until a grant resets it. For
                    // example, two denials in a row store 1 and then 2, and the second one meets
                    // the threshold below.
                    activity.sharedPreferences.saveLocationDeniedCount(activity.sharedPreferences.locationDeniedCount() + 1)
                    // After repeated denials, explain why the permission is needed
                    if (activity.sharedPreferences.locationDeniedCount() >= 2) {
                        Log.d(
                            "AmbLogs",
                            "Location denied ${activity.sharedPreferences.locationDeniedCount()} times: Show Rationale Dialog"
                        )
                        activity.logCustomEvent("permission_location_dialog_displayed")
                        // The same callback object is passed to both the cancel and the dismiss
                        // listeners below.
                        val dialogCallback = m_2(3)
                        // This flag limits the rationale dialog to a single showing, and nothing
                        // in this class clears it. Later denials at or above the threshold
                        // therefore only log the event.
                        if (!activity.permissionDialogShown) {
                            activity.permissionDialogShown = true
                            val binding = PermissionDeniedAlertDialogBinding.inflate(activity.layoutInflater)
                            val dialog = Dialog(activity)
                            dialog.setContentView(binding.root)
                            dialog.setCancelable(true)
                            // Colour 0 makes the window background fully transparent. The layout
                            // call sets the width to match the parent (-1) and the height to wrap
                            // the content (-2).
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.window?.setLayout(-1, -2)
                            dialog.show()
                            // One mutable flag is shared by the two button listeners and the
                            // cancel and dismiss listeners, so each of them sees the others'
                            // writes.
                            val actionTaken = Ref.BooleanRef()
                            binding.btnCancel.setOnClickListener(DialogCancelClickListener(0, actionTaken, dialog))
                            binding.btnAllow.setOnClickListener(AllowButtonClickListener(actionTaken, activity, dialog, 1))
                            dialog.setOnCancelListener(DialogCancelListener(activity, actionTaken, dialogCallback))
                            dialog.setOnDismissListener(DialogDismissListener(activity, actionTaken, dialogCallback))
                        }
                    } else {
                        // A denial below the threshold drops the deferred feature, so after a
                        // later grant the user has to tap the feature again.
                        activity.pendingGpsAction = false
                        activity.pendingAction = PendingAction.NULL
                        Log.d("AmbLogs", "Location denied first time: no rationale dialog")
                    }
                }
            }
        }
    }

    /**
     * Called when a Play services task finishes. Type 1 expects a location-settings check, and any
     * other type expects the in-app review flow.
     */
    override fun onComplete(task: Task<Any?>) {
        when (type) {
            1 -> {
                Log.i("LOCATION_TAG", "getCompassLocation: Success")
                try {
                    // If the task failed with an ApiException, getResult throws it as that type.
                    // The success path therefore runs only when the location settings check
                    // passed.
                    task.getResult(ApiException::class.java) as LocationSettingsResponse
                    Log.i("LOCATION_TAG", "getCompassLocation: RESPONSE OK, Get weather")
                    // Weather is fetched on the IO dispatcher in a new scope that is not tied to
                    // the activity's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.getWeatherInfo()
                    }
                } catch (ex: ApiException) {
                    // RESOLUTION_REQUIRED means a system dialog can change the settings. That
                    // dialog's outcome returns to the activity under locationRequestCode.
                    when (ex.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            Log.i("LOCATION_TAG", "getCompassLocation: Resolution required")
                            if (ex is ResolvableApiException) {
                                try {
                                    Log.i("LOCATION_TAG", "getCompassLocation: Show Dialog")
                                    ex.startResolutionForResult(activity, activity.locationRequestCode)
                                } catch (sie: IntentSender.SendIntentException) {
                                    Log.e("LOCATION_TAG", "Error starting resolution", sie)
                                }
                            } else {
                                Log.e("LOCATION_TAG", "Exception is not ResolvableApiException")
                            }
                        }

                        // The settings cannot be fixed through a dialog in this case, so nothing
                        // more is attempted.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            Log.i("LOCATION_TAG", "getCompassLocation: Error Unavailable")
                        }

                        else -> Log.e("LOCATION_TAG", "Unhandled exception: ${ex.localizedMessage}")
                    }
                }
            }

            else -> {
                (activity.sharedPreferences.preferences as SharedPreferences).edit()
                    .putBoolean("InAppRate", true).apply()
                // The InAppRate flag above is set whether or not the task succeeded. The result is
                // read only on success because getResult throws on a failed task.
                Log.i("MyRatingTag", "showInAppRating: result -> ${if (task.isSuccessful) task.result else null}")
                Log.i("MyRatingTag", "showInAppRating: exception -> ${task.exception}")
                Log.i("MyRatingTag", "showInAppRating: success -> ${task.isSuccessful}")
                Log.i("MyRatingTag", "showInAppRating: complete -> ${task.isComplete}")
            }
        }
    }

}
