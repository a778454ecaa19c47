/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor fixes an
 * integer kind and a target object, and onClick switches on kind, casts target to the type that
 * branch expects and acts on it. Most branches follow a few patterns: passing a string key and an
 * action object to showAdAndRun, passing work to runDebounced, logging an event and then leaving a
 * screen, or forwarding the target and clicked view to another handler. Both fields are read-only
 * and nothing is kept between clicks, so one instance can serve repeated clicks. Kind and target
 * must match, because every branch casts target and throws ClassCastException on a mismatch.
 */
package app.callbacks2

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.ads.core.ScreenshotAdapter
import app.ads.core.logAnalyticsEvent
import app.ads.core.runDebounced
import app.ads.core.showAdAndRun
import app.database.schema.DispatchFunction0
import app.databinding.ThreeDBinding
import app.fragments.HistoryFragment
import app.fragments.SavedLocationsFragment
import app.places.PlaceCache
import app.places.SavedLocationCache
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.google.android.material.datepicker.o_2
import com.inmobi.media.K3
import com.inmobi.media.nm_2
import com.inmobi.media.om_2
import com.inmobi.media.y3_2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.PrivacyActivity
import com.fenberia.penorama.liveearthmap.ui.RouteFinderActivity
import com.fenberia.penorama.liveearthmap.ui.SettingsActivity
import com.fenberia.penorama.liveearthmap.ui.StartActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity
import com.fenberia.penorama.liveearthmap.worldClocks.ClockActivity
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity
import textinput.ClearableInput
import textinput.FormController
import textinput.PasswordToggle

/**
 * Shared click listener: [kind] selects the handler and [target] is the object it acts on.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Kinds 0 to 28 have their own branches, and any other value falls to the else branch, which
     * treats target as a PasswordToggle, so kind 29 or -1 toggles a password field.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as ExitDialogFragment
                // The flag is set before the activity check, so it is true even when the fragment
                // is detached and the rest of the branch is skipped.
                dialog.dismissed = true
                val ctx = dialog.activity ?: return
                val fragHost = dialog.requireContext()
                fragHost.logAnalyticsEvent("app_remove")
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, and System.exit(0) then ends the process, so nothing after it
                // runs.
                ctx.finishAffinity()
                System.exit(0)
            }
            1 -> {
                val activity = target as FamousMountainsActivity
                // The same shape repeats for kinds 2, 4, 5, 7, 13 and 15: the activity, a string
                // key and an action object built from the activity and an integer go to
                // showAdAndRun.
                activity.showAdAndRun(
                    "famous_mountain",
                    FamousMountainsAction(activity, 1),
                )
            }
            2 -> {
                val activity = target as FamousPlacesActivity
                activity.showAdAndRun(
                    "famous_place",
                    FamousPlacesAction(activity, 1),
                )
            }
            3 -> {
                val activity = target as HistoryActivity
                activity.logSimpleEvent("history_activity_on_back")
                // While the delete image is visible, this click does not leave the screen: it
                // hides the image, empties both shared caches and makes the two fragments observe
                // again.
                if (activity.binding.imageDeleteHistoryAndSavedLocations.visibility == View.VISIBLE) {
                    activity.setDeleteImageVisible(false)
                    // The caches are cleared before either fragment is asked to observe, so the
                    // observers start from empty collections.
                    PlaceCache.places.clear()
                    SavedLocationCache.locations.clear()
                    // If no instance is stored yet, a new fragment is created and saved in the
                    // static slot, so later clicks reuse that same object.
                    val historyFragment = HistoryFragment.instance
                        ?: HistoryFragment().also { HistoryFragment.instance = it }
                    historyFragment.observeHistory()
                    val savedFragment = SavedLocationsFragment.instance
                        ?: SavedLocationsFragment().also { SavedLocationsFragment.instance = it }
                    savedFragment.observeLocations()
                } else {
                    // The screen is left only when the delete image is not visible.
                    activity.onBackPressed()
                }
            }
            4 -> {
                val activity = target as LiveAddressActivity
                activity.showAdAndRun(
                    "live_address",
                    LiveAddressClickAction(activity, 3),
                )
            }
            5 -> {
                val activity = target as LiveCamActivity
                activity.showAdAndRun(
                    "live_camera",
                    LiveCamCallback(2, activity),
                )
            }
            6 -> {
                val activity = target as MainActivity
                // Kinds 6, 8, 14, 20 and 22 skip the ad path and hand their work to runDebounced,
                // and each passes its receiver with a different integer.
                runDebounced(DispatchFunction0(activity, 9))
            }
            7 -> {
                val activity = target as MostVisitedPlacesActivity
                activity.showAdAndRun(
                    "most_visited_place",
                    MostVisitedPlacesAction(activity, 1),
                )
            }
            8 -> {
                val activity = target as NearbyPlacesActivity
                runDebounced(NearbyPlacesCallback(activity, 1))
            }
            9 -> {
                val activity = target as PrivacyActivity
                activity.logSimpleEvent("privacy_activity_on_back")
                activity.onBackPressed()
            }
            10 -> {
                val activity = target as RouteFinderActivity
                activity.logSimpleEvent("route_finder_activity_on_back")
                // currentFocus is null when no view has focus, so a new View stands in and a
                // window token can still be read before the keyboard is asked to hide.
                val root = activity.currentFocus ?: View(activity)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(root.windowToken, 0)
                // The keyboard is hidden first, while this window still exists, and only then is
                // the screen finished.
                activity.finish()
            }
            11 -> {
                val activity = target as SettingsActivity
                activity.logSimpleEvent("setting_activity_on_back")
                activity.onBackPressed()
            }
            12 -> {
                val activity = target as StartActivity

                // If all twelve boxes are unchecked, a toast is shown and the branch returns
                // before the preference is written or the screen closes.
                if (
                    !activity.binding.compassBox.isChecked &&
                    !activity.binding.currencyConvertBox.isChecked &&
                    !activity.binding.currentLocationBox.isChecked &&
                    !activity.binding.famousMountainsBox.isChecked &&
                    !activity.binding.liveCamBox.isChecked &&
                    !activity.binding.famousPlacesBox.isChecked &&
                    !activity.binding.routePlannerBox.isChecked &&
                    !activity.binding.streetViewBox.isChecked &&
                    !activity.binding.threeDMapBox.isChecked &&
                    !activity.binding.visitedPlacesBox.isChecked &&
                    !activity.binding.weatherBox.isChecked &&
                    !activity.binding.worldClockBox.isChecked
                ) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.msg_select_at_least_one),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // apply writes the change asynchronously, so the code below does not wait for
                // storage.
                activity.startHelper.sharedPreferences.edit()
                    .putBoolean("canShowStartScreen", false).apply()
                // finish only schedules the close, so startActivity still launches HomeActivity
                // and the binding stays readable for the event logging below.
                activity.finish()
                activity.startActivity(Intent(activity, HomeActivity::class.java))

                // Each checked box logs one event in its own try, so a failure logging one event
                // does not stop the others. For example, with compass and weather checked,
                // start_screen_checked_compass and start_screen_checked_weather are logged.
                if (activity.binding.compassBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_compass")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.currencyConvertBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_currency_convert")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.currentLocationBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_current_location")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.famousMountainsBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_famous_mountains")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.liveCamBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_live_cam")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.famousPlacesBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_famous_places")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.routePlannerBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_route_planner")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.streetViewBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_street_view")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.threeDMapBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_three_d_map")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.visitedPlacesBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_visited_places")
                    } catch (ignored: Exception) {
                    }
                }
                if (activity.binding.weatherBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_weather")
                    } catch (ignored: Exception) {
                    }
                }
                // All logging happens after HomeActivity has started, so a failed event cannot
                // block navigation.
                if (activity.binding.worldClockBox.isChecked) {
                    try {
                        activity.logSimpleEvent("start_screen_checked_world_clock")
                    } catch (ignored: Exception) {
                    }
                }
            }
            13 -> {
                val activity = target as StreetViewActivity
                activity.showAdAndRun(
                    "street_view",
                    StreetViewCallback(activity, 5),
                )
            }
            14 -> {
                val binding = target as ThreeDBinding
                runDebounced(DispatchFunction0(binding, 12))
            }
            15 -> {
                val activity = target as WorldClocksActivity
                activity.showAdAndRun(
                    "world_clock",
                    WorldClocksCallback(activity, 3),
                )
            }
            // Kinds 16, 17, 18, 24, 25 and 26 only cast the target and pass it on, with the
            // clicked view where the handler takes it. A target of the wrong type throws here.
            16 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            17 -> TTWebsiteActivity.b(target as TTWebsiteActivity, view)
            18 -> (target as o_2).n()
            19 -> {
                val activity = target as PerviewImageActivity
                // Closing the preview skips the analytics and ad steps that other screens use.
                activity.finish()
            }
            20 -> {
                val activity = target as SetDateTimeActivity
                runDebounced(DispatchFunction0(activity, 19))
            }
            21 -> {
                val activity = (target as ScreenshotAdapter).listener
                // At most five attachments are allowed. With five or more already chosen the click
                // does nothing, and with fewer the screen's launcher opens an images-only picker.
                if (activity.attachments.size < 5) {
                    val chooseIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    Intent.createChooser(
                        chooseIntent,
                        activity.getString(R.string.title_select_pictures)
                    )
                    // The screen's own picker takes the pick (images only).
                    activity.launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
            22 -> {
                val activity = target as ClockActivity
                runDebounced(DispatchFunction0(activity, 22))
            }
            23 -> {
                val activity = target as CountriesActivity
                // This back action logs no event, unlike the back clicks for kinds 3, 9, 10 and
                // 11.
                activity.onBackPressed()
            }
            24 -> K3.a(target as K3, view)
            25 -> nm_2.a(target as om_2, view)
            26 -> y3_2.a(target as y3_2, view)
            27 -> {
                val input = target as ClearableInput
                // With no EditText attached there is nothing to clear, and refreshState is skipped
                // as well.
                val editText = input.editText ?: return
                editText.text?.clear()
                // refreshState runs after the clear, so the widget's state is worked out from the
                // now-empty text.
                input.refreshState()
            }
            // Kind 28 passes no view and only triggers validation on the form controller.
            28 -> (target as FormController).validate()
            else -> {
                val toggle = target as PasswordToggle
                // A toggle with no field attached does nothing.
                val field = toggle.passwordField ?: return
                // The cursor position is read before the transformation changes so it can be put
                // back afterwards.
                val cursor = field.selectionEnd
                val isHidden = toggle.passwordField?.transformationMethod is PasswordTransformationMethod
                // A PasswordTransformationMethod means the text is masked, so removing it shows
                // plain text. Any other state, including null, masks the text again.
                if (isHidden) {
                    field.transformationMethod = null
                } else {
                    field.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // selectionEnd is -1 when the field has no selection, and setSelection(-1) would
                // be out of range, so the restore is skipped in that case.
                if (cursor >= 0) {
                    field.setSelection(cursor)
                }
                // The toggle is refreshed last, so it reflects the masking state that was just
                // set.
                toggle.refreshState()
            }
        }
    }
}
