/*
 * Robolectric tests cover the compass screen and the heading-name helper. The first test declares
 * a compass feature and adds an accelerometer and a magnetometer to the sensor shadow. It builds
 * the screen, feeds both sensors identical readings and checks the heading text. The second test
 * checks how AppUtils.getDirectionName truncates and names headings.
 */
package com.fenberia.penorama.liveearthmap.tools

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import app.ads.core.AppUtils
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The compass: accelerometer and magnetometer readings turn into the heading shown. */
@RunWith(RobolectricTestRunner::class)
class CompassActivityTest {
    @Test
    fun sensorReadingsShowTheHeading() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        sensors.addSensor(accelerometer)
        sensors.addSensor(magnetometer)

        val activity = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Lying flat, with the field's horizontal part along the device's x axis: north is to the
        // right, so the top of the device points west.
        repeat(10) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(0f, 0f, 9.81f)).setTimestamp(it.toLong()).build())
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                .setValues(floatArrayOf(20f, 0f, -40f)).setTimestamp(it.toLong()).build())
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("270° W", activity.binding.azimuthText.text.toString())
    }

    @Test
    fun headingsNameTheNearestOfTheEightPoints() {
        Robolectric.buildActivity(CompassActivity::class.java).setup()
        // The degree is truncated, not rounded: 22.9 shows 22 and is still N, while 23 is the
        // first NE. Likewise 359.9 shows 359 and is named N again.
        assertEquals("22° N", AppUtils.getDirectionName(22.9f))
        assertEquals("23° NE", AppUtils.getDirectionName(23f))
        assertEquals("160° S", AppUtils.getDirectionName(160f))
        assertEquals("337° NW", AppUtils.getDirectionName(337f))
        assertEquals("359° N", AppUtils.getDirectionName(359.9f))
    }
}
