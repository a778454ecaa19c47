/*
 * Handles every button on the speedometer screen with one listener class whose action code, fixed
 * at construction, picks the behaviour. Code 0 shows an ad and then a follow-up, 1 and the default
 * code open the info and limit dialogs, 2 toggles units, 3 starts or stops tracking, and 4 resets.
 * The branches share global state rather than fields. AppSettings.isMph chooses the unit text, and
 * AppSettings.isTracking being true means the next Start tap begins a session. AdStateHolder live
 * data supplies the speed, maximum and average figures.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.core.AdStateHolder
import app.ads.core.SpeedometerService
import app.ads.core.showAdAndRun
import app.ads.callback.ActionDispatcher
import app.tracking.PremiumActivityProvider
import app.dispatch.CallbackHandler
import app.dispatch2.AppSettings
import app.views.ViewLookup
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity

class SpeedMeterClickListener(private val activity: SpeedMeterActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Action 0 only routes through the ad with SpeedMeterCallback code 1, and unlike the
            // other actions it logs no event.
            0 -> {
                activity.showAdAndRun(
                    "speed_meter",
                    SpeedMeterCallback(activity, 1)
                )
            }
            1 -> {  //  Speed Info
                activity.logSimpleEvent("speed_meter_activity_btn_speed_info")

                val viewItem = activity.layoutInflater.inflate(R.layout.speed_info, null, false)
                // Every lookup must succeed even where its result is not kept. A missing id throws
                // NullPointerException naming the resource, so a broken layout fails on the first
                // tap.
                ViewLookup.findChildView(R.id.one, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.one)
                ViewLookup.findChildView(R.id.second_line, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.second_line)
                val textOk = ViewLookup.findChildView(R.id.text_ok, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.text_ok)
                ViewLookup.findChildView(R.id.text_second_line, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.text_second_line)
                val textSpeedInfo = ViewLookup.findChildView(R.id.text_speed_info, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.text_speed_info)
                ViewLookup.findChildView(R.id.third_line, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.third_line)
                ViewLookup.findChildView(R.id.third_line_end, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.third_line_end)
                ViewLookup.findChildView(R.id.three, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.three)
                ViewLookup.findChildView(R.id.two, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.two)
                // The cast assumes the root of the inflated layout is a ConstraintLayout.
                val root = viewItem as ConstraintLayout

                val dialog = Dialog(activity)
                dialog.setContentView(root)
                // The dialog cannot be cancelled, so back presses and outside touches leave it
                // open; the listener on textOk is the only control wired here.
                dialog.setCancelable(false)
                // A transparent window background lets the layout's own background show, and
                // WRAP_CONTENT sizes the window to its content instead of the default dialog
                // width.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.show()

                // The explanation text follows whichever unit is selected at the moment of the
                // click.
                if (AppSettings.isMph) {
                    textSpeedInfo.text = activity.resources.getString(R.string.speed_info_string_for_mph)
                } else  {
                    textSpeedInfo.text = activity.resources.getString(R.string.speed_info_string)
                }
                textOk.setOnClickListener(
                    DialogDismissListener2(
                        dialog,
                        0
                    )
                )
            }
            2 -> {  //  Speed units Change
                activity.logSimpleEvent("speed_meter_activity_btn_measuring")

                //  Toggle {km/h to mph}
                AppSettings.isMph = !AppSettings.isMph
                // The flag is flipped first, so both refresh calls read the new unit.
                activity.updateUnitLabels()
                activity.updateSpeedLimitLabel()
            }
            3 -> {  //  Start
                activity.logSimpleEvent("speed_meter_activity_btn_start")

                // check location service on or not
                val mLocationManager = activity.applicationContext.getSystemService(
                    Context.LOCATION_SERVICE
                ) as LocationManager
                activity.locationManager = mLocationManager
                // At least one provider must be on. Only when both GPS and network are off does
                // the click show a toast and return, leaving the button text, the service and the
                // flags unchanged.
                if (!activity.locationManager.isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    ) && !activity.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ) {
                    Toast.makeText(
                        activity!!,
                        activity.resources.getString(R.string.location_required),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else {
                    // Here isTracking true means idle. This branch starts a session and then sets
                    // the flag false, so the next tap takes the stop branch.
                    if (AppSettings.isTracking) {
                        val binding = activity.binding
                        binding.run {
                            // The displays are zeroed before the service starts, so figures from a
                            // previous run are not shown.
                            speedText.text = "0"
                            maxSpeedText.text = "0"
                            avgSpeedText.text = "0"
                        }
                        activity.active = true
                        activity.startService(
                            Intent(
                                activity,
                                SpeedometerService::class.java
                            )
                        )

                        AppSettings.isTracking = false
                        // Each value posted to adLoadingLiveData is forwarded to ActionDispatcher
                        // with code 14. observe ties the observer to the activity lifecycle, so it
                        // stops receiving values once the activity is destroyed.
                        AdStateHolder.adLoadingLiveData.observe(activity, ObserverFunctionWrapper(
                            0) { ActionDispatcher(activity, 14)(it) })
                        binding.startButton.text = activity.getString(R.string.stop)
                    } else {
                        activity.active = false
                        AppSettings.isTracking = true
                        Log.d(
                            "TAG",
                            "onCreate:  " + (AdStateHolder.adErrorLiveData?.value as Double?)
                            )
                        val binding = activity.binding
                        // Freezes the last figures on screen. Each Double is truncated by toInt,
                        // so 12.9 shows as 12, and a null value produces the text null because
                        // toString runs on the nullable result.
                        binding.speedText.text = AdStateHolder.adLoadingLiveData.value
                            ?.toInt().toString()
                        binding.maxSpeedText.text =
                            (AdStateHolder.adErrorLiveData?.value as Double?)?.toInt().toString()
                        binding.avgSpeedText.text =
                            AdStateHolder.adShownLiveData.value?.toInt().toString()

                        binding.startButton.text = activity.getString(R.string.start)
                        binding.speedometerView.value = 0f
                        binding.distanceText.text = "0.0"
                        // postValue delivers the zero later on the main thread, after the frozen
                        // speedText above has already been written.
                        AdStateHolder.adLoadingLiveData.postValue(0.0)
                        PremiumActivityProvider.getInstance().stop()
                        activity.stopService(
                            Intent(
                                activity,
                                SpeedometerService::class.java
                            )
                        )
                    }
                }
            }
            4 -> {  //  Reset
                activity.logSimpleEvent("speed_meter_activity_btn_reset")

                // Reset stops the service even when no session is running. Setting isTracking to
                // true means the next Start tap begins a fresh session.
                activity.stopService(Intent(activity, SpeedometerService::class.java))
                PremiumActivityProvider.getInstance().stop()
                // The limit returns to 220 whatever unit is currently selected.
                SpeedMeterActivity.SPEED_LIMIT_KMH = 220
                AppSettings.isTracking = true
                val binding = activity.binding
                binding.speedometerView.value = 0f
                // Only adLoadingLiveData is posted. The other three use setValue, which requires
                // the main thread that onClick runs on and notifies observers at once.
                AdStateHolder.adLoadingLiveData.postValue(0.0)
                // adErrorLiveData is nullable, so its reset is skipped when it is null.
                AdStateHolder.adErrorLiveData?.value = 0.0
                AdStateHolder.adShownLiveData.value = 0.0
                AdStateHolder.adClosedLiveData.value = 0.0
                binding.startButton.text = activity.getString(R.string.start)
                binding.speedText.text = "0"
                binding.maxSpeedText.text = "0"
                binding.avgSpeedText.text = "0"
                binding.distanceText.text = "0.0"
                activity.active = false
            }
            else -> {  //  Edit Limit
                activity.logSimpleEvent("speed_meter_activity_btn_view_limit")

                val viewItem = activity.layoutInflater.inflate(R.layout.speed_limit, null, false)
                val editTextLimit = ViewLookup.findChildView(R.id.editText_limit, viewItem) as EditText?
                    ?: missingView(viewItem, R.id.editText_limit)
                val textSpeedLimit = ViewLookup.findChildView(R.id.text_speed_limit, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.text_speed_limit)
                val textViewCancel = ViewLookup.findChildView(R.id.textView_cancel, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.textView_cancel)
                val textViewOk = ViewLookup.findChildView(R.id.textView_ok, viewItem) as TextView?
                    ?: missingView(viewItem, R.id.textView_ok)
                val root = viewItem as ConstraintLayout
                // The dialog views are bundled into one object so they can be handed together to
                // the OK listener.
                val callbackHandler = CallbackHandler(root, editTextLimit,
                textSpeedLimit, textViewCancel, textViewOk)

                val dialog = Dialog(activity)
                dialog.setContentView(root)
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Keeps the keyboard visible while the dialog is up, so the limit can be typed
                // straight away.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                dialog.show()

                // These are the same unit-dependent strings as in the info dialog.
                if (AppSettings.isMph) {
                    textSpeedLimit.text =
                        activity.resources.getString(R.string.speed_info_string_for_mph)
                } else {
                    textSpeedLimit.text =
                        activity.resources.getString(R.string.speed_info_string)
                }

                // The OK listener, code 2, receives the bundled views, the activity and the
                // dialog. Because the dialog cannot be cancelled, this listener and the cancel
                // listener are the only ways out.
                textViewOk.setOnClickListener(
                    ActionClickListener(
                        callbackHandler,
                        activity,
                        dialog,
                        2
                    )
                )
                textViewCancel.setOnClickListener(
                    DialogDismissListener2(
                        dialog,
                        1
                    )
                )
            }
        }
    }

    // A required child view is absent from the inflated layout
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
