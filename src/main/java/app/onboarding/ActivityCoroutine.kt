/*
 * Resolves which onboarding screen comes next and runs small per-screen coroutine bodies.
 * getTargetScreenIntent walks the screens in OnboardingFlowHelper.config from the shared
 * currentIndex, stepping past entries that open nothing and recording splashIndex and screenType
 * on that shared object as it goes. ActivityCoroutine is a suspend function object whose integer
 * kind picks one body: kind 0 calls the resolver, and the other kinds cast target to one class and
 * act on it. The input argument is ignored, and target must be of the class that the chosen kind
 * casts to.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.view.View
import android.widget.Toast
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity
import app.ads.core.AppUtils.formatDate
import app.ads.core.hideKeyboard
import app.ads.core.logDebug
import java.util.Date
import java.util.Locale
import model.OnboardingResult
import screens.OnboardingScreen

/**
 * Returns an intent for the first screen at or after currentIndex that opens an activity, or
 * HomeActivity once the screens run out, leaving currentIndex on the returned screen. Example:
 * screens [SPLASH_INTERSTITIAL, PREMIUM, LANGUAGE] from index 0 for a premium user set splashIndex
 * to 0, skip PREMIUM because getPremiumIntent yields null, and return LanguageActivity with
 * currentIndex 2.
 */
private suspend fun getTargetScreenIntent(context: Context): Intent {
    logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: Starting at currentIndex=${OnboardingFlowHelper.currentIndex}")
    var intent: Intent? = Intent(context, HomeActivity::class.java)

    while (true) {
        // getOrNull makes a null config, a missing list and an index past the end all end the flow
        // the same way.
        val screen = OnboardingFlowHelper.config?.screens?.getOrNull(OnboardingFlowHelper.currentIndex)
        if (screen == null) {
            logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: No more screens at currentIndex=${OnboardingFlowHelper.currentIndex}. Returning HomeActivity")
            return Intent(context, HomeActivity::class.java)
        }

        val screenId = OnboardingScreen.fromId(screen.id)
        logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: Processing screen=$screenId at currentIndex=${OnboardingFlowHelper.currentIndex}")

        return when (screenId) {
            // An id that fromId does not map is skipped rather than ending the flow.
            null -> {
                logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: Screen is null, incrementing index")
                OnboardingFlowHelper.currentIndex++
                continue
            }

            OnboardingScreen.SPLASH_INTERSTITIAL -> {
                logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: SPLASH_INTERSTITIAL, incrementing index")
                // Records where the splash interstitial sits, so SplashCoroutine can compare
                // currentIndex against it before showing the ad.
                OnboardingFlowHelper.splashIndex = OnboardingFlowHelper.currentIndex
                OnboardingFlowHelper.currentIndex++
                continue
            }

            OnboardingScreen.PREMIUM -> {
                intent = OnboardingFlowHelper.getPremiumIntent(context, screen)
                logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: PREMIUM intent=$intent")
                // A null intent comes from a premium user or from a screenType outside 1 to 6, and
                // screenType is stored only when a paywall intent is returned.
                if (intent != null) {
                    OnboardingFlowHelper.screenType = screen.screenType
                    intent
                } else {
                    // If no premium screen, continue to next screen
                    OnboardingFlowHelper.currentIndex++
                    continue
                }
            }

            OnboardingScreen.LANGUAGE -> {
                logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: LANGUAGE returning LanguageActivity")
                Intent(context, LanguageActivity::class.java)
            }

            OnboardingScreen.FEATURE -> {
                logDebug("", "OnboardingFlowHelper", "getTargetScreenIntent: FEATURE returning FeaturesActivity")
                Intent(context, FeaturesActivity::class.java)
            }
        }
    }
}

// Coroutine bodies for the given target; kind selects which one runs.
class ActivityCoroutine(
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(input: Any?): Any? = when (kind) {
        0 -> getTargetScreenIntent(target as Context)

        // Clears the conversion view by hiding the spinner, showing a placeholder result and
        // hiding the keyboard for the source field.
        1 -> {
            val activity = target as CurrencyConverterActivity
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.convertedValue.setText("-- -- --")
            activity.hideKeyboard(activity.binding.root, activity.binding.editConvertFrom)
            Unit
        }

        2 -> {
            val activity = target as FindPinLocationActivity
            Toast.makeText(activity, activity.resources.getString(R.string.location_saved), Toast.LENGTH_SHORT).show()
            Unit
        }

        3 -> {
            val date = formatDate(Date(System.currentTimeMillis()))
            val activity = target as LiveAddressActivity
            // The history entry gets id 0, the coordinates of lastLocation, and the current time
            // as formatted by formatDate.
            val location = HistoryLocation(
                0,
                activity.address,
                activity.lastLocation.latitude,
                activity.lastLocation.longitude,
                date
            )
            activity.placeViewModel.addHistoryLocation(location)
            Unit
        }

        4 -> {
            val activity = target as LiveCamActivity
            activity.editor.putBoolean("OnBoardingCam", true)
            activity.editor.commit()
            Unit
        }

        5 -> {
            val activity = target as StreetViewActivity
            activity.prefsEditor.putBoolean("OnBoarding", true)
            activity.prefsEditor.commit()
            Unit
        }

        6 -> {
            val activity = target as ThreeDActivity
            // Returns the new Geocoder itself as the coroutine result rather than Unit.
            Geocoder(activity, Locale.getDefault())
        }

        7 -> {
            val date = formatDate(Date(System.currentTimeMillis()))
            val activity = target as VoiceNavigationActivity
            // currentLocation may be null, and then latitude and longitude are passed as null.
            val location = HistoryLocation(
                0,
                activity.address,
                activity.currentLocation?.latitude,
                activity.currentLocation?.longitude,
                date
            )
            activity.placeViewModel.addHistoryLocation(location)
            Unit
        }

        // Hands the target straight back as the result, and the cast fails for any other type.
        8 -> target as OnboardingResult

        else -> {
            // Every kind other than 0 to 8 lands here, so target must then be a CountriesActivity,
            // and the screen closes after the toast.
            val activity = target as CountriesActivity
            Toast.makeText(activity, activity.resources.getString(R.string.already_added), Toast.LENGTH_SHORT).show()
            activity.finish()
            Unit
        }
    }
}
