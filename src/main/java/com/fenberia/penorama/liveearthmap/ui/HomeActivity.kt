/*
 * Runs the home screen: onCreate binds the layout by hand, builds the grid of feature tiles, wires
 * click listeners and sets up the HTTP client, image cache and compass, while onResume places the
 * banner and native ads and refreshes the saved home and office coordinates. Location features go
 * through one chain of checks: location permission, then whether a location provider is on, then
 * the action runs behind an ad via showAdAndRun. When permission is missing, the wanted feature is
 * stored in pendingAction before the permission request, and resumes from other screens and
 * onDestroy clear it. Ad state lives in the AdManager, BannerAdManager and NativeAdManager
 * singletons, whose flags decide whether a load starts or a cached ad is reused.
 */
package com.fenberia.penorama.liveearthmap.ui

import app.gallery.OptionsAdapter
import ads.AdManager
import ads.AdMediaType
import ads.BannerAdManager
import ads.NativeAdManager
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorManager
import android.location.Address
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.q_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaViewController
import app.callbacks.CallbackDispatcher
import app.callbacks.MultiListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.card.MaterialCardView
import com.google.android.play.core.review.ReviewManagerFactory
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.admob_ads.ExitNativeAdListener as NativePreLoadAdLoaderListener
import app.ads.core.AdConfig
import app.ads.core.OrientationSensor
import app.ads.core.PendingAction
import app.ads.core.PremiumBilling
import app.ads.core.hasNetworkConnection
import app.ads.core.hasLocationPermission
import app.ads.core.isActivityAlive
import app.ads.core.isWebViewAvailable
import app.ads.core.logMessage
import app.ads.core.runDebounced
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import app.callbacks2.CompassRotator
import app.callbacks2.ExitDialogFragment
import components.FlowUtils
import app.callbacks2.HomeActivityCoroutine
import app.callbacks2.HomeActivityListener
import app.callbacks2.HomeAdListener
import app.callbacks2.HomeClickHandler
import app.callbacks2.HomeClickListener
import app.callbacks2.HomeLocationCallback
import components.HomeNavigateAction
import app.callbacks2.LocationUpdateCallback
import app.callbacks2.RecyclerSpanSizeLookup
import app.callbacks2.SdkInitTask
import app.databinding.HomeBinding
import app.databinding.SharedPrefUtils
import dialogs.ReviewState
import format.CoordinateFormatter
import app.support.AppComponentHandler
import app.databinding2.ActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.OptionClickListener
import app.options.OptionsModel
import app.ads.listener.HttpClientHolder
import app.ads.listener.ImageCache
import app.ads.listener.TaggedHolder
import okhttp3.Cache
import okhttp3.OkHttpClient
import rating.RateManager
import rating.RatePrefs
import review.ReviewCompleteListener
import util.ViewFinder
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Activity that is also the OptionClickListener handed to OptionsAdapter, so tile taps come back
 * to onOptionSelected. Its state is held in public fields, so helper objects built with `this`
 * (HomeClickHandler, HomeActivityListener, HomeActivityCoroutine and others) can reach it.
 */
class HomeActivity : BaseActivity(), OptionClickListener {
    /**
     * This class only ever sets it to false, always together with resetting pendingAction, when a
     * location action starts, on return from another screen and on destroy.
     */
    var pendingGpsAction: Boolean = false
    /**
     * Raised by beforeStartActivity; onResume reads it once and clears it together with the
     * pending location state.
     */
    var resumedFromSettings = false
    /**
     * When true, showNativeAdIfOnline only makes the ad layout visible again and starts no new
     * load; resetPendingState clears it.
     */
    var nativeAdShown: Boolean = false
    /**
     * Raised by showNativeAdIfOnline just before a native load starts; resetPendingState clears
     * it.
     */
    var nativeAdLoading: Boolean = false
    /**
     * When true, showNativeAdIfOnline hides the ad layout instead of loading, whatever
     * AdConfig.homeNative says.
     */
    var nativeAdDisabled: Boolean = false
    lateinit var binding: HomeBinding
    var compassReady = false
    /**
     * Holds the latest dialog built by showGpsPermissionDialog; onPause dismisses it if it is
     * still showing.
     */
    @JvmField var gpsDialog: Dialog? = null
    /**
     * Set in onCreate only when the device reports a compass sensor; onStart registers it for the
     * accelerometer and magnetometer and onStop unregisters it.
     */
    var compassListener: OrientationSensor? = null
    var homeAddress: String? = null
    var officeAddress: String? = null
    /**
     * onWeatherClicked reads it: null sends the user to the weather screen through
     * openActivityWithAd, while any value runs HomeClickHandler kind 24 instead.
     */
    var currentCity: String? = null
    var lastLocality: String? = null
    var lastAddress: String? = null
    var lastCity: String? = null
    var lastState: String? = null
    var lastCountry: String? = null
    var lastPlace: String? = null
    /** Set once the location rationale dialog has been shown, so it is shown once. */
    var permissionDialogShown = false
    /**
     * Gates the compass work in onCreate, onStart and onStop, so devices without the feature never
     * touch the sensor manager.
     */
    var hasCompass: Boolean = false
    /**
     * Assigned only in requestLocationUpdates; reading it before that first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationRequest: LocationRequest
    /**
     * One fragment instance for the whole activity; onPause dismisses it only when isAdded is
     * true, since dismissing a fragment that was never added would fail.
     */
    val dialogFragmentHost = ExitDialogFragment()
    /**
     * Reassigned on every isLocationEnabled and fetchWeatherLocation call rather than once in
     * onCreate.
     */
    lateinit var locationManager: LocationManager
    /**
     * Nullable, but starts at 0.0 rather than null.
     */
    var lastLatitude: Double? = 0.0
    var lastLongitude: Double? = 0.0
    /**
     * Assigned only in fetchWeatherLocation.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    var locationRequested = false
    /**
     * Created in onCreate; onResume reads the saved home and office coordinates and the InAppRate
     * flag from it, so it must exist before the first onResume.
     */
    lateinit var ratingPrefs: SharedPrefUtils
    /** The settings file, under the name the home screen's listeners use. */
    val sharedPreferences: SharedPrefUtils get() = ratingPrefs
    /**
     * Filled in onCreate with the tiles shown in the options grid, in display order.
     */
    lateinit var optionItems: ArrayList<OptionsModel>
    var optionsAdapter: OptionsAdapter? = null
    /**
     * The feature to resume after the location permission answer; NULL means nothing is waiting.
     * Set just before requestLocationPermission and reset when an action starts or the screen is
     * left.
     */
    var pendingAction: PendingAction = PendingAction.NULL
    /**
     * Registered in a field initializer, so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires; the map of permission to grant result goes to
     * HomeActivityListener kind 0.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        HomeActivityListener(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )
    /**
     * Requests a single permission; the granted flag goes to HomeActivityListener kind 3.
     */
    val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        HomeActivityListener(this, 3) as ActivityResultCallback<Boolean>
    )
    val activityCallback = LocationUpdateCallback(this, 1)
    /**
     * onActivityResult handles only results carrying this request code; any other code is passed
     * to super alone.
     */
    val locationRequestCode = 1555
    /**
     * Chosen in showNativeAdIfOnline from AdConfig.homeNative and used again in populateNativeAd,
     * so the ad is filled with the same layout the container was sized for.
     */
    var adMediaMode: AdMediaType = AdMediaType.WITHOUT_MEDIA

    /**
     * No permission means TIME_ZONE is remembered and permission is requested; location off shows the
     * GPS dialog; otherwise the pending state is cleared and the ad path runs HomeClickHandler 23.
     */
    fun startClockFlow() {
        if (hasLocationPermission()) {
            if (isLocationEnabled()) {
                pendingAction = PendingAction.NULL
                pendingGpsAction = false
                showAdAndRun("Home", HomeClickHandler(this, 23))
            } else {
                showGpsPermissionDialog()
            }
        } else {
            pendingAction = PendingAction.TIME_ZONE
            requestLocationPermission()
        }
    }

    /**
     * Hands the target activity to HomeNavigateAction kind 0, run through showAdAndRun under the
     * screen name "Home".
     */
    fun openActivityWithAd(activity: AppCompatActivity) {
        showAdAndRun("Home", HomeNavigateAction(0, this, activity))
    }

    fun populateNativeAd(ad: NativeAd) {
        // Skips filling when the activity is no longer alive, so an ad that arrives late never
        // touches a finished screen's views. The ad goes into both native containers using the
        // current adMediaMode and the configured accent colour.
        if (isActivityAlive()) {
            NativeAdManager.populateNativeAd(
                this@HomeActivity,
                ad,
                binding.nativeContainer,
                binding.admobNativeContainer,
                adMediaMode,
                AdConfig.accentColor,
                HomeLocationCallback(this, 0)
            )
        }
    }

    /**
     * Preloads the exit-screen ads so the exit dialog can show them without waiting. It returns at
     * once for premium users, and when AdConfig.exitAd is neither 1 nor 2.
     */
    fun preloadExitAds() {
        if (PremiumBilling.isPremium) return

        val count = AdConfig.exitAd
        // exitAd 1 preloads both the exit banner and the exit native ad; 2 preloads only the
        // native ad; any other value preloads nothing.
        if (count == 1 || count == 2) {
            if (count == 1) {
                // AdConfig.exitAd, premium status and network are checked again here; with no
                // connection the banner is skipped but the native preload below still runs.
                if (AdConfig.exitAd == 1 && !PremiumBilling.isPremium && hasNetworkConnection()) {
                    // BannerAdManager keeps one global set of banner flags, so a banner that is
                    // already loading or loaded is left alone and only logged.
                    if (!BannerAdManager.isBannerLoaded && !BannerAdManager.isBannerLoading) {
                        if (BannerAdManager.bannerScreenName == "language"
                            && (BannerAdManager.isBannerLoading || BannerAdManager.isBannerLoaded)
                            && !BannerAdManager.isBannerShown
                        ) {
                            Log.i("banner_ad_log_exit", "BannerAd: Exit preload skipped, language banner pending")
                        } else {
                            val unit = AdConfig.exitBannerRectId
                            // Loads the exit rectangle unit under the screen name "exit" and the
                            // log tag banner_ad_log_exit, passing this activity both as context
                            // and as the final argument.
                            BannerAdManager.loadBannerAd(this, unit, "exit", "banner_ad_log_exit", this)
                        }
                    } else {
                        Log.i(
                            "banner_ad_log_exit",
                            "BannerAd: Exit preload skipped, banner already loading or loaded"
                        )
                    }
                }
            }
            val nativeCount = AdConfig.exitAd
            if (nativeCount == 1 || nativeCount == 2) {
                // Stops when an exit native ad is cached or a request is in flight, so repeated
                // calls from onCreate never stack up duplicate requests.
                if (NativeAdManager.exitNativeAd != null || NativeAdManager.exitAdLoading) {
                    Log.i("native_ad_log", "PreLoadNative: Exit native preload skipped, already loading or loaded")
                    return
                }
                val nativeBannerUnitId = AdConfig.admobNativeExitId
                if (NativeAdManager.exitNativeAd != null || NativeAdManager.exitAdLoading) {
                    Log.i("native_ad_log", "PreLoadNative: Exit native ad is already loaded or loading")
                    return
                }
                if (PremiumBilling.isPremium) {
                    NativeAdManager.adPreferences?.onAdFailedToLoad("PREMIUM")
                } else {
                    if (isWebViewAvailable()) {
                        Log.i("native_ad_log", "PreLoadNative: Exit Native Loading Native Ad with ID: $nativeBannerUnitId")
                        // The loading flag is raised before loadAd, so any further call made while
                        // this request is pending returns at the guard above.
                        NativeAdManager.exitAdLoading = true
                        // The loaded ad goes to AppComponentHandler kind 22 and load events go to
                        // the exit native listener; the AdChoices icon is pinned to the top-right
                        // corner.
                        val adLoader = AdLoader.Builder(this, nativeBannerUnitId)
                            .forNativeAd(AppComponentHandler(22))
                            .withAdListener(NativePreLoadAdLoaderListener(this, this))
                            .withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .build()
                            )
                            .build()
                        // Builds "exit_native_requested"; Locale.ROOT keeps the lowercasing from
                        // depending on the device language.
                        val eventName = "Exit".lowercase(Locale.ROOT) + "_native_requested"
                        // A failure in event logging is only written to the log, so the ad request
                        // below still goes out; CancellationException is rethrown so that
                        // cancellation is never swallowed here.
                        try {
                            ViewFinder.logEvent(this, eventName)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            logMessage(e.localizedMessage)
                        }
                        adLoader.loadAd(AdRequest.Builder().build())
                        return
                    }
                    // Without a usable WebView no native request is made, and the failure is
                    // reported to any listener set in NativeAdManager.adPreferences.
                    NativeAdManager.adPreferences?.onAdFailedToLoad("WEBVIEW_UNSUPPORTED")
                }
            }
        }
    }

    /**
     * Logs the dialog event before launching; only fine location is asked for, and the answer
     * arrives at the callback of locationPermissionLauncher.
     */
    fun requestLocationPermission() {
        logCustomEvent("permission_location_dialog_displayed")
        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION, null)
    }

    /**
     * Clears the native-ad flags and returns the media mode to WITHOUT_MEDIA, so the next
     * showNativeAdIfOnline starts a fresh load instead of just showing the layout again.
     */
    fun resetPendingState() {
        nativeAdShown = false
        nativeAdLoading = false
        nativeAdDisabled = false
        adMediaMode = AdMediaType.WITHOUT_MEDIA
    }

    fun onWeatherClicked() {
        logCustomEvent("weather_click")
        // Offline: the user is told there is no internet but still lands on the weather screen,
        // directly and without an ad or any location check.
        if (!isInternetAvailable()) {
            Toast.makeText(
                this,
                this.resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            resetPendingState()
            val intent = Intent(
                this,
                WeatherActivity::class.java
            )
            this.startActivity(intent)
            return
        }
        val hasFineLocation = hasLocationPermission()
        // Online with permission and a location provider on, the pending state is cleared before
        // the action; a missing provider shows the GPS dialog, and a missing permission remembers
        // WEATHER_FORECAST and asks for it.
        if (hasFineLocation) {
            when {
                isLocationEnabled() -> {
                    Log.i("weathercity", "City is $currentCity ")
                    pendingAction = PendingAction.NULL
                    pendingGpsAction = false
                    if (currentCity == null) {
                        // A new WeatherActivity instance is passed as the target, which is how
                        // openActivityWithAd receives its destination.
                        openActivityWithAd(WeatherActivity())
                    } else {
                        showAdAndRun("Home", HomeClickHandler(this, 24))
                    }
                }

                else -> {
                    showGpsPermissionDialog()
                }
            }
        } else {
            pendingAction = PendingAction.WEATHER_FORECAST
            requestLocationPermission()
        }
    }

    /**
     * Tapping outside a focused text field clears its focus and hides the soft keyboard; touches
     * inside the field keep both.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val cur = currentFocus
            if (cur is EditText) {
                val outRect = Rect()
                // Compares the field's visible rectangle with the touch's raw position, both taken
                // as whole pixels.
                cur.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    cur.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(cur.windowToken, 0)
                }
            }
        }
        // The event is always passed on to super, so the tap still reaches whatever view lies
        // under it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Matches the chosen tile by its localized title, read from the same string resources used to
     * build optionItems, so the two stay in step in every language. The when takes the first
     * match, so if two titles translate to the same text only the earlier branch runs; an unknown
     * title does nothing. Every branch goes through runDebounced, so rapid repeated taps are
     * damped.
     */
    override fun onOptionSelected(optionId: String) {
        Log.d("optionCallBackPosition", "optionCallBackPosition: called ")
        when (optionId) {
            this.resources.getString(R.string.street_view) -> runDebounced(HomeClickHandler(this, 8))
            this.resources.getString(R.string.live_cam) -> runDebounced(HomeClickHandler(this, 14))
            this.resources.getString(R.string.three_d_map) -> runDebounced(HomeClickHandler(this, 15))
            this.resources.getString(R.string.voice_navigation) -> runDebounced(HomeClickHandler(this, 16))
            this.resources.getString(R.string.weather) -> runDebounced(HomeClickHandler(this, 17))
            this.resources.getString(R.string.nearby_places) -> runDebounced(HomeClickHandler(this, 18))
            this.resources.getString(R.string.current_location) -> runDebounced(HomeClickHandler(this, 19))
            this.resources.getString(R.string.speedometer) -> runDebounced(HomeClickHandler(this, 20))
            this.resources.getString(R.string.navigation) -> runDebounced(HomeClickHandler(this, 21))
            this.resources.getString(R.string.famous_places) -> runDebounced(HomeClickHandler(this, 22))
            this.resources.getString(R.string.compass) -> runDebounced(HomeClickHandler(this, 9))
            this.resources.getString(R.string.world_clock) -> runDebounced(HomeClickHandler(this, 10))
            this.resources.getString(R.string.currency_converter) -> runDebounced(HomeClickHandler(this, 11))
            this.resources.getString(R.string.most_visited_places) -> runDebounced(HomeClickHandler(this, 12))
            this.resources.getString(R.string.famous_mountains) -> runDebounced(HomeClickHandler(this, 13))
        }
    }

    /**
     * Decides whether the home native ad loads, shows again or stays hidden. It proceeds only for
     * non-premium users on a network with Wi-Fi, cellular or Ethernet transport, and only when
     * AdConfig.homeNative is 1 or 2 and the native ad is not disabled.
     */
    fun showNativeAdIfOnline() {
        if (!PremiumBilling.isPremium) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            if (network != null) {
                val capabilities = cm.getNetworkCapabilities(network)
                // Judges being online by transport type, unlike isInternetAvailable, which checks
                // the internet capability.
                val isOnline = capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
                if (isOnline) {
                    val style = AdConfig.homeNative
                    // homeNative 1 picks the no-media layout and 2 picks WITH_MEDIA_6A; any
                    // other value, or a disabled native ad, falls through and hides the ad layout.
                    if ((style == 1 || style == 2) && !nativeAdDisabled) {
                        adMediaMode = if (style == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                        // An ad that was already shown is just made visible again; no new load
                        // starts until resetPendingState clears the flag.
                        if (nativeAdShown) {
                            binding.adLayout.visibility = View.VISIBLE
                            return
                        }
                        nativeAdLoading = true
                        // The containers are sized for the chosen media mode before anything is
                        // loaded, and requestLayout makes the new sizes apply at once.
                        NativeAdManager.applyNativeAdSize(
                            this@HomeActivity,
                            binding.nativeContainer,
                            binding.admobNativeContainer,
                            binding.nativeBorder,
                            adMediaMode
                        )
                        binding.root.requestLayout()

                        val secondaryNativeContainer: View = binding.nativeBorder
                        if (AdConfig.showAdsEnabled) {
                            val borderColor = AdConfig.primaryColor
                            // A non-blank primaryColor must be a colour string Color.parseColor
                            // accepts, such as "#FF5722", or it throws IllegalArgumentException; a
                            // blank one keeps the border's existing tint.
                            if (borderColor.isNotBlank()) {
                                secondaryNativeContainer.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor(borderColor))
                            }
                            secondaryNativeContainer.visibility = View.VISIBLE
                        } else {
                            secondaryNativeContainer.visibility = View.GONE
                        }

                        // Clearing an old ad view is best effort: a failure is only logged and the
                        // load still starts.
                        try {
                            binding.admobNativeContainer.removeAllViews()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            logMessage(e.localizedMessage)
                        }
                        // The loading label shows in the container until the ad is placed.
                        binding.nativeContainer.visibility = View.VISIBLE
                        binding.nativeLoadingAd.visibility = View.VISIBLE
                        binding.adLayout.visibility = View.VISIBLE

                        // Every NativeAdManager callback is cleared before this load, so listeners
                        // set by other screens are not called for it. The load then runs as
                        // HomeActivityCoroutine kind 0 in lifecycleScope, which is cancelled when
                        // the activity is destroyed.
                        NativeAdManager.innerCallback = null
                        NativeAdManager.adPreferences = null
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.secondaryCallback = null
                        NativeAdManager.featureThreeCallback = null
                        NativeAdManager.fullScreenCallback = null
                        NativeAdManager.languageCallback = null
                        lifecycleScope.launch(block = HomeActivityCoroutine(this, null, 0))
                        return
                    }
                }
            }
        }
        // Reached for premium users, with no active network, with none of the three transports,
        // with a homeNative other than 1 or 2, or when nativeAdDisabled is true.
        binding.adLayout.visibility = View.GONE
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == locationRequestCode) {
            if (resultCode == RESULT_OK) {
                Log.i("LOCATION_TAG", "onActivityResult: RESULT OK")
                // On RESULT_OK, HomeActivityCoroutine kind 4 runs in a new scope on the IO
                // dispatcher, not in lifecycleScope as the other launches here; any other result
                // only shows a short "location unavailable" toast.
                CoroutineScope(Dispatchers.IO).launch(block = HomeActivityCoroutine(this, null, 4))
            } else {
                Log.i("LOCATION_TAG", "onActivityResult: RESULT ERROR")
                Toast.makeText(
                    this,
                    getString(R.string.msg_location_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the screen, records analytics counters and initialises shared helpers. The order
     * matters: binding must exist before any view is touched, ratingPrefs must exist before the
     * first onResume, and the compass listener must be set before onStart registers it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so setContentView below attaches the
        // root itself.
        val rootView = layoutInflater.inflate(R.layout.activity_home, null, false)
        // Each lookup records its id so that a missing view can be reported by name
        var missingId = R.id.adBannerFrame
        var homeBinding: HomeBinding? = null
        // A do-while(false) used as a breakable block: the first missing view breaks out with
        // homeBinding still null and missingId naming that view.
        do {
            val adBannerFrame = ViewFinder.findChildViewById(R.id.adBannerFrame, rootView) as FrameLayout? ?: break
            missingId = R.id.adLayout
            val adLayout = ViewFinder.findChildViewById(R.id.adLayout, rootView) as ConstraintLayout? ?: break
            missingId = R.id.addMoreCard
            val addMoreCard = ViewFinder.findChildViewById(R.id.addMoreCard, rootView) as MaterialCardView? ?: break
            missingId = R.id.admob_native_container
            val admobNativeContainer =
                ViewFinder.findChildViewById(R.id.admob_native_container, rootView) as FrameLayout? ?: break
            missingId = R.id.bannerContainer
            val bannerContainer =
                ViewFinder.findChildViewById(R.id.bannerContainer, rootView) as ConstraintLayout? ?: break
            missingId = R.id.gpsCameraView
            val gpsCameraView = ViewFinder.findChildViewById(R.id.gpsCameraView, rootView) as ImageView? ?: break
            missingId = R.id.homeLocation
            val homeLocation = ViewFinder.findChildViewById(R.id.homeLocation, rootView) as TextView? ?: break
            missingId = R.id.homeLocationCard
            val homeLocationCard =
                ViewFinder.findChildViewById(R.id.homeLocationCard, rootView) as MaterialCardView? ?: break
            missingId = R.id.iconAddMOre
            // iconAddMOre, iconHome, iconOffice, lsv and scroll_home must exist in the layout but
            // are not kept in HomeBinding.
            ViewFinder.findChildViewById(R.id.iconAddMOre, rootView) as ImageView? ?: break
            missingId = R.id.iconHome
            ViewFinder.findChildViewById(R.id.iconHome, rootView) as ImageView? ?: break
            missingId = R.id.iconOffice
            ViewFinder.findChildViewById(R.id.iconOffice, rootView) as ImageView? ?: break
            missingId = R.id.loadingAd
            val loadingAd = ViewFinder.findChildViewById(R.id.loadingAd, rootView) as TextView? ?: break
            missingId = R.id.lsv
            ViewFinder.findChildViewById(R.id.lsv, rootView) as TextView? ?: break
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = rootView as ConstraintLayout
            missingId = R.id.nativeBorder
            val nativeBorder = ViewFinder.findChildViewById(R.id.nativeBorder, rootView) ?: break
            missingId = R.id.native_container
            val nativeContainer =
                ViewFinder.findChildViewById(R.id.native_container, rootView) as ConstraintLayout? ?: break
            missingId = R.id.nativeLoadingAd
            val nativeLoadingAd = ViewFinder.findChildViewById(R.id.nativeLoadingAd, rootView) as TextView? ?: break
            missingId = R.id.officeLocation
            val officeLocation = ViewFinder.findChildViewById(R.id.officeLocation, rootView) as TextView? ?: break
            missingId = R.id.officeLocationCard
            val officeLocationCard =
                ViewFinder.findChildViewById(R.id.officeLocationCard, rootView) as MaterialCardView? ?: break
            missingId = R.id.optionsRV
            val optionsRV = ViewFinder.findChildViewById(R.id.optionsRV, rootView) as RecyclerView? ?: break
            missingId = R.id.pro_home
            val proHome = ViewFinder.findChildViewById(R.id.pro_home, rootView) as ImageView? ?: break
            missingId = R.id.scroll_home
            ViewFinder.findChildViewById(R.id.scroll_home, rootView) as NestedScrollView? ?: break
            missingId = R.id.setting_home
            val settingHome = ViewFinder.findChildViewById(R.id.setting_home, rootView) as ImageView? ?: break
            missingId = R.id.textAdd
            val textAdd = ViewFinder.findChildViewById(R.id.textAdd, rootView) as TextView? ?: break
            missingId = R.id.textHome
            val textHome = ViewFinder.findChildViewById(R.id.textHome, rootView) as TextView? ?: break
            missingId = R.id.textOffice
            val textOffice = ViewFinder.findChildViewById(R.id.textOffice, rootView) as TextView? ?: break
            missingId = R.id.view_home
            val viewHome = ViewFinder.findChildViewById(R.id.view_home, rootView) ?: break
            // Arguments are positional, so this order must match the HomeBinding constructor;
            // views found above but left out here are simply dropped.
            homeBinding = HomeBinding(
                root, adBannerFrame, adLayout, addMoreCard,
                admobNativeContainer, bannerContainer, gpsCameraView, homeLocation, homeLocationCard,
                loadingAd, nativeBorder, nativeContainer, nativeLoadingAd, officeLocation,
                officeLocationCard, optionsRV, proHome, settingHome, textAdd,
                textHome, textOffice, viewHome
            )
        } while (false)
        // Reports the first view that was not found by its resource name, for example
        // "...:id/optionsRV" when the grid is missing from the layout.
        binding = homeBinding
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        setContentView(binding.root)

        val textViews = listOf(
            binding.textHome,
            binding.homeLocation,
            binding.textOffice,
            binding.officeLocation,
            binding.textAdd
        )
        // Puts the five labels in the selected state, which is what TextView needs before marquee
        // ellipsizing will scroll.
        for (textView in textViews) {
            textView.isSelected = true
        }
        // The notification permission exists only from Android 13 (TIRAMISU); older versions, and
        // users who already granted it, skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e("iiiii", " thisssss---log")
            logCustomEvent("permission_notification_dialog_displayed")
            notificationPermissionLauncher.launch(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                null
            )
        } else {
            Log.e("iiiii", " thisssss")
        }

        // A fresh screen starts with no remembered location action.
        pendingAction = PendingAction.NULL
        pendingGpsAction = false
        // Publishes the screen's FlowUtils through the companion, where holder returns it;
        // onDestroy sets it back to null.
        activeHomeState = FlowUtils(this)
        lifecycleScope.launch(block = HomeActivityCoroutine(this, null, 6))

        AdConfig.homeScreenOpened = true
        // Counts this launch once and then releases the rating helper's held references
        if (!RateManager.isMonitored) {
            // The flag is set before the work, so while it stays true later launches of this
            // screen skip the whole block.
            RateManager.isMonitored = true
            if (RateManager.prefs == null) {
                RateManager.prefs = RatePrefs()
            }
            val ratePrefs = RateManager.prefs
            if (ratePrefs != null) {
                if (ratePrefs.preferences == null) {
                    ratePrefs.preferences = getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
                }
                val preferences = ratePrefs.preferences
                if (preferences != null) {
                    val editor = preferences.edit()
                    if (ratePrefs.preferences == null) {
                        ratePrefs.preferences = getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
                    }
                    val current = ratePrefs.preferences
                    // runCount defaults to 1 when absent, so the first counted launch stores 2,
                    // and a stored 5 becomes 6.
                    editor.putInt("runCount", (current?.getInt("runCount", 1) ?: 1) + 1)
                    editor.apply()
                }
            }
            // After counting, every reference held by RateManager and ReviewState is dropped,
            // including the preferences just used.
            val dialogHolder = RateManager.dialogHolder
            if (dialogHolder != null) {
                dialogHolder.owner = null
                dialogHolder.listener = null
            }
            RateManager.dialogHolder = null
            val clearedPrefs = RateManager.prefs
            if (clearedPrefs != null) {
                clearedPrefs.preferences = null
            }
            RateManager.prefs = null
            RateManager.activityRef = null
            RateManager.dialogRef = null
            RateManager.rateListener = null
            RateManager.dismissListener = null
            ReviewState.pendingActivity = null
            ReviewState.pendingListener = null
            ReviewState.isPending = false
        }

        // Exit ads start preloading as soon as the screen opens.
        preloadExitAds()

        // Window insets for the root view are handled by MultiListener kind 24.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, MultiListener(24))

        logCustomEvent("home_screen_displayed")

        // homeOpenCount grows by one on each onCreate. Stored 0 gives count 1, logs
        // home_first_time and saves 1; stored 10 gives 11, logs nothing and saves 11, so later
        // launches keep counting silently. The else branch is reached only when count is 0 or
        // below, that is a negative stored value, and then nothing is saved.
        val prefs = getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
        val count = prefs.getInt("homeOpenCount", 0) + 1
        run countBlock@{
            if (count <= 10) {
                when (count) {
                    1 -> logCustomEvent("home_first_time")
                    2 -> logCustomEvent("home_second_time")
                    3 -> logCustomEvent("home_third_time")
                    4 -> logCustomEvent("home_four_time")
                    5 -> logCustomEvent("home_five_time")
                    6 -> logCustomEvent("home_six_time")
                    7 -> logCustomEvent("home_seven_time")
                    8 -> logCustomEvent("home_eight_time")
                    9 -> logCustomEvent("home_nine_time")
                    10 -> logCustomEvent("home_ten_time")
                    else -> return@countBlock
                }
            }
            getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE).edit {
                putInt("homeOpenCount", count)
            }
        }

        val prefs1 = getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
        // Absent firstTime counts as true, so the very first launch writes false and every later
        // launch finds it already false.
        val isFirstTime = prefs1.getBoolean("firstTime", true)
        if (isFirstTime) {
            // mark as launched
            val prefs2 = getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
            prefs2.edit { putBoolean("firstTime", false) }
        }
        // The upgrade icon shows only to users who are not premium.
        if (!PremiumBilling.isPremium) {
            binding.proHome.visibility = View.VISIBLE
        } else {
            binding.proHome.visibility = View.GONE
        }

        ratingPrefs = SharedPrefUtils(this)

        // The grid's tiles, each an icon, a title from string resources and a colour;
        // onOptionSelected identifies taps by these titles, so a tile's title and its branch must
        // use the same resource.
        optionItems = ArrayList()
        optionItems.add(
            OptionsModel(
                R.drawable.street_view_icon,
                resources.getString(R.string.street_view),
                R.color.street_view_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.live_cam_icon,
                resources.getString(R.string.live_cam),
                R.color.live_cam_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.three_d_icon,
                resources.getString(R.string.three_d_map),
                R.color.three_d_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.voice_nav_icon,
                resources.getString(R.string.voice_navigation),
                R.color.voice_nav_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.weather_icon,
                resources.getString(R.string.weather),
                R.color.weather_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.near_by_icon,
                resources.getString(R.string.nearby_places),
                R.color.nearby_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.current_loc_icon,
                resources.getString(R.string.current_location),
                R.color.current_loca_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.navigation_icon,
                resources.getString(R.string.navigation),
                R.color.nav_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.famous_place_icon,
                resources.getString(R.string.famous_places),
                R.color.fam_place_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.compass_icon,
                resources.getString(R.string.compass),
                R.color.compass_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.world_clock_icon,
                resources.getString(R.string.world_clock),
                R.color.clock_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.currency_conv_icon,
                resources.getString(R.string.currency_converter),
                R.color.curr_conv_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.most_visited_icon,
                resources.getString(R.string.most_visited_places),
                R.color.visited_color
            )
        )
        optionItems.add(
            OptionsModel(
                R.drawable.famous_mountain_icon,
                resources.getString(R.string.famous_mountains),
                R.color.fam_mountain_color
            )
        )

        // Three columns, with per-item span sizes decided by RecyclerSpanSizeLookup kind 2.
        val layoutManager = GridLayoutManager(this, 3)
        binding.optionsRV.layoutManager = layoutManager
        layoutManager.spanSizeLookup = RecyclerSpanSizeLookup(this, 2)

        // This activity is passed both as context and as the OptionClickListener, and "Home" as
        // the screen name that onResumeFragments also uses for refreshAd.
        optionsAdapter = OptionsAdapter(optionItems, this, false, 0, 0, this, "Home")
        binding.optionsRV.adapter = optionsAdapter
        optionsAdapter?.notifyDataSetChanged()

        val lang = applicationContext.applicationContext
        // Replaces the shared HTTP client on every onCreate: a 10 MiB disk cache (10 × 1024 × 1024
        // = 10,485,760 bytes) in cacheDir/cache_an and 60-second connect, read and write timeouts.
        HttpClientHolder.client = OkHttpClient().newBuilder()
            .cache(Cache(File(lang.cacheDir, "cache_an"), 10L * 1024L * 1024L))
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
        TaggedHolder.getInstance()

        // Double-checked locking creates the shared ImageCache once across threads; a cacheSize of
        // zero or less throws IllegalArgumentException instead.
        if (ImageCache.instance == null) {
            synchronized(ImageCache::class.java) {
                if (ImageCache.instance == null) {
                    if (ImageCache.cacheSize <= 0) {
                        throw IllegalArgumentException("maxSize <= 0")
                    }
                    LinkedHashMap<Any, Any>(0, 0.75f, true)
                    val imageCache = ImageCache()
                    HashMap<Any, Any>()
                    HashMap<Any, Any>()
                    Handler(Looper.getMainLooper())
                    BitmapFactory.Options()
                    ImageCache.instance = imageCache
                }
            }
        }
        isInternetAvailable()
        // Only devices that report a compass feature get an OrientationSensor with a
        // CompassRotator listener, after which SdkInitTask is queued on the UI thread.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            hasCompass = true
            val sensorService =
                getSystemService(SENSOR_SERVICE) as SensorManager
            val orientationSensor = OrientationSensor(this)
            compassListener = orientationSensor
            orientationSensor.listener = CompassRotator()
            runOnUiThread(SdkInitTask(this))
        }
        // Header and card taps go to HomeClickListener: kind 3 for the upgrade icon, 4 for
        // settings, 5 for home, 6 for office, 7 for the add card and 0 for the GPS camera.
        binding.proHome.setOnClickListener(
            HomeClickListener(this, 3)
        )
        binding.settingHome.setOnClickListener(HomeClickListener(this, 4))
        binding.homeLocationCard.setOnClickListener(HomeClickListener(this, 5))
        binding.officeLocationCard.setOnClickListener(HomeClickListener(this, 6))
        binding.addMoreCard.setOnClickListener(HomeClickListener(this, 7))
        binding.gpsCameraView.setOnClickListener(HomeClickListener(this, 0))

        // Registered with this activity as lifecycle owner, so the back callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            androidx.fragment.app.u0_2(this, 1)
        )
    }

    override fun onDestroy() {
        // Drops the companion's FlowUtils for this screen and any remembered location action
        // before the activity goes away.
        activeHomeState = null
        pendingGpsAction = false
        pendingAction = PendingAction.NULL
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any open dialog while the screen is in the background; the checks avoid
        // dismissing a dialog that is not showing or a fragment that is not added.
        gpsDialog?.takeIf { it.isShowing }?.dismiss()
        if (dialogFragmentHost.isAdded) {
            dialogFragmentHost.dismiss()
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Refreshes everything that may have changed while another screen was on top: pending state,
     * banner, native ad, saved coordinates, the in-app review request and location updates.
     */
    override fun onResume() {
        super.onResume()
        if (resumedFromSettings) {
            resumedFromSettings = false
            pendingGpsAction = false
            pendingAction = PendingAction.NULL
        }

        // Banner handling takes one of three paths: place a preloaded banner, load a new one when
        // AdManager has none, or re-attach the AdManager banner that already exists. Offline or
        // premium users get the banner area hidden.
        if (BaseActivity.isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val bannerContainer: ViewGroup = binding.adBannerFrame
            val retry: View = binding.loadingAd
            val onBanner0Loaded = HomeClickHandler(this, 0)
            val onFailed = HomeClickHandler(this, 1)
            // A preload is in progress, has produced a view and has not failed, so that view is
            // used rather than starting a second load.
            if (AdManager.isPreloading && AdManager.preloadedBanner != null && !AdManager.isPreloadFailed) {
                bannerContainer.removeAllViews()
                retry.visibility = View.VISIBLE
                AdManager.preloadedBanner?.let { bannerAd ->
                    (bannerAd.parent as? ViewGroup)?.removeView(bannerAd)
                    bannerContainer.removeAllViews()
                    bannerContainer.addView(bannerAd)
                }
                // Preload already finished: the banner becomes AdManager's current view and
                // HomeClickHandler kind 0 runs at once. Otherwise MediaViewController keeps the
                // loading label with the success and failure handlers (kinds 0 and 1) in
                // pendingLoadCallback, to be called when the preload ends.
                if (AdManager.isPreloaded) {
                    retry.visibility = View.GONE
                    AdManager.adView = AdManager.preloadedBanner
                    AdManager.isPreloading = false
                    onBanner0Loaded.invoke()
                } else {
                    AdManager.pendingLoadCallback = MediaViewController(
                        retry,
                        onBanner0Loaded,
                        onFailed
                    )
                }
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
            } else {
                // Any unusable preload is abandoned here, so the later paths never pick it up.
                AdManager.isPreloading = false
                if (AdManager.adView == null) {
                    // No banner exists yet: the listener is attached before loadBanner, and the
                    // loading label shows while the frame is emptied.
                    AdManager.bannerLoadListener = ActivityBinding(
                        7,
                        this,
                        bannerContainer
                    )
                    binding.bannerContainer.setVisible()
                    binding.adBannerFrame.setVisible()
                    binding.loadingAd.setVisible()
                    binding.adBannerFrame.removeAllViews()
                    AdManager.loadBanner(this)
                } else {
                    bannerContainer.setVisible()
                    binding.bannerContainer.setVisible()
                    binding.loadingAd.setGone()
                    binding.bannerContainer.setVisible()
                    binding.adBannerFrame.setVisible()
                    // The existing banner is moved into this screen's frame; if adView became null
                    // meanwhile the banner area is hidden, and any failure is only logged.
                    try {
                        AdManager.adView?.let { ad ->
                            (ad.parent as? ViewGroup)?.removeView(ad)
                            bannerContainer.removeAllViews()
                            bannerContainer.addView(ad)
                        } ?: hideBannerAd()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        logMessage(e.localizedMessage)
                    }
                }
            }
        } else {
            hideBannerAd()
        }
        // Runs after the banner, whatever path the banner took.
        showNativeAdIfOnline()

        // A stored value of 0 means "not set", so coordinates show only when both latitude and
        // longitude are non-zero; a saved point at latitude 0 never replaces the label. The third
        // argument to the formatter is 4.
        if (ratingPrefs.homeLatitude() != 0F) {
            if (ratingPrefs.homeLongitude() != 0F) {
                binding.homeLocation.text = CoordinateFormatter.format(
                    ratingPrefs.homeLatitude(),
                    ratingPrefs.homeLongitude(),
                    4
                )
            }
        }

        if (ratingPrefs.officeLatitude() != 0F) {
            if (ratingPrefs.officeLongitude() != 0F) {
                binding.officeLocation.text = CoordinateFormatter.format(
                    ratingPrefs.officeLatitude(),
                    ratingPrefs.officeLongitude(),
                    4
                )
            }
        }

        // Runs only when both adsEnabled and consentRequired are true, and adsEnabled is set to
        // false first, so the review flow is requested at most once until something sets the flag
        // again. It is skipped once the InAppRate preference is true or when offline.
        if (AdConfig.adsEnabled) {
            if (AdConfig.consentRequired) {
                AdConfig.adsEnabled = false
                if (!(ratingPrefs.preferences as SharedPreferences).getBoolean("InAppRate", false)) {
                    val isInternetAvailable = isInternetAvailable()
                    if (isInternetAvailable) {
                        val context = applicationContext ?: this
                        val reviewManager = ReviewManagerFactory.create(context)
                        // The review flow result goes to ReviewCompleteListener kind 6 with the
                        // manager and this activity.
                        reviewManager.requestReviewFlow()
                            .addOnCompleteListener(
                                ReviewCompleteListener(
                                    6, reviewManager,
                                    this
                                )
                            )
                    }
                }
            }
        }
        // Location updates restart on each resume, only with permission, an enabled provider and
        // internet; when only internet is missing a toast says so, and the other cases stay
        // silent.
        if (hasLocationPermission()) {
            if (isLocationEnabled()) {
                if (isInternetAvailable()) {
                    requestLocationUpdates()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Lets the adapter refresh the ads it shows under the "Home" screen name.
        optionsAdapter?.refreshAd("Home")
    }

    override fun onStart() {
        super.onStart()
        // Listens to both the accelerometer and the magnetometer at game rate while visible;
        // onStop removes both registrations in a single unregisterListener call.
        if (hasCompass) {
            compassListener?.apply {
                val manager = sensorManager
                manager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
                manager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (hasCompass) {
            compassListener?.apply {
                val manager = sensorManager
                manager?.unregisterListener(this)
            }
        }
    }

    /**
     * A cached inner native ad is shown at once. Otherwise, while the activity is alive,
     * HomeAdListener kind 1 becomes NativeAdManager's inner callback, replacing any earlier one,
     * and a load with the home unit id starts only if none is already running.
     */
    fun loadNativeAd() {
        NativeAdManager.innerNativeAd?.let { ad ->
            populateNativeAd(ad)
            return
        }

        if (!isActivityAlive()) {
            return
        }
        NativeAdManager.innerCallback = HomeAdListener(this, 1)
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeHomeId, "Home", this)
        }
    }

    /**
     * Checks run in order: internet, then permission, then an enabled location provider. Example:
     * online with permission but GPS and network location off shows the GPS dialog; online without
     * permission stores the given action and asks for permission; offline only shows a toast.
     */
    fun openWithLocationAction(activity: AppCompatActivity, action: PendingAction) {
        if (isInternetAvailable()) {
            if (hasLocationPermission()) {
                if (isLocationEnabled()) {
                    pendingAction = PendingAction.NULL
                    pendingGpsAction = false
                    logCustomEvent("home_gps_camera_clicked")
                    openActivityWithAd(activity)
                    return
                }
                showGpsPermissionDialog()
                return
            }
            pendingAction = action
            requestLocationPermission()
            return
        }
        Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
    }

    /**
     * Same permission and provider chain as the other location actions; when ready it runs
     * HomeClickHandler kind 25 behind an ad, and without permission it remembers HOME_LOCATION.
     */
    fun onHomeLocationClicked() {
        when {
            hasLocationPermission() -> {
                if (isLocationEnabled()) {
                    pendingAction = PendingAction.NULL
                    pendingGpsAction = false
                    showAdAndRun("Home", HomeClickHandler(this, 25))
                } else {
                    showGpsPermissionDialog()
                }
            }

            else -> {
                pendingAction = PendingAction.HOME_LOCATION

                requestLocationPermission()
            }
        }
    }

    /**
     * Mirror of onHomeLocationClicked for the office card: HomeClickHandler kind 26 when ready,
     * OFFICE_LOCATION remembered otherwise.
     */
    fun onOfficeLocationClicked() {
        when {
            hasLocationPermission() -> {
                if (isLocationEnabled()) {
                    pendingAction = PendingAction.NULL
                    pendingGpsAction = false
                    showAdAndRun("Home", HomeClickHandler(this, 26))
                } else {
                    showGpsPermissionDialog()
                }
            }

            else -> {
                pendingAction = PendingAction.OFFICE_LOCATION

                requestLocationPermission()
            }
        }
    }

    /** Another screen is opened from home: on return, onResume drops any remembered action. */
    fun beforeStartActivity() {
        resumedFromSettings = true
    }

    /**
     * Another name for fetchWeatherLocation.
     */
    fun getWeatherInfo() = fetchWeatherLocation()

    /** The addresses found for the current location go to q_2 kind 8, which keeps the city and asks for its weather. */
    suspend fun showAddress(addresses: List<Address>?) {
        q_2(addresses, this, 8)(null)
    }

    /**
     * Asks the fused provider for the last known location and passes it to HomeLocationCallback
     * kind 1, wrapped in CallbackDispatcher kind 20. Having neither fine nor coarse permission
     * returns silently, and an exception while adding the listener only shows a toast.
     */
    fun fetchWeatherLocation() {
        Log.i("PERMISSION_TAG", "getCurrentLocationForWeather: called 0")
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        Log.i("PERMISSION_TAG", "getCurrentLocationForWeather: called 1")
        fusedLocationClient.lastLocation
        Log.i("PERMISSION_TAG", "getCurrentLocationForWeather: called 2")

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        Log.i("PERMISSION_TAG", "getCurrentLocationForWeather: called 3")
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        try {
            // The listener is tied to this activity, so the Play services task drops it when the
            // activity stops.
            fusedLocationClient.lastLocation.addOnSuccessListener(
                this,
                CallbackDispatcher(HomeLocationCallback(this, 1), 20)
            )
        } catch (exception: Exception) {
            Toast.makeText(this, getString(R.string.msg_location_unavailable), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Builds a high-accuracy request every 10 seconds, accepting updates as often as every 5
     * seconds, and asks the settings client whether the device settings allow it. The result goes
     * to HomeActivityListener kind 1; this method itself starts no updates.
     */
    fun requestLocationUpdates() {
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10_000L
            fastestInterval = 5_000L
        }
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(this)
        settingsClient.checkLocationSettings(settingsRequest.build())
            .addOnCompleteListener(HomeActivityListener(this, 1) as OnCompleteListener<LocationSettingsResponse>)
    }

    /**
     * Builds and shows the dialog asking the user to turn location on. The view lookups follow the
     * same breakable-block pattern as onCreate; a missing view throws NullPointerException naming
     * it.
     */
    fun showGpsPermissionDialog() {
        val dialogView = layoutInflater.inflate(R.layout.gps_permission_alert_dialog, null, false)
        var missingId = R.id.btnAllow
        do {
            val btnAllow = ViewFinder.findChildViewById(R.id.btnAllow, dialogView) as TextView? ?: break
            missingId = R.id.btnCancel
            val btnCancel = ViewFinder.findChildViewById(R.id.btnCancel, dialogView) as TextView? ?: break
            missingId = R.id.main
            ViewFinder.findChildViewById(R.id.main, dialogView) as ConstraintLayout? ?: break
            missingId = R.id.txtDescription
            ViewFinder.findChildViewById(R.id.txtDescription, dialogView) as TextView? ?: break
            missingId = R.id.txtDescription1
            ViewFinder.findChildViewById(R.id.txtDescription1, dialogView) as TextView? ?: break
            missingId = R.id.txtDescription2
            ViewFinder.findChildViewById(R.id.txtDescription2, dialogView) as TextView? ?: break
            missingId = R.id.txtForget
            ViewFinder.findChildViewById(R.id.txtForget, dialogView) as TextView? ?: break
            val dialogRoot = dialogView as ConstraintLayout
            // Each call builds a new Dialog and stores it in gpsDialog. Cancelling by back or
            // outside touch is allowed, and the transparent background with full width lets the
            // layout's own shape show.
            gpsDialog = Dialog(this).apply {
                setContentView(dialogRoot)
                setCancelable(true)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            gpsDialog?.show()
            // Cancel goes to HomeClickListener kind 1 and Allow to kind 2.
            btnCancel.setOnClickListener(
                HomeClickListener(this, 1)
            )
            btnAllow.setOnClickListener(HomeClickListener(this, 2))
            return
        } while (false)
        throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(missingId))
    }

    /**
     * Hides the banner container, its loading label and the frame together.
     */
    fun hideBannerAd() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }

    /**
     * Skipped when the activity is no longer alive, so a late ad callback cannot touch finished
     * views.
     */
    fun hideAdLayout() {
        if (isActivityAlive()) binding.adLayout.visibility = View.GONE
    }

    /**
     * True only when the active network reports the internet capability; with no active network
     * the capabilities are null and the result is false.
     */
    fun isInternetAvailable(): Boolean {
        val connectivityManager = this
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false
    }

    /**
     * Either the GPS or the network provider being on counts as enabled, so a device with only
     * network location on still passes the checks above.
     */
    fun isLocationEnabled(): Boolean {
        val lang = this.applicationContext
        locationManager = lang.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Set while an ad covers the screen; the exit dialog keeps its ad then. */
    var isAdShowing = false
    var isExiting = false
    /** Asks the exit dialog to drop its cached native ad the next time it opens. */
    var shouldResetNativeAd = false

    /** The exit dialog closed without "stay": the app ends. */
    fun exitApp() {
        // Marks the exit before finishAffinity closes this activity and every activity below it in
        // the same task.
        isExiting = true
        finishAffinity()
    }

    /** After the exit dialog was cancelled, its ad is not shown again. */
    fun callbackAdOnCancellation() {
        shouldResetNativeAd = true
    }

    /**
     * Static state shared with other screens and helpers; activeHomeState lives from onCreate
     * until onDestroy.
     */
    companion object {
        @JvmField
        var lastLaunchSource: String? = null
        var activeHomeState: FlowUtils? = null
        /** The exit dialog's name for [activeHomeState]. */
        val holder: FlowUtils? get() = activeHomeState
    }
}
