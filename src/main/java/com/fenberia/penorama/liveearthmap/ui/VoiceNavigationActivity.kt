/*
 * Shows a Google map centred on the device, with a voice-input button, recenter and my-location
 * buttons, a map-type button and a banner ad area. onCreate inflates the layout, checks each
 * required view, fills a DialogAdBinding, asks the map fragment for the map, gets the fused
 * location client and PlaceViewModel, and attaches VoiceNavigationClickListener kinds 0 to 3 to
 * the four buttons. onMapReady stores the map, then either requests fine location permission or
 * turns on the my-location layer and starts background work. onRequestPermissionsResult reruns
 * onMapReady after a grant. The public properties expose this state under the names the click
 * handling reads, and addMarker places default markers.
 */
package com.fenberia.penorama.liveearthmap.ui

import androidx.core.content.ContextCompat
import ads.AdManager
import app.databinding.DialogAdBinding
import app.databinding2.TaggedDispatcher
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import app.callbacks2.VoiceNavigationClickListener
import androidx.core.app.ActivityCompat
import support.ResultHandler
import app.onboarding.ActivityCoroutine
import app.views.ViewFinder
import app.database.schema.ActivityTaskContinuation

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoiceNavigationActivity : BaseActivity(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady assigns it, so every map?. call before then does nothing.
     */
    var map: GoogleMap? = null
    /**
     * Assigned in onCreate right after the map request.
     */
    var locationClient: FusedLocationProviderClient? = null
    /**
     * Backing store for currentLocation; it changes only through that setter.
     */
    var lastLocation: Location? = null
    lateinit var placeViewModel: PlaceViewModel
    /**
     * Backing store for mapTypeIndex; it starts at DEFAULT_VALUE, 0, the position of the first
     * entry in indexList.
     */
    var index: Int = DEFAULT_VALUE
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
     * this request.
     */
    val locationPermissionRequestCode = 1
    val label = ""
    /**
     * Four entries, so valid mapTypeIndex values are 0 to 3.
     */
    val indexList = listOf(1, 2, 3, 4)

    /**
     * Filled by hand in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogAdBinding
    /**
     * Registered in a property initializer, so registration happens when the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 25))

    /** The speech input launcher, by the name VoiceNavigationAction uses. */
    val speechLauncher get() = activityResultLauncher
    /**
     * Read-only view of map, null until onMapReady has run.
     */
    val googleMap: GoogleMap? get() = map

    /** The map types that the map-type button cycles through, and the one shown. */
    val mapTypes get() = indexList
    /**
     * The setter stores any value as given, with no check against the four-entry mapTypes.
     */
    var mapTypeIndex: Int
        get() = index
        set(value) {
            index = value
        }

    /** The device's position, by the name the history and recenter steps use. */
    var currentLocation: Location?
        get() = lastLocation
        set(value) {
            lastLocation = value
        }

    /** The address shown, saved to the history. */
    val address: String
        get() = binding.textAddress.text.toString()

    /** A tap on a marker does what the map does by default. */
    override fun onMarkerClick(marker: Marker): Boolean = false

    /**
     * Called with the map that getMapAsync requested in onCreate, and called again from
     * onRequestPermissionsResult once permission is granted.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = true
        val uiSettings: UiSettings = googleMap.uiSettings
        try {
            uiSettings.isCompassEnabled
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Without fine location permission, only the request is made here; the result comes back
        // through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The system shows the permission prompt and delivers the answer asynchronously, so
            // the my-location layer stays off until then.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionRequestCode
            )
        } else {
            // Reached only with permission granted, which enabling the my-location layer needs;
            // without it the map throws SecurityException.
            try {
                map?.isMyLocationEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Runs in the lifecycle scope on the IO dispatcher with the shared exception handler
            lifecycleScope.launch(
                Dispatchers.IO + AdConfig.EXCEPTION_HANDLER,
                block = ActivityTaskContinuation(this, null, 22)
            )
        }
    }

    /**
     * Completes the permission round started in onMapReady.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as on a cancelled prompt, counts as a denial; only index 0 is
        // read because one permission was asked for.
        if (requestCode == locationPermissionRequestCode &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // map is non-null here because onMapReady stored it before requesting; the rerun now
            // takes the granted branch.
            map?.let { onMapReady(it) }
        }
    }

    /**
     * The default back handling runs inside the block given to showAdAndRun under the key
     * "voice_navigation".
     */
    override fun onBackPressed() {
        showAdAndRun("voice_navigation") {
            super.onBackPressed()
        }
    }

    /**
     * Every view lookup runs before setContentView, so a missing view fails fast with its resource
     * name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind every view it must contain
        val rootView = layoutInflater.inflate(R.layout.activity_voice_navigation, null, false)
        // Returning Nothing lets the helper stand on the right of ?:, so each value below is
        // non-null afterwards.
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )

        val adBannerFrame = ViewFinder.findView(R.id.adBannerFrame, rootView) as FrameLayout?
            ?: missingView(R.id.adBannerFrame)
        val backCurrentLocation = ViewFinder.findView(R.id.back_current_location, rootView) as ImageView?
            ?: missingView(R.id.back_current_location)
        val bannerContainer = ViewFinder.findView(R.id.bannerContainer, rootView) as ConstraintLayout?
            ?: missingView(R.id.bannerContainer)
        val btnMapType = ViewFinder.findView(R.id.btnMapType, rootView) as ImageButton?
            ?: missingView(R.id.btnMapType)
        val btnMyLocation = ViewFinder.findView(R.id.btnMyLocation, rootView) as ImageButton?
            ?: missingView(R.id.btnMyLocation)
        // Looked up only to prove the view exists; the result is not kept.
        ViewFinder.findView(R.id.fragmentMap, rootView) as FragmentContainerView?
            ?: missingView(R.id.fragmentMap)
        val loadingAd = ViewFinder.findView(R.id.loadingAd, rootView) as TextView?
            ?: missingView(R.id.loadingAd)
        // Unchecked cast: the layout's root must be a ConstraintLayout or this throws
        // ClassCastException.
        val root = rootView as ConstraintLayout
        ViewFinder.findView(R.id.recorderConstraint, rootView) as ConstraintLayout?
            ?: missingView(R.id.recorderConstraint)
        val recorderIcon = ViewFinder.findView(R.id.recorderIcon, rootView) as ImageView?
            ?: missingView(R.id.recorderIcon)
        ViewFinder.findView(R.id.screenName, rootView) as TextView?
            ?: missingView(R.id.screenName)
        val textAddress = ViewFinder.findView(R.id.textAddress, rootView) as TextView?
            ?: missingView(R.id.textAddress)
        ViewFinder.findView(R.id.textViewAddress, rootView) as TextView?
            ?: missingView(R.id.textViewAddress)
        val viewCurrentLocationTop = ViewFinder.findView(R.id.view_current_location_top, rootView)
            ?: missingView(R.id.view_current_location_top)

        // Collects the views found above so later code reads them through binding.
        val inflated = DialogAdBinding()
        inflated.root = root
        inflated.adBannerFrame = adBannerFrame
        inflated.backCurrentLocation = backCurrentLocation
        inflated.bannerContainer = bannerContainer
        inflated.btnMapType = btnMapType
        inflated.btnMyLocation = btnMyLocation
        inflated.loadingAd = loadingAd
        inflated.recorderIcon = recorderIcon
        inflated.textAddress = textAddress
        inflated.viewCurrentLocationTop = viewCurrentLocationTop
        binding = inflated

        // Insets are applied before the root is attached by setContentView.
        applyWindowInsets(root, this)
        setContentView(binding.root as ConstraintLayout)
        logScreenView("voice_navigation_activity_on_create")

        // The fragment exists only because setContentView above inflated fragmentMap; the cast
        // fails if it is not a SupportMapFragment.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        try {
            mapFragment.getMapAsync(this)
        } catch (e: Exception) {
            // The error is printed and dropped, leaving map null, so the map-dependent steps do
            // nothing.
            print(e)
        }
        locationClient = LocationServices.getFusedLocationProviderClient(this)

        // Resolve PlaceViewModel through the activity's ViewModel store under its default key
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]

        (binding.backCurrentLocation as ImageView).setOnClickListener(VoiceNavigationClickListener(this, 0))

        (binding.recorderIcon as ImageView).setOnClickListener(VoiceNavigationClickListener(this, 1))

        (binding.btnMyLocation as ImageButton).setOnClickListener(VoiceNavigationClickListener(this, 2))

        (binding.btnMapType as ImageButton).setOnClickListener(VoiceNavigationClickListener(this, 3))

        // The banner is offered only when online and not premium; every other case collapses the
        // ad area.
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            // ====== Show Banner Ad ======
            val bannerFrame: ViewGroup = binding.adBannerFrame as FrameLayout
            // No cached AdView yet: the callback gets the frame, the loading text shows and the
            // frame is emptied before loadBanner is called.
            if (AdManager.adView == null) {
                // First show loading
                AdManager.callback = TaggedDispatcher(9, this, bannerFrame)
                (binding.bannerContainer as ConstraintLayout).setVisible()
                (binding.adBannerFrame as FrameLayout).setVisible()
                (binding.loadingAd as TextView).setVisible()
                (binding.adBannerFrame as FrameLayout).removeAllViews() // clear old ads
                AdManager.loadBanner(this)
            } else {
                // Already loaded → render immediately
                bannerFrame.setVisible()
                (binding.bannerContainer as ConstraintLayout).setVisible()
                (binding.loadingAd as TextView).setGone()
                (binding.bannerContainer as ConstraintLayout).setVisible()
                (binding.adBannerFrame as FrameLayout).setVisible()
                // Cached AdView case: the view is moved into this screen's frame.
                try {
                    // A view can have only one parent, and ViewGroup.addView throws
                    // IllegalStateException for a child that still has one, so it is detached
                    // first.
                    AdManager.adView?.let { adView ->
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        bannerFrame.removeAllViews()
                        bannerFrame.addView(adView)
                    } ?: run {
                        // Runs if adView became null between the check above and here.
                        hideAdBanner()
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it keeps propagating; any other Throwable is
                    // only logged and the banner stays as set above.
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            hideAdBanner()
        }
    }

    /**
     * GONE, not INVISIBLE, so the three ad views take no layout space.
     */
    fun hideAdBanner() {
        (binding.bannerContainer as ConstraintLayout).setGone()
        (binding.loadingAd as TextView).setGone()
        (binding.adBannerFrame as FrameLayout).visibility = View.GONE
    }

    /** Puts a marker at [latLng] on the map and saves the place to the history. */
    fun addMarker(latLng: LatLng?, title: String?) = addMarker(this, latLng, title)

    /**
     * Lets the companion reach super.onBackPressed, which only code inside this class can call;
     * Unit is returned as Any to match handleBackPress.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    /**
     * Static helpers taking the activity explicitly so code outside the instance can call them.
     */
    companion object {
        /**
         * Starting value for index.
         */
        const val DEFAULT_VALUE = 0

        /** The activity's default back handling, for VoiceNavigationAction kind 0. */
        fun handleBackPress(activity: VoiceNavigationActivity): Any = activity.superOnBackPressed()

        // Adds a default marker at latLng, then starts follow-up work on the IO dispatcher
        @JvmStatic
        fun addMarker(activity: VoiceNavigationActivity, latLng: LatLng?, title: String?) {
            // A null position throws IllegalArgumentException before the map is touched.
            val options = MarkerOptions()
            if (latLng == null) {
                throw IllegalArgumentException("latlng cannot be null - a position is required.")
            }
            options.position(latLng)
            options.title(title)
            // RemoteException from the marker factory is rethrown wrapped in
            // RuntimeRemoteException, as done in onMapReady.
            val descriptor = try {
                BitmapDescriptorFactory.defaultMarker()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            options.icon(descriptor)
            // If the map is still null, no marker is added, yet the work below is launched anyway.
            activity.map?.addMarker(options)
            // This scope is not tied to the activity's lifecycle, so the work is not cancelled
            // when the activity is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                ActivityCoroutine(
                    activity,
                    7
                ).invoke(null)
            }
        }
    }
}
