/*
 * Turns accelerometer and magnetometer readings into a compass azimuth. Each event smooths the
 * vector of its own sensor with a low-pass filter. Then, from both smoothed vectors, it rebuilds
 * the rotation matrix. When that succeeds, it publishes the azimuth in degrees from 0 up to 360,
 * first to listener and then to the orientation callback. The class does not register itself, so a
 * caller must register it with sensorManager for the accelerometer and magnetometer sensors.
 */
package app.ads.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.fenberia.penorama.liveearthmap.ui.BaseActivity

class OrientationSensor(context: BaseActivity) : SensorEventListener {

    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    /**
     * Filter state for both sensors, starting at zero; it is read on every event, whichever sensor
     * sent it.
     */
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)

    var azimuth = 0f
        private set

    var listener: ProgressListener? = null

    private var orientationListener: (() -> Unit)? = null

    /** Called after every new azimuth, once the listener has had it. */
    fun setOrientationListener(callback: () -> Unit) {
        orientationListener = callback
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Updates to the filter arrays and azimuth are serialized on this instance.
        synchronized(this) {
            // A null event throws here, because the sensor is asserted with !!.
            if (event?.sensor!!.type == Sensor.TYPE_ACCELEROMETER) {
                // Keeps 97% of the old value, so after one reading a jump from 0 to 9.8 only
                // reaches 0.294, which damps jitter but makes the needle lag.
                val alpha = 0.97f
                gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0]
                gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1]
                gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2]
            }

            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                val lowPassMagnitude = kotlin.math.sqrt(
                    event.values[0] * event.values[0] +
                            event.values[1] * event.values[1] +
                            event.values[2] * event.values[2]
                )

                val alpha = 0.97f
                geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha) * event.values[0]
                geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha) * event.values[1]
                geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha) * event.values[2]
            }

            val outR = FloatArray(9)
            val R = FloatArray(9)
            // The second array receives the inclination matrix and is not read. While the filtered
            // vectors are still near zero after start-up, the call can fail and nothing is
            // published.
            val success = SensorManager.getRotationMatrix(R, outR, gravity, geomagnetic)

            if (success) {
                val values = FloatArray(3)
                // values[0] is the azimuth in radians, in the range -π..π.
                SensorManager.getOrientation(R, values)
                azimuth = 0.0f
                azimuth = Math.toDegrees(values[0].toDouble()).toFloat() + azimuth
                // This maps negative angles into 0..360, so -90° becomes (−90 + 360) % 360 = 270.
                azimuth = (azimuth + 360.0f) % 360.0f
                listener?.onProgress(azimuth) // notify listener
                orientationListener?.invoke()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // ignore for now
    }
}
