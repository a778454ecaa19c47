/*
 * Shows a Google map with a place search field, a banner ad and buttons for going back, the
 * compass and the user's location. onCreate requests the map asynchronously and creates the fused
 * location client. It then loads a banner through AdManager, moves in the banner AdManager already
 * holds, or hides the ad area when offline or premium. When the map arrives, onMapReady stores it
 * and calls fetchLastLocation, which asks for fine location permission first and retries from
 * onRequestPermissionsResult once it is granted. Back presses go through showAdAndRun before the
 * default handling runs.
 */
package com.fenberia.penorama.liveearthmap.ui

import app.callback2.ListenerAdapter
import ads.AdManager
import android.Manifest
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
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ClickDispatcher
import app.callbacks2.EditorActionListener
import callbacks.RatingTouchListener
import app.callbacks2.ThreeDClickListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.fenberia.penorama.liveearthmap.R
import app.databinding.ThreeDBinding
import app.ads.callback.ActionDispatcher
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import android.location.Address
import app.databinding2.AdCallback
import java.util.concurrent.CancellationException

class ThreeDActivity : BaseActivity(), OnMapReadyCallback, SearchView.OnQueryTextListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Stays null until onMapReady assigns it.
     */
    var googleMap: GoogleMap? = null
    lateinit var binding: ThreeDBinding
    /**
     * Set in onCreate; fetchLastLocation reads it with a safe call.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null
    var lastLocation: Location? = null
    /** The place search's state, set by the search field's action (EditorActionListener). */
    val isSearchLoading = MutableStateFlow(false)
    val isSearchResultAvailable = MutableStateFlow(false)
    val searchResults = MutableStateFlow<List<Address>>(emptyList())
    /** The map's view, dimmed while search results show. */
    val androidView: View get() = binding.mapFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any listener or hideAdViews can read the lateinit binding.
        binding = ThreeDBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        logScreenView("three_d_activity_on_create")

        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map_fragment) as SupportMapFragment

        // The map arrives later through onMapReady, which is the only shown path into
        // fetchLastLocation besides the permission result.
        mapFragment.getMapAsync(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        binding.editSearch.clearFocus()
        AdConfig.adsEnabled = true
        // Ads show only when the network is up and the user is not premium; otherwise every ad
        // view is hidden.
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val adContainer: ViewGroup = binding.adBannerFrame
            // No banner held yet: the callback gets this screen's container before loadBanner
            // starts, and the loading indicator shows meanwhile.
            if (AdManager.adView == null) {
                AdManager.loadCallback = AdCallback(9, this, adContainer)
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.loadingAd.setVisible()
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this@ThreeDActivity)
            } else {
                adContainer.setVisible()
                binding.loadingAd.setGone()
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                // AdManager.adView is read again inside the try; a null value hides the ad views,
                // and other failures are only logged.
                try {
                    val adView = AdManager.adView
                    if (adView != null) {
                        // Move the already loaded banner into this screen's container
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        adContainer.removeAllViews()
                        adContainer.addView(adView)
                    } else {
                        hideAdViews()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }

        } else {
            hideAdViews()
        }
        binding.backThreeDMap.setOnClickListener(ThreeDClickListener(this, 1))
        binding.btnSearch.setOnClickListener(ClickDispatcher(binding, 14))

        binding.editSearch.setOnTouchListener(RatingTouchListener(binding, 1))

        binding.editSearch.setOnEditorActionListener(EditorActionListener(1, binding, this))

        binding.mapCompassIcon.setOnClickListener(ThreeDClickListener(this, 2))

        binding.myLocationIcon.setOnClickListener(ThreeDClickListener(this, 3))
        hideKeyboard(binding.editSearch)
    }
    /**
     * Hides the banner container, the loading indicator and the frame together, so no empty ad
     * space remains.
     */
    fun hideAdViews() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }
    override fun onMapReady(googleMap: GoogleMap) {
        Log.d("ThreeDActivity", "Map is ready")
        this.googleMap = googleMap

        // Zoom buttons are turned off before the location fetch starts.
        googleMap.uiSettings.isZoomControlsEnabled = false
        val settings = this.googleMap?.uiSettings
        if (settings != null) {
            try {
                settings.isZoomControlsEnabled
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        fetchLastLocation()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false leaves the map's default marker handling in place.
        return false
    }

    fun fetchLastLocation() {
        // Without permission it asks with request code 1 and returns; onRequestPermissionsResult
        // matches that code and calls back in once granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
            return
        }
        // The success listener is bound to this activity, so it is dropped when the activity
        // stops.
        fusedLocationClient?.lastLocation?.addOnSuccessListener(this, ListenerAdapter(ActionDispatcher(this, 15), 24))
    }
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which comes from a cancelled request, or a denial ends here with
        // no new prompt.
        if (requestCode == 1 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            fetchLastLocation()
        }
    }
    override fun onQueryTextSubmit(location: String?): Boolean {
        // The keyboard is hidden only for non-empty text; returning true marks the submit as
        // handled.
        lifecycleScope.launch(Dispatchers.Main + AdConfig.EXCEPTION_HANDLER) {
            if (!location.isNullOrEmpty()) {
                hideKeyboard(binding.editSearch)
            }
        }
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On a press outside the focused EditText's on-screen bounds, focus is cleared and the
        // keyboard hidden. Raw coordinates are used because the rect is global, and the event
        // still goes through normal dispatch.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    // user touched outside EditText
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken , 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
    fun hideKeyboard(view: View) {
        // The safe cast makes this do nothing when the service is unavailable.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // The default back handling runs inside the block that showAdAndRun is given for the
        // "three_d" placement.
        this.showAdAndRun("three_d") {
            super.onBackPressed()
        }
    }
    override fun onResume() {
        super.onResume()

        logScreenView("three_d_activity_on_resume")

        // Hides the keyboard again on each resume, inside lifecycleScope so the work ends with the
        // activity.
        lifecycleScope.launch {
            hideKeyboard(binding.editSearch)
        }
    }
    override fun onPause() {
        super.onPause()
        logScreenView("three_d_activity_on_pause")
    }

    /**
     * Returns Unit as Any so createLazyValue can pass on the result.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    companion object {
        /** The value its touch listener reads before it acts; nothing else uses it. */
        const val defaultCode = 0

        /** The activity's default back handling, for the merged back-press actions. */
        @JvmStatic
        fun createLazyValue(activity: ThreeDActivity): Any = activity.superOnBackPressed()
    }
}
