/*
 * Leads from map readiness to a shown address. onCreate binds views and asks for the map.
 * onMapReady either requests location permission, or enables the my-location layer and starts f_2
 * kind 1. A granted permission result re-enters onMapReady once the map exists. Copy and share run
 * LiveAddressClickAction debounced, and the back button and system back both go through
 * ClickDispatcher kind 4.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.room.r_2
import androidx.work.f_2
import app.ads.core.AdConfig
import app.ads.core.runDebounced
import app.callbacks2.ClickDispatcher
import app.callbacks2.LiveAddressClickAction
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the device's current address on a map, with its latitude and longitude, and lets the user
 * copy or share it. Each shown address is saved to the history.
 *
 * The work runs through the merged classes: f_2 kind 1 waits and calls [loadAddress]; r_2 kind 7
 * reads the last location, looks up its address and shows it with AddressMarkerLambda, which saves
 * it through ActivityCoroutine kind 3; LiveAddressClickAction runs the buttons.
 */
class LiveAddressActivity : BaseActivity(), OnMapReadyCallback {

    /** The views of activity_live_address that the code reads. */
    class Binding(
        val root: View,
        val addressText: TextView,
        val latitudeText: TextView,
        val longitudeText: TextView,
        val backButton: ImageView,
        val copyButton: View,
        val shareButton: View,
    ) {
        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_live_address, null, false)
                return Binding(
                    root,
                    root.findViewById<View>(R.id.addressText) as TextView,
                    root.findViewById<View>(R.id.latitudeText) as TextView,
                    root.findViewById<View>(R.id.longitudeText) as TextView,
                    root.findViewById<View>(R.id.backButton) as ImageView,
                    root.findViewById<View>(R.id.copyButton) as View,
                    root.findViewById<View>(R.id.shareButton) as View,
                )
            }
        }
    }

    lateinit var binding: Binding
    /**
     * This is set only in onMapReady, and onRequestPermissionsResult checks isInitialized so that
     * a result with no map is ignored.
     */
    lateinit var mMap: GoogleMap
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    lateinit var placeViewModel: PlaceViewModel

    /** The fix that the address was looked up for. */
    var currentLocation: Location? = null

    /** The address shown, saved to the history with [lastLocation]. */
    val address: String
        get() = binding.addressText.text.toString()
    /**
     * Never null: with no fix yet, it returns a fresh Location whose latitude and longitude are
     * 0.0.
     */
    val lastLocation: Location
        get() = currentLocation ?: Location("")

    private val locationPermissionRequestCode = 1

    /**
     * getMapAsync delivers onMapReady later on the main thread, so the binding and listeners are
     * ready whenever it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding.inflate(layoutInflater)
        setContentView(binding.root)
        logScreenView("live_address_activity_on_create")

        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        mapFragment.getMapAsync(this)

        binding.copyButton.setOnClickListener { runDebounced { LiveAddressClickAction(this, 0).invoke() } }
        binding.shareButton.setOnClickListener { runDebounced { LiveAddressClickAction(this, 1).invoke() } }
        binding.backButton.setOnClickListener(ClickDispatcher(this, 4))
        // The callback is tied to this activity's lifecycle, so it is active only while the
        // activity is started and is removed on destroy. System back takes the same path as the
        // back button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ClickDispatcher(this@LiveAddressActivity, 4).onClick(binding.backButton)
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Without permission the map stays plain and the method returns. A grant brings control
        // back here through onRequestPermissionsResult.
        if (!canFetchLocation()) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode
            )
            return
        }
        // isMyLocationEnabled needs a location permission when it is called, or it throws
        // SecurityException. The check above ensures that permission is granted.
        googleMap.isMyLocationEnabled = true
        lifecycleScope.launch { f_2<Unit>(this@LiveAddressActivity, 1).invoke(this) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // All three must hold: this screen's request code, a map already delivered, and access
        // actually granted. A denial leaves the map without location.
        if (requestCode == locationPermissionRequestCode && ::mMap.isInitialized && canFetchLocation()) {
            onMapReady(mMap)
        }
    }

    /** True with the location permission granted. */
    fun canFetchLocation(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** Looks up and shows the current address off the main thread (r_2 kind 7). */
    fun loadAddress() {
        // r_2 kind 7 runs on Dispatchers.IO, so its view updates must switch back to the main
        // thread. The cast lets r_2 serve as the launch block.
        lifecycleScope.launch(Dispatchers.IO + AdConfig.EXCEPTION_HANDLER, block = r_2(this, null, 7) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * super can be called only inside the class, so this wrapper exposes it. It returns Unit typed
     * as Any so that callers can use it as a value.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    /**
     * Gives other classes a route to the private wrapper, because they cannot call this activity's
     * super themselves.
     */
    companion object {
        /** The activity's default back handling, for LiveAddressClickAction kind 2. */
        fun onBackPressedSuper(activity: LiveAddressActivity): Any = activity.superOnBackPressed()
    }
}
