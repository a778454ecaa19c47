/*
 * Drives the speedometer screen and its service under Robolectric. The first test grants location,
 * clicks Start, builds the service from the start the activity recorded, feeds it GPS fixes and
 * reads the speed texts; further clicks stop and restart it. The second test opens the speed-limit
 * dialog. The third calls SpeedometerService.computeSpeed directly and reads what the service
 * publishes to AdStateHolder.adLoadingLiveData. AppSettings is shared, so each test sets the
 * values it needs.
 */
package com.fenberia.penorama.liveearthmap.tools

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.ads.core.AdStateHolder
import app.ads.core.SpeedometerService
import app.dispatch2.AppSettings
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The speedometer: Start runs the service, whose location updates turn into the speed shown; Stop ends it. */
@RunWith(RobolectricTestRunner::class)
class SpeedMeterActivityTest {
    /**
     * Builds a fix on the prime meridian at lat degrees. Time is in ms, and elapsedRealtimeNanos
     * is the same instant in ns (1,000 ms gives 1,000,000,000 ns), so either clock gives the same
     * gaps.
     */
    private fun fix(lat: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = 0.0; this.time = time; elapsedRealtimeNanos = time * 1_000_000
    }

    @Test
    fun startShowsTheSpeedAndStopKeepsTheLastTheHighestAndTheAverage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only GPS is enabled, which matches the provider of every fix that fix builds.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // The expected numbers are km/h, so mph is switched off before the screen is built.
        AppSettings.isMph = false
        AppSettings.isTracking = true

        val activity = Robolectric.buildActivity(SpeedMeterActivity::class.java).setup().get()
        activity.binding.textStart.performClick()
        // Robolectric records startService instead of running the service. The test checks that
        // intent, then builds the service from it and delivers a start with flags 0 and start id
        // 1.
        val started = shadowOf(activity).nextStartedService
        assertEquals(SpeedometerService::class.java.name, started.component!!.className)
        Robolectric.buildService(SpeedometerService::class.java, started).create().startCommand(0, 1)

        // 0.00009° of latitude is 10 m: 20 m in one second is 72 km/h, 10 m in the next is 36.
        shadowOf(locationManager).simulateLocation(fix(0.0, 1_000_000))
        shadowOf(locationManager).simulateLocation(fix(0.00018, 1_001_000))
        shadowOf(locationManager).simulateLocation(fix(0.00027, 1_002_000))
        // Runs the work the fixes posted to the main thread, so the text holds the latest speed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("36", activity.binding.speedText.text.toString())

        // Stop returns, stops the service and keeps the last speed, the highest and the average.
        activity.binding.textStart.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SpeedometerService::class.java.name, shadowOf(activity).nextStoppedService.component!!.className)
        assertEquals("36", activity.binding.speedText.text.toString())
        assertEquals("72", activity.binding.maxSpeedText.text.toString())
        // The average of the two measured speeds is (72 + 36) / 2 = 54; the first fix adds no
        // speed of its own.
        assertEquals("54", activity.binding.avgSpeedText.text.toString())

        activity.binding.textStart.performClick()
        assertEquals(SpeedometerService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        // A new start clears the shown speed back to 0.
        assertEquals("0", activity.binding.speedText.text.toString())
    }

    @Test
    fun aSpeedLimitTooLongForANumberShowsTheErrorAndKeepsTheDialog() {
        val activity = Robolectric.buildActivity(SpeedMeterActivity::class.java).setup().get()
        activity.binding.textAvgValue.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val limit = dialog.findViewById<EditText>(R.id.editText_limit)
        // Eleven digits exceed the Int range, whose maximum is 2,147,483,647, so this text cannot
        // be read as an Int.
        limit.setText("99999999999")
        dialog.findViewById<View>(R.id.textView_ok).performClick()
        assertEquals(activity.getString(R.string.enter_valid_limit), limit.error.toString())
        // The error is set on the field itself, and the dialog stays open for a correction.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun speedComesFromTheFixesOwnSpeedElseFromDistanceOverTime() {
        // 0.0009° of latitude is 100 m; covered in 4 s that is 25 m/s.
        assertEquals(25.0, SpeedometerService.computeSpeed(fix(0.0009, 14_000), fix(0.0, 10_000)), 0.01)
        val measured = fix(0.0009, 14_000).apply { speed = 7.5f }
        // Once the fix carries its own speed, that 7.5 m/s is used instead of the 25 m/s the
        // distance would give.
        assertEquals(7.5, SpeedometerService.computeSpeed(measured, fix(0.0, 10_000)), 0.01)
        // Two fixes sharing a timestamp give no speed, not Infinity.
        assertEquals(0.0, SpeedometerService.computeSpeed(fix(0.0009, 10_000), fix(0.0, 10_000)), 0.0)

        // In mph, 20 m in one second is 44.74.
        AppSettings.isMph = true
        // The service is only constructed, not created, and onLocationChanged is fed fixes one
        // second apart.
        val service = Robolectric.buildService(SpeedometerService::class.java).get()
        service.onLocationChanged(fix(0.0, 10_000))
        service.onLocationChanged(fix(0.00018, 11_000))
        // 20 m/s × 3600 / 1609.344 = 44.74 mph, read here from the value the service publishes.
        assertEquals(44.74, AdStateHolder.adLoadingLiveData.value!!, 0.01)
        // Put back, since AppSettings outlives this test.
        AppSettings.isMph = false
    }
}
