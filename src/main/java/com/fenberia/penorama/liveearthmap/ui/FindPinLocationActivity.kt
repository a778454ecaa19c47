/*
 * Shows a Google map on which the user either starts a route from a coordinate passed in the
 * intent or adds a location from the device's position, with a search box and an optional banner
 * ad. onCreate inflates the views, requests the map, fills the shared managers and reads the
 * extras; onMapReady later uses startLatitude and startLongitude to choose "route" or "add" mode
 * and launches the matching background work. Each location path first checks ACCESS_FINE_LOCATION;
 * when it is missing it requests it and stops, and a grant in onRequestPermissionsResult runs
 * onMapReady again. Searches pass through updateMap to AddressLookupTask on the IO dispatcher.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SearchView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.room.r_2

import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.callbacks.CallbackDispatcher
import app.callbacks2.AddressLookupTask
import app.callbacks2.EditorActionListener
import app.callbacks2.FindPinClickListener
import app.callbacks2.pinLocation
import app.databinding.SharedPrefUtils
import app.databinding.ThreeDBinding
import app.databinding2.AudioSinkHandler

import ads.AdManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class FindPinLocationActivity : BaseActivity(), OnMapReadyCallback, SearchView.OnQueryTextListener,
    GoogleMap.OnMarkerClickListener {

    lateinit var binding: ThreeDBinding
    var googleMap: GoogleMap? = null
    var lastLocation: Location? = null
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Request code for every permission request here; onRequestPermissionsResult acts only on
     * results carrying this value.
     */
    val locationPermissionRequestCode = 1
    var startLatitude: Float? = null
    var startLongitude: Float? = null
    var pendingTitle: String? = null
    var mapMode: Int = 0
    /**
     * Either "add" or "route"; onMapReady sets it on every run, so a rerun after a permission
     * grant picks the mode again from the same coordinates.
     */
    var actionMode = "add"
    val optionIds = listOf(1, 2, 3, 4)
    lateinit var locationHelper: SharedPrefUtils
    /** The settings helper, under the name the save sheet's handler reads. */
    val sharedPreferences: SharedPrefUtils get() = locationHelper
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    var placeName = ""
    var findLocation = "other"

    /** A tap on a marker does what the map does by default. */
    override fun onMarkerClick(marker: Marker): Boolean = false

    /**
     * Called by the map fragment requested in onCreate, and again on a location grant, so each
     * step here must tolerate running twice on the same map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings?.isZoomControlsEnabled = false
        this.googleMap?.uiSettings?.let { settings ->
            try {
                settings.isZoomControlsEnabled
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.let { map ->
            val markerClickListener = CallbackDispatcher(this, 18)
            // The Maps calls can raise the checked RemoteException; each is rethrown wrapped in
            // the unchecked RuntimeRemoteException, so the failure propagates instead of being
            // swallowed.
            try {
                map.setOnMarkerClickListener(markerClickListener)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }


        // Route mode needs both coordinates to differ from 0f. Latitude 31.5 with longitude 74.3
        // gives route mode; missing extras give 0f and 0f, and a latitude of exactly 0 with any
        // longitude also selects add mode.
        if (startLatitude != 0.0.toFloat() && startLongitude != 0.0.toFloat()) {
            actionMode = "route"
            binding.iconAdd.setImageResource(R.drawable.start_icon)
            binding.textView.text = this.resources.getString(R.string.start_route)
            // The coordinates are copied into locals before launch, so the coroutine uses the
            // values as they stand at this point.
            val latitude = startLatitude!!
            val longitude = startLongitude!!
            if (ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request the permission
                ActivityCompat.requestPermissions(
                    this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode
                )
                // Without the permission nothing is launched; a grant re-enters onMapReady through
                // onRequestPermissionsResult and reaches this launch again.
                return
            }

            // pinLocation runs on the IO dispatcher, and any exception it throws goes to
            // AdConfig.EXCEPTION_HANDLER instead of crashing the activity.
            lifecycleScope.launch(
                Dispatchers.IO + AdConfig.EXCEPTION_HANDLER,
                block = { pinLocation(this@FindPinLocationActivity, latitude, longitude) }
            )

        } else {
            actionMode = "add"
            binding.iconAdd.setImageResource(R.drawable.add_icon)
            binding.textView.text = this.resources.getString(R.string.add_location)
            // Add location for adding the place
            // Request the location permission if it is missing
            if (ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode
                )
                return
            }
            // Reached only when the permission check above has passed.
            this.googleMap?.let { map ->
                try {
                    map.isMyLocationEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            // Add mode launches its work with the same dispatcher and exception handler as route
            // mode.
            lifecycleScope.launch(
                Dispatchers.IO + AdConfig.EXCEPTION_HANDLER, block = r_2(this, null, 6) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * A touch that starts outside the focused text field clears its focus and hides the keyboard;
     * super is still called, so the tap also reaches whatever view lies under it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                val rect = Rect()
                currentFocusView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocusView.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
    /**
     * Hides all three ad views; used when ads are not shown and when no shared banner view exists.
     */
    fun hideAds() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThreeDBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        // Request the map asynchronously
        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        // The map arrives later through onMapReady, which reads startLatitude and startLongitude,
        // both set further down in this method.
        mapFragment.getMapAsync(this)

        // Initialize database and ViewModel
        placeDatabase = PlaceDatabase.getDatabase(this)
        // Scoped to this activity through ViewModelProvider, so the same PlaceViewModel instance
        // survives configuration changes.
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]

        // Initialize location client
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationHelper = SharedPrefUtils(this)

        binding.editSearch.clearFocus()

        // The banner appears only with a network connection and without premium; otherwise hideAds
        // removes the ad area.
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val parent = binding.adBannerFrame
            // The banner view is kept in AdManager and reused across screens; it is loaded only
            // while none exists yet, with the callback installed before loading.
            if (AdManager.adView == null) {
                AdManager.callback = AudioSinkHandler(6, this, parent)
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.loadingAd.setVisible()
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            } else {
                parent.setVisible()
                binding.bannerContainer.setVisible()
                binding.loadingAd.setGone()
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                // A View can have only one parent, so the shared banner is detached from its
                // previous container before it is added here.
                try {
                    val ad = AdManager.adView
                    if (ad != null) {
                        val oldParent = ad.parent as? ViewGroup
                        oldParent?.removeView(ad)
                        parent.removeAllViews()
                        parent.addView(ad)
                    } else {
                        hideAds()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            hideAds()
        }

        // Read the intent extras and set up click listeners
        findLocation = intent.getStringExtra("findLocation").toString()
        // Missing extras become 0f, which onMapReady reads as add mode. The home and office
        // entries send their stored Float, a saved pin its Double.
        startLatitude = ((intent.extras?.get("latitude") as? Number) ?: 0.0).toFloat()
        startLongitude = ((intent.extras?.get("longitude") as? Number) ?: 0.0).toFloat()

        // Each button gets a FindPinClickListener with its own index.
        binding.backBtn.setOnClickListener(FindPinClickListener(this, 0))

        binding.editSearch.setOnEditorActionListener(EditorActionListener(0, this, binding))

        binding.btnMyLocation.setOnClickListener(FindPinClickListener(this, 1))
        binding.btnMapType.setOnClickListener(FindPinClickListener(this, 2))

        binding.addLocationButton.setOnClickListener(FindPinClickListener(this, 3))
    }

    /**
     * Returning true consumes each keystroke without acting on it; the map changes only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean = true

    /**
     * Returning true marks the query as handled, so SearchView performs no default action of its
     * own.
     */
    override fun onQueryTextSubmit(location: String?): Boolean {
        updateMap(location)
        return true
    }

    /**
     * A null position throws IllegalArgumentException before the map is touched; when the map is
     * not ready yet, the marker is dropped without error.
     */
    fun addMarker(latLng: LatLng?, title: String?) {
        val markerOptions = MarkerOptions()
        if (latLng == null) throw IllegalArgumentException("latlng cannot be null - a position is required.")
        markerOptions.position(latLng)
        markerOptions.title(title)
        googleMap?.addMarker(markerOptions)
    }

    /**
     * The query is not kept when the permission is missing, so the user must search again after
     * granting it; a null query reaches AddressLookupTask as "".
     */
    fun updateMap(query: String?) {
        Log.i("place_location", "updateMap: ")
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode
            )
            return
        }
        lifecycleScope.launch(
            Dispatchers.IO + AdConfig.EXCEPTION_HANDLER, block = { AddressLookupTask(this@FindPinLocationActivity, query ?: "").run(this) }
        )
    }

    /**
     * Only the first result is checked, matching the single permission requested. A denial does
     * nothing, and a grant before the map exists does nothing either.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.let { onMapReady(it) }
        }
    }

    companion object {
        /**
         * Stored in the companion object, so its value is shared by all instances of this activity
         * and outlives any one of them.
         */
        var lastQuery: String = ""
    }
}
