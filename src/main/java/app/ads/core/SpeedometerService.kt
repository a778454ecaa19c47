/*
 * Runs as a foreground service that turns location fixes into current speed, distance, average and
 * top speed, and publishes them through AdStateHolder's LiveData. adLoadingLiveData holds current
 * speed, adClosedLiveData distance in km, adShownLiveData the average and adErrorLiveData the
 * maximum. onCreate requests updates, seeds the fix history with a last-known location, creates
 * the channel, goes foreground and attaches an observer that redraws the notification whenever
 * current speed changes. onLocationChanged does the per-fix math and starts or stops the overspeed
 * alarm. onDestroy and stopTracking detach the observer, remove updates and zero the published
 * values.
 */
package app.ads.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import app.net.ConfigSource
import app.dispatch2.AppSettings
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Acts as its own LocationListener, so every fix lands in onLocationChanged and updates the
 * running totals held in the fields below.
 */
class SpeedometerService : Service(), LocationListener {

    private var locationManager: LocationManager? = null
    private var gpsEnabled = false
    private var networkEnabled = false
    /**
     * Last known fix found in onCreate. When present, it seeds firstLocation, previousLocation and
     * currentLocation, so the first delivered fix already yields a speed.
     */
    private var lastLocation: Location? = null
    private var firstLocation: Location? = null
    private var previousLocation: Location? = null
    private var currentLocation: Location? = null
    /**
     * Running sum of per-sample speeds in the chosen unit, divided by sampleCount to get the
     * average.
     */
    private var speedSum: Double = 0.toDouble()
    private var currentSpeed = 0.0
    /**
     * Total distance in kilometres, summed from the haversine step between consecutive fixes.
     */
    private var distance: Double = 0.toDouble()
    /**
     * Counts only fixes that had a predecessor, the same fixes that add to speedSum.
     */
    private var sampleCount: Int = 0
    private var alarmPlayer: MediaPlayer? = null
    private val alertSoundRes: Int = R.raw.warning
    /**
     * Stays true while speed is at or above the limit, so the alarm starts once per overspeed
     * spell rather than on every fix.
     */
    private var alarmActive: Boolean = false
    private var pendingIntent: PendingIntent? = null
    private var notificationManager: NotificationManager? = null
    private val channelId = "my_channel_id_01"
    private var notification: Notification? = null
    /**
     * Assigned in onCreate. onDestroy and stopTracking both detach it, which requires that it has
     * been initialised.
     */
    private lateinit var observer: Observer<Double>

    /**
     * Formats the speed as passed, with at most one fraction digit; only the label switches
     * between mph and km/h, because onLocationChanged has already converted the value. In an
     * English locale, 12.345 shows as 12.3 and null shows as 0. setOnlyAlertOnce stops the
     * observer's repeated updates from alerting again.
     */
    fun buildNotification(speed: Double?): NotificationCompat.Builder {
        val nf = NumberFormat.getNumberInstance(Locale.getDefault())
        nf.maximumFractionDigits = 1
        val rounded = nf.format(speed ?: 0.0)
        val speedText = if (AppSettings.isMph)
            getString(R.string.notif_speed_mph, rounded)
        else
            getString(R.string.notif_speed_kmh, rounded)
        return NotificationCompat.Builder(baseContext, channelId)
            .setContentTitle(getString(R.string.notif_speedometer_title))
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .setContentText(speedText)
    }

    override fun onBind(arg0: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Published through the companion so other code can reach the running service, for example
        // to call stopTracking.
        instance = this
        try {
            locationManager = applicationContext
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager?.let { m ->
                gpsEnabled = m.isProviderEnabled(LocationManager.GPS_PROVIDER)
                networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            }
            // With neither provider on, only a toast is shown and no updates are requested, yet
            // the service still goes foreground below.
            if (!gpsEnabled && !networkEnabled) {
                Toast.makeText(this, resources.getString(R.string.location_required), Toast.LENGTH_SHORT).show()
            } else {
                if (networkEnabled) {
                    // A minimum time of 1 ms and a minimum distance of 0.1 m ask for fixes as
                    // often as the provider supplies them.
                    locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0.1f, this)
                    locationManager?.let { m ->
                        lastLocation = m.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        lastLocation?.let {
                            val latitude = it.latitude
                            val longitude = it.longitude
                            val altitude = it.altitude
                        }
                    }
                }
                // GPS is requested only when the network path left no last-known fix, so a cached
                // network fix means network updates alone.
                if (gpsEnabled && lastLocation == null) {
                    locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0.1f, this)
                    locationManager?.let { m ->
                        lastLocation = m.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        lastLocation?.let {
                            val latitude = it.latitude
                            val longitude = it.longitude
                            val altitude = it.altitude
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure here, such as a SecurityException when location permission is missing,
            // is only printed, and setup continues with the notification.
            e.printStackTrace()
        }

        lastLocation?.let {
            firstLocation = it
            previousLocation = it
            currentLocation = it
        }
        // Tapping the notification opens SpeedMeterActivity with isNotify set to 1. SINGLE_TOP
        // with CLEAR_TOP reuses an existing instance instead of stacking a new one.
        val notificationIntent = Intent(applicationContext, SpeedMeterActivity::class.java)
        notificationIntent.putExtra("isNotify", 1)
        notificationIntent.flags =
            (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name: CharSequence = getString(R.string.notif_channel_speedometer)
        val importance = NotificationManager.IMPORTANCE_HIGH
// Create a notification channel
        val mChannel = NotificationChannel(channelId, name, importance)
// Configure the notification channel
        mChannel.description = getString(R.string.notif_channel_speedometer_desc)
        mChannel.enableLights(true)
        mChannel.lightColor = Color.RED
        mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
        mChannel.enableVibration(false)
        if (notificationManager != null) {
            notificationManager!!.createNotificationChannel(mChannel)
        }
        // The first notification shows whatever current speed adLoadingLiveData holds at this
        // moment, and a null value shows as 0.
        notification = buildNotification(AdStateHolder.adLoadingLiveData.value).build()
        Log.i("MyTestingTag", "onCreate: GPSTracker called 2")
        // The observer below reuses notification id 1, so each update replaces this foreground
        // notification instead of adding another.
        startForeground(1, notification!!)

        observer = Observer { speed ->
            notificationManager?.notify(1, buildNotification(speed).build())
        }
        // observeForever has no lifecycle owner, so the observer stays attached until
        // removeObserver runs in onDestroy or stopTracking.
        AdStateHolder.adLoadingLiveData.observeForever(observer)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("chLogsss", "onCreate: Gps ---> isCalling")
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("chLogsss", "onCreate: Gps ---> isCalling")
        AdStateHolder.adLoadingLiveData.removeObserver(observer)
        stopForeground(true)
        locationManager?.removeUpdates(this)
        alarmPlayer?.release()
        alarmPlayer = null

        // Zeroing all four values leaves any remaining observers with 0 instead of the last
        // reading.
        AdStateHolder.adLoadingLiveData.value = 0.0
        AdStateHolder.adShownLiveData.value = 0.0
        AdStateHolder.adErrorLiveData?.value = 0.0
        AdStateHolder.adClosedLiveData.value = 0.0
    }


    /**
     * Updates were requested without a Looper from onCreate on the main thread, so fixes arrive on
     * the main thread, where setting LiveData.value directly is allowed.
     */
    override fun onLocationChanged(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        if (firstLocation == null) {
            firstLocation = location
        }
        // Shifts the history by one fix. previousLocation is null only when there is no seed and
        // no earlier fix, and in that case this fix is just recorded.
        previousLocation = currentLocation
        currentLocation = location
        previousLocation?.let {
            sampleCount++
            val sharedPreferences = ConfigSource()
            getSharedPreferences("LiveClockAPPdb", Context.MODE_PRIVATE)
            Log.i("myTestingTag", "calculateData: $sharedPreferences")

            // computeSpeed returns metres per second. Multiplying by 2.23694 gives mph and by
            // 3600/1000 gives km/h, so 10 m/s becomes about 22.37 mph or 36 km/h.
            val spd = if (AppSettings.isMph) {
                computeSpeed(currentLocation!!, it) * 2.23694
            } else {
                computeSpeed(currentLocation!!, it) * 3600 / 1000
            }
            currentSpeed = spd
            Log.i("myTestingTag", "mySpeed: $spd")
            AdStateHolder.adLoadingLiveData.value = currentSpeed
            Log.i("isEmpty", "calculateData: $notification")
            Log.i("speedcheck", "alert: ${currentSpeed}")
            // At or above SpeedMeterActivity.speedLimit, the alarm sound is created and started
            // once. Dropping below stops and releases it and clears alarmActive, so the next
            // crossing sounds again.
            if (currentSpeed >= SpeedMeterActivity.speedLimit) {
                if (!alarmActive) {
                    if (alarmPlayer == null) {
                        alarmPlayer = MediaPlayer.create(this, alertSoundRes)
                        alarmPlayer?.start()
                    }
                    alarmActive = true
                }
            } else {
                alarmPlayer?.stop()
                alarmPlayer?.release()
                alarmPlayer = null
                alarmActive = false
            }
            speedSum += currentSpeed
            val from = LatLng(
                previousLocation!!.latitude,
                previousLocation!!.longitude
            )
            val to = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
            // Haversine distance between the two fixes, in kilometres
            val fromLat = Math.toRadians(from.latitude)
            val fromLng = Math.toRadians(from.longitude)
            val toLat = Math.toRadians(to.latitude)
            val dLng = fromLng - Math.toRadians(to.longitude)
            val sinHalfLat = Math.sin((fromLat - toLat) * 0.5)
            val sinHalfLng = Math.sin(dLng * 0.5)
            val h = Math.cos(toLat) * (Math.cos(fromLat) * (sinHalfLng * sinHalfLng)) + sinHalfLat * sinHalfLat
            // The central angle times a radius of 6371009 m, divided by 1000, adds kilometres. Two
            // fixes 0.001 degrees of latitude apart add about 0.111 km.
            distance += Math.asin(Math.sqrt(h)) * 2 * 6371009.0 / 1000
            Log.d("TAG", "myDistance: $distance")
            AdStateHolder.adClosedLiveData.value = distance
            getSharedPreferences("LiveClockAPPdb", Context.MODE_PRIVATE)
            Log.i("myTestingTagSpeed", "onLocationChangedSpeedIS: ${AdStateHolder.adLoadingLiveData.value}")
        }
        Log.i("checkmax", "setMaxSpeed: iscalling")
        Log.i("checkmax", "setMaxSpeed: ${currentSpeed}")

        // Top speed is kept in adErrorLiveData. A null field or value counts as 0, and any higher
        // current speed replaces it.
        if (currentSpeed > (AdStateHolder.adErrorLiveData?.value ?: 0.0)) {
            AdStateHolder.adErrorLiveData?.value = currentSpeed
            Log.i("checkmax", "setMaxSpeed: ${currentSpeed},get---->${AdStateHolder.adErrorLiveData?.value}")
        }

        // Averages over the counted samples, so speeds 30 and 50 give 40. Before any sample this
        // is 0.0 divided by 0, which gives NaN for a Double.
        val speedAvg = speedSum / sampleCount
        Log.d("TAG", "average: $speedAvg")
        AdStateHolder.adShownLiveData.value = speedAvg


        Log.i("11TAG", "onLocationChanged: $firstLocation")
        Log.i("11TAG", "onLocationChanged: $previousLocation")

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
        }, 1000)
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    /**
     * Acts only when a LocationManager was obtained. It zeroes the four published values and
     * distance, detaches the observer, leaves the foreground state and removes location updates,
     * but does not call stopSelf.
     */
    fun stopTracking() {
        if (locationManager != null) {

            // Clear speed and distance data when stopping tracking
            AdStateHolder.adLoadingLiveData.value = 0.0
            AdStateHolder.adClosedLiveData.value = 0.0
            AdStateHolder.adShownLiveData.value = 0.0
            AdStateHolder.adErrorLiveData?.value = 0.0
            distance = 0.0

            AdStateHolder.adLoadingLiveData.removeObserver(observer)
            stopForeground(true)
            locationManager!!.removeUpdates(this@SpeedometerService)
        }
    }

    companion object {
        /** Reference to a service instance */
        var instance: SpeedometerService? = null

        /**
         * Speed from two fixes: the newer fix's own speed if it has one,
         * else the haversine distance divided by the elapsed time.
         */
        @JvmStatic
        fun computeSpeed(l1: Location, l2: Location): Double {
            // Use GPS's own speed reading if it provides one
            return if (l1.hasSpeed()) {
                // Location.speed is in metres per second, the same unit as the computed branch.
                // When called from onLocationChanged, l1 is the newer fix.
                l1.speed.toDouble()
            } else {
                val lat1 = l1.latitude
                val lon1 = l1.longitude
                val lat2 = l2.latitude
                val lon2 = l2.longitude
                // This haversine uses a radius of 6371000 m, slightly different from the 6371009 m
                // used for the distance total.
                val R = 6371000.0 // Earth's radius in meters
                val dLat = Math.toRadians(lat1 - lat2)
                val dLon = Math.toRadians(lon1 - lon2)
                val a = kotlin.math.sin(dLat / 2) * kotlin.math.sin(dLat / 2) +
                        kotlin.math.cos(Math.toRadians(lat1)) * kotlin.math.cos(Math.toRadians(lat2)) *
                        kotlin.math.sin(dLon / 2) * kotlin.math.sin(dLon / 2)
                val c = 2 * kotlin.math.asin(kotlin.math.sqrt(a))
                // For example, 50 m between fixes 5000 ms apart rounds to 50 and gives 50 * 1000 /
                // 5000 = 10 m/s, while 12.6 m would first round to 13.
                val distance = R * c // Distance in meters
                // If both fixes share a timestamp this is 0, and no speed can be derived, so 0 is
                // returned.
                val elapsedTime = l1.time - l2.time // Time in milliseconds

                // Round the distance to whole meters
                val rounded = distance.roundToLong().toDouble()
                // Whole metres divided by elapsed seconds.
                if (elapsedTime == 0L) 0.0 else rounded * 1000 / elapsedTime
            }
        }
    }
}
