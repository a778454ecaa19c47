/*
 * Runs one home-screen action each time the handler is invoked as a no-argument function, with the
 * action fixed by caseId at construction. Most actions log a named event through a bound reference
 * to activity.logSimpleEvent. They then either open a screen through one of the activity's helpers
 * or build an Intent and start it directly. Location-dependent actions first set
 * activity.pendingGpsAction to true before handing over, leaving that flag for the activity to
 * read. Direct starts in this handler always call beforeStartActivity immediately before
 * startActivity.
 */
package app.callbacks2

import android.content.Intent
import app.ads.core.PendingAction
import app.ads.core.setGone
import app.ads.core.setVisible
import premium.PremiumActivityProvider
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.SettingsActivity
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity

/**
 * caseId values 0 through 25 each select one branch, and any other value falls to the
 * office-location branch at the end. The handler keeps no state of its own, so one instance can be
 * invoked again and again with the same effect.
 */
class HomeClickHandler(private val activity: HomeActivity,private val caseId: Int) : () -> Unit {
    override fun invoke() {
        // This is a bound reference, so every logSimpleEvent call below goes to this handler's
        // activity.
        val logSimpleEvent = activity::logSimpleEvent
        when (caseId) {
            0 -> {
                // Case 0 swaps the loading placeholder for the banner: the loading view is hidden,
                // and both the banner container and its inner frame are made visible.
                activity.binding.loadingAd.setGone()
                activity.binding.bannerContainer.setVisible()
                activity.binding.adBannerFrame.setVisible()
            }

            1 -> {
                activity.hideBannerAd()
            }

            2 -> {
                // The flag is set before openWithLocationAction is called, so it is already true
                // while that helper runs.
                activity.pendingGpsAction = true
                // openWithLocationAction receives a new activity instance together with a
                // PendingAction tag naming the feature. Cases 7, 15, 16, 19, 20 and 21 follow the
                // same pattern, each with its own tag and the flag set first.
                activity.openWithLocationAction(GpsCameraActivity(), PendingAction.GPS_CAMERA)
            }

            3 -> {
                logSimpleEvent("home_pro_clicked")
                // The premium screen's class is asked of PremiumActivityProvider at click time
                // rather than named here.
                val proIntent = Intent(activity, PremiumActivityProvider.premiumActivityClass())
                activity.beforeStartActivity()
                activity.startActivity(proIntent)
            }

            4 -> {
                logSimpleEvent("home_settings_clicked")
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.beforeStartActivity()
                activity.startActivity(intent)
            }

            5 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("office_location_set_click")
                // The office, home, clock and weather actions (cases 5, 6, 10 and 17) also set the
                // flag, but they leave the next step to an activity method rather than opening a
                // screen here.
                activity.onOfficeLocationClicked()
            }

            6 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("home_location_set_click")
                activity.onHomeLocationClicked()
            }

            7 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("add_new_location_click")
                activity.openWithLocationAction(PinLocationActivity(), PendingAction.PIN_LOCATION)
            }

            8 -> {
                logSimpleEvent("street_view_click")
                // openActivityWithAd is the path for screens that need no location; none of the
                // branches using it touch pendingGpsAction.
                activity.openActivityWithAd(StreetViewActivity())
            }

            9 -> {
                logSimpleEvent("home_compass_clicked")
                activity.openActivityWithAd(CompassActivity())
            }

            10 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("world_clock_click")
                activity.startClockFlow()
            }

            11 -> {
                logSimpleEvent("currency_convert_click")
                activity.openActivityWithAd(CurrencyConverterActivity())
            }

            12 -> {
                logSimpleEvent("most_visited_places_click")
                activity.openActivityWithAd(MostVisitedPlacesActivity())
            }

            13 -> {
                logSimpleEvent("famous_mountains_click")
                activity.openActivityWithAd(FamousMountainsActivity())
            }

            14 -> {
                logSimpleEvent("live_cam_click")
                activity.openActivityWithAd(LiveCamActivity())
            }

            15 -> {
                logSimpleEvent("map_3d_click")
                activity.pendingGpsAction = true
                activity.openWithLocationAction(ThreeDActivity(), PendingAction.MAP_3D)
            }

            16 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("voice_navigation_click")
                activity.openWithLocationAction(
                    VoiceNavigationActivity(),
                    PendingAction.VOICE_NAVIGATION
                )
            }

            17 -> {
                activity.pendingGpsAction = true
                // Unlike its neighbours, the weather click logs no event here.
                activity.onWeatherClicked()
            }

            18 -> {
                logSimpleEvent("nearby_click")
                activity.openActivityWithAd(NearbyPlacesActivity())
            }

            19 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("current_location_click")
                activity.openWithLocationAction(LiveAddressActivity(), PendingAction.CURRENT_LOCATION)
            }

            20 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("home_speed_meter_clicked")
                activity.openWithLocationAction(
                    SpeedMeterActivity(),
                    PendingAction.SPEED_METER
                )
            }

            21 -> {
                activity.pendingGpsAction = true
                logSimpleEvent("navigation_click")

                activity.openWithLocationAction(
                    NavigationActivity(),
                    PendingAction.NAVIGATION
                )
            }

            22 -> {
                logSimpleEvent("famous_places_click")
                activity.openActivityWithAd(FamousPlacesActivity())
            }

            23 -> {
                val countryIntent = Intent(activity, WorldClocksActivity::class.java)
                countryIntent.putExtra("country", activity.officeAddress)
                activity.beforeStartActivity()
                activity.startActivity(countryIntent)
            }

            24 -> {
                val weatherIntent = Intent(activity, WeatherActivity::class.java)
                // Each extra pairs a fixed key with the field named beside it; for example, temp
                // carries HomeActivity.lastLaunchSource and sky carries lastCountry. The key
                // strings are what the receiving screen has to look up, so renaming one side needs
                // the same change on the other.
                weatherIntent.putExtra("lat", activity.lastLatitude)
                weatherIntent.putExtra("lng", activity.lastLongitude)
                weatherIntent.putExtra("city", activity.currentCity)
                weatherIntent.putExtra("temp", HomeActivity.lastLaunchSource)
                weatherIntent.putExtra("humidity", activity.lastAddress)
                weatherIntent.putExtra("wind", activity.lastPlace)
                weatherIntent.putExtra("pressure", activity.lastLocality)
                weatherIntent.putExtra("min", activity.lastCity)
                weatherIntent.putExtra("max", activity.homeAddress)
                weatherIntent.putExtra("sky", activity.lastCountry)
                weatherIntent.putExtra("icon", activity.lastState)
                activity.beforeStartActivity()
                activity.startActivity(weatherIntent)
            }

            25 -> {
                // Pass the saved home coordinates only when both are set
                if (activity.sharedPreferences.homeLatitude != 0.0f && activity.sharedPreferences.homeLongitude != 0.0f) {
                    // Example: a homeLatitude of 51.5 with a homeLongitude of 0.0 takes the else
                    // branch, so FindPinLocationActivity gets only findLocation = homeLocation. An
                    // exactly zero coordinate counts as unset.
                    val findHomeLocationIntent = Intent(activity, FindPinLocationActivity::class.java)
                    // findLocation tells the shared FindPinLocationActivity which saved point is
                    // meant; the office branch below uses officeLocation with the same extra
                    // names.
                    findHomeLocationIntent.putExtra("findLocation", "homeLocation")
                    // The coordinates are put as Float values straight from sharedPreferences, so
                    // they arrive as Float extras.
                    findHomeLocationIntent.putExtra("latitude", activity.sharedPreferences.homeLatitude)
                    findHomeLocationIntent.putExtra("longitude", activity.sharedPreferences.homeLongitude)
                    activity.beforeStartActivity()
                    activity.startActivity(findHomeLocationIntent)
                } else {
                    val findHomeLocationIntent = Intent(activity, FindPinLocationActivity::class.java)
                    findHomeLocationIntent.putExtra("findLocation", "homeLocation")
                    activity.beforeStartActivity()
                    activity.startActivity(findHomeLocationIntent)
                }
            }
            else -> {
                // Pass the saved office coordinates only when both are set
                if (activity.sharedPreferences.officeLatitude != 0.0f && activity.sharedPreferences.officeLongitude != 0.0f) {
                    // This branch is reached by caseId 26 and by every other id outside 0 to 25,
                    // including negatives. It mirrors case 25, using the office preference fields.
                    val findOfficeLocationIntent = Intent(activity, FindPinLocationActivity::class.java)
                    findOfficeLocationIntent.putExtra("findLocation", "officeLocation")
                    findOfficeLocationIntent.putExtra("latitude", activity.sharedPreferences.officeLatitude)
                    findOfficeLocationIntent.putExtra("longitude", activity.sharedPreferences.officeLongitude)
                    activity.beforeStartActivity()
                    activity.startActivity(findOfficeLocationIntent)
                } else {
                    val findOfficeLocationIntent = Intent(activity, FindPinLocationActivity::class.java)
                    findOfficeLocationIntent.putExtra("findLocation", "officeLocation")
                    activity.beforeStartActivity()
                    activity.startActivity(findOfficeLocationIntent)
                }
            }
        }
    }

}
