/*
 * Runs a compass screen that shows or hides a banner ad, drives an orientation sensor and starts
 * location updates. onCreate chooses the banner state from network and premium status. It creates
 * an OrientationSensor only when the device reports a compass feature, then starts a location
 * settings check. The locationRequest built by that check is reused later by onActivityResult and
 * onRequestPermissionsResult. Both of those hand it to startLocationUpdates. Sensor listeners are
 * registered in onStart and unregistered in onStop, and location updates are removed in onDestroy.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.databinding.ActivityCompassBinding
import app.callbacks.CallbackDispatcher
import app.callbacks2.CompassBackAction
import app.callbacks2.LocationUpdateCallback
import app.databinding2.AudioSinkHandler as BannerLoadCallback
import app.ads.core.AdConfig
import app.ads.core.AppUtils
import app.ads.core.OrientationSensor
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import app.ads.core.logMessage
import ads.AdManager
import app.math.MathUtils
import app.compass.CompassRotator

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.fenberia.penorama.liveearthmap.R

import java.util.concurrent.CancellationException

class CompassActivity : BaseActivity(), SensorEventListener  {

    companion object {
        /**
         * Zero, used as the starting azimuth.
         */
        const val defaultFlag: Int = 0
    }
    private var sensorHelper: OrientationSensor? = null
    /**
     * Set only when the device reports FEATURE_SENSOR_COMPASS; it gates sensor registration in
     * onStart and onStop.
     */
    private var hasCompassSensor = false
    private var azimuth = defaultFlag.toDouble()
    /**
     * Assigned by requestLocationSettings, which onCreate calls. Reading it before that first call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var locationRequest: LocationRequest
    /**
     * Used both as the permission request code and as the request code checked in
     * onActivityResult.
     */
    val locationPermissionRequestCode: Int = 1001
    var compassFormatter: AppUtils? = null
    lateinit var binding:ActivityCompassBinding
    var currentLocation: String?=null
    var latitude: Double = 0.0
    /**
     * The callback and client are kept as a pair, so the current registration can be removed
     * before a new one is added and in onDestroy.
     */
    private var locationCallback: LocationUpdateCallback? = null
    private var locationClient: FusedLocationProviderClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCompassBinding.inflate(layoutInflater)
        val root = binding.root
        applyWindowInsets(binding.root, this)
        setContentView(root)
        // A banner is shown only when a network is available and the user is not premium; every
        // other case hides the banner area.
        if (isNetworkAvailable(this@CompassActivity)) {
            if (!PremiumBilling.isPremium) {
                val adFrame: ViewGroup = binding.adBannerFrame
                if (AdManager.adView == null) {
                    // No cached banner yet: show the loading state and request one
                    AdManager.onBannerLoaded = BannerLoadCallback(5, this, adFrame)
                    binding.bannerContainer.setVisible()
                    binding.adBannerFrame.setVisible()
                    binding.loadingAd.setVisible()
                    binding.adBannerFrame.removeAllViews()
                    AdManager.loadBanner(this)
                } else {
                    adFrame.setVisible()
                    binding.loadingAd.setGone()
                    binding.bannerContainer.setVisible()
                    binding.adBannerFrame.setVisible()
                    // CancellationException is rethrown so cancellation is not swallowed; any
                    // other failure while moving the view is only logged.
                    try {
                        val adView = AdManager.adView
                        if (adView != null) {
                            // Move the cached banner from its previous parent into this screen
                            (adView.parent as? ViewGroup)?.removeView(adView)
                            adFrame.removeAllViews()
                            adFrame.addView(adView)
                        } else {
                            // AdManager.adView is read again here, so if it became null after the
                            // earlier check, the banner area is hidden instead.
                            hideBannerAds()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        logMessage(e.localizedMessage)
                    }
                }
            } else {
                hideBannerAds()


            }
        } else {
            hideBannerAds()

        }


        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        logScreenView("compass_activity_on_create")

        AdConfig.adsEnabled = true


        // compassFormatter holds the AppUtils object itself. directionNames is filled only when
        // still null, so the first value set is kept; the list has nine entries and starts and
        // ends with N.
        compassFormatter = AppUtils.apply {
            if (AppUtils.directionNames == null) {
                AppUtils.directionNames = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW", "N")
            }
        }

        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        // The back button runs the back dispatcher through showAdAndRun with the "compass" key.
        binding.backCompass.setOnClickListener {

            showAdAndRun("compass") { onBackPressedDispatcher.onBackPressed() }


        }
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        // Without the compass feature no OrientationSensor is created, so onStart and onStop
        // register nothing and a toast is shown.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            hasCompassSensor = true
            // The helper's listener is a CompassRotator bound to this activity, and its
            // orientation callback calls onNewAzimuth.
            this.sensorHelper = OrientationSensor(this).apply {
                listener = CompassRotator(this@CompassActivity)
                setOrientationListener { onNewAzimuth() }
            }
            // Shows the initial label for an azimuth of 0.0.
            runOnUiThread { adjustSotwLabel(azimuth.toFloat()) }
        } else {
            Toast.makeText(this,  getString(R.string.no_compass), Toast.LENGTH_SHORT).show()
        }

        requestLocationSettings()

        binding.angleTv.visibility = View.VISIBLE

        // Refresh repeats the whole settings check, which also replaces locationRequest.
        binding.refreshcompass.setOnClickListener {
            requestLocationSettings()

        }
    }

    override fun onRequestPermissionsResult(

        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            // grantResults is empty when the permission dialog is interrupted, and in that case
            // nothing happens.
            if (grantResults.isEmpty()) {
                return
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates(locationRequest, LocationServices.getFusedLocationProviderClient(this@CompassActivity))
            }
        }
    }

    fun requestLocationSettings() {

        // High accuracy, a 10000 ms interval and a fastest interval of 5000 ms.
        val request =  LocationRequest.create().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setInterval(10000)
            setFastestInterval(5000)
        }
        locationRequest = request
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())


        // The settings result is handled by CallbackDispatcher, cast to the OnCompleteListener
        // type the task expects.
        task.addOnCompleteListener(
            CallbackDispatcher(this, 15) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK starts updates with the request saved by requestLocationSettings; any other
        // result only logs and shows a toast.
        if (requestCode == locationPermissionRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i("LOCATION_TAG", "onActivityResult: RESULT OK")
                startLocationUpdates(locationRequest, LocationServices.getFusedLocationProviderClient(this@CompassActivity))
            } else {
                Log.i("LOCATION_TAG", "onActivityResult: RESULT ERROR")

                Toast.makeText(this, getString(R.string.msg_location_unavailable),
                    Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun startLocationUpdates(locationRequest: LocationRequest, fusedLocationProviderClient: FusedLocationProviderClient) {
        // Permission is requested only when neither fine nor coarse location is granted; having
        // either one is enough to continue.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this,  "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
            ), locationPermissionRequestCode)
            // Returns here; onRequestPermissionsResult resumes the flow once the user answers.
            return
        }

        // Removes any earlier registration first, so repeated refreshes do not leave several
        // callbacks receiving updates.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        val callback = LocationUpdateCallback(this, 0)
        locationCallback = callback
        locationClient = fusedLocationProviderClient
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            callback,
            Looper.myLooper() ?: Looper.getMainLooper()
        )
    }
    override fun onBackPressed()
    {
        // System back also goes through showAdAndRun with the "compass" key, using
        // CompassBackAction as the action.
        showAdAndRun("compass", CompassBackAction(this@CompassActivity, 0))

        }


    private fun adjustSotwLabel(azimuth: Float) {
        // The direction is looked up only when compassFormatter is set; otherwise it is null.
        // Either way the result is only logged.
        val direction = compassFormatter?.let {
            AppUtils.getDirectionName(azimuth)
        }

        Log.d("TAG", "adjustSotwLabel: $direction")
    }
    /**
     * Only IllegalStateException is caught; any other exception from the label update propagates.
     */
    fun onNewAzimuth() {
        try {
            Log.d("TAG", "onNewAzimuth: second $azimuth")

            adjustSotwLabel(azimuth.toFloat())
        }catch (e:IllegalStateException)
        {
            print(e.message)
            Log.d("TAG", "onNewAzimuth: second catch")
        }


    }

    /**
     * Hides the container, the loading indicator and the frame, so no empty banner space remains.
     */
    fun hideBannerAds() {

        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE

    }
    override fun onStart() {
        super.onStart()
        if (hasCompassSensor) {
            sensorHelper?.let {

                // The helper itself is registered for both its accelerometer and its magnetometer
                // at SENSOR_DELAY_GAME.
                it.sensorManager?.registerListener(it, it.accelerometer, SensorManager.SENSOR_DELAY_GAME)
                it.sensorManager?.registerListener(it, it.magnetometer, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (hasCompassSensor) {
            // unregisterListener with only a listener removes it from every sensor, undoing both
            // registrations made in onStart.
            sensorHelper?.sensorManager?.unregisterListener(sensorHelper)
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        // Handles only magnetic field events and logs values[1] and values[2] after
        // MathUtils.normalize.
        if (sensorEvent != null && sensorEvent.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            Log.d(
                "TAG",
                "onSensorChanged: ${MathUtils.normalize(sensorEvent.values[1]).toFloat()}" +
                        " ${MathUtils.normalize(sensorEvent.values[2]).toFloat()}"
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onResume() {

        super.onResume()
        logScreenView("compass_activity_on_resume")
    }

    override fun onPause() {
        super.onPause()
        logScreenView("compass_activity_on_pause")
    }

    override fun onDestroy() {
        // Location updates are removed before super.onDestroy, and both references are cleared so
        // no callback is held after destruction.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        locationCallback = null
        locationClient = null
        super.onDestroy()
    }

}
