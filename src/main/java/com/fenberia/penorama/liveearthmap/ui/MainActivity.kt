/*
 * Runs the app's splash screen. onCreate clears ad and onboarding state held in process-wide
 * singletons, builds the view binding by hand, logs launch and day counts, and asks for consent
 * when online. onPostCreate starts a startup coroutine, shows the progress bar, and either loads
 * or reuses the splash banner held in AdManager, or hides it. A single runnable posted with a
 * delay on the main handler is removed in onPause, reposted in onResume, and never posted again
 * once openHome sets navigating. The companion holds SDK, attribution and push-session setup that
 * takes the activity as an argument.
 */
package com.fenberia.penorama.liveearthmap.ui

import app.callbacks.MultiListener
import app.callbacks.TaskSuccessListener
import a6.BannerCallbackAdapter
import ag.ConsentInfoListener
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.u0_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.b0_2
import app.callbacks.CallbackDispatcher
import app.onboarding.OnboardingFlowHelper
import app.onboarding.SplashCoroutine
import bg.ServiceComponent
import app.databinding.DiscardDialogBinding
import app.databinding.SharedPrefUtils
import app.callbacks2.AppsFlyerInitializer
import app.callbacks2.ClickDispatcher
import app.callbacks2.CoroutineErrorHandler
import app.callbacks2.MainDialogClickListener
import app.callbacks2.MainUpdateCallback
import app.callbacks2.NotificationClickLogger
import app.callbacks2.ResultClickLogger
import app.callbacks2.StartupTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.admob_ads.AdmobSplashAdaptiveBannerAdListener
import com.onesignal.OneSignal
import androidx.activity.enableEdgeToEdge
import app.dispatch.CallbackHandler
import app.ads.core.AdConfig
import app.ads.core.AppUtils
import app.ads.core.PremiumBilling
import app.ads.core.isWebViewAvailable
import app.ads.core.logDebug
import app.ads.core.logMessage
import app.ads.core.setupEdgeToEdge
import lg.ViewFinder
import m8.SdkClientProvider
import app.support.ConsentErrorListener
import app.support.SdkApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.ViewCompat
import app.helpers.CameraHelper
import ads.AdManager
import ads.AppOpenAdManager
import ads.BannerAdManager
import ads.ConsentManager
import ads.NativeAdManager
import wf.ServiceApi
import tracking.AdEventTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

class MainActivity : BaseActivity() {

    /**
     * Splash banner state kept on this screen alongside the AdManager flags; bannerFailed is set
     * by hideBanner, and all three are cleared in onPostCreate before a new banner is requested.
     */
    var bannerLoading = false
    var bannerFailed = false
    var bannerShown = false
    /**
     * Set false on each create; the offline or premium path keeps it false while setting
     * skipSplashAds and AdConfig.adsSkipped to true.
     */
    var splashAdReady = false
    var skipSplashAds = false

    /**
     * Either flag stops scheduleSplashTimeout from posting; navigating becomes true in openHome
     * and is reset in onCreate and onPostCreate.
     */
    var finished = false
    var navigating = false

    /**
     * Wall-clock start set in onPostCreate; onResume adds the paused span to it, so the current
     * time minus this value counts only resumed time. Example: set at 1000, paused at 3000,
     * resumed at 8000 gives 6000, and at 8000 the difference is 2000.
     */
    var elapsedTime = 0L
    var pauseTimestamp = 0L
    /**
     * Created on first use and bound to the main looper, so the delayed runnable runs on the UI
     * thread.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The one runnable that scheduleSplashTimeout posts and that onPause and openHome remove; it
     * stays null until onPostCreate, so scheduling before then does nothing.
     */
    var pendingRunnable: b0_2? = null

    /**
     * Set in onPause so onResume knows to restart the delay and shift elapsedTime.
     */
    var wasPaused = false
    /** Set by the first tap on "Let's start", so later taps open nothing more. */
    var isStartClicked = false


    /**
     * Assigned in onCreate from the manual view lookup; reading it earlier throws.
     */
    lateinit var binding: DiscardDialogBinding


    lateinit var sharedPreferences: SharedPrefUtils
    /**
     * Shared ConsentManager instance, created in onCreate if none exists yet.
     */
    var consentManager: ConsentManager? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Paired with onDestroy, which sets it back to true.
        AppOpenAdManager.splashDestroyed = false

        // Premium status is read from the app_data preferences, defaulting to false, and copied
        // into PremiumBilling before any ad decision below reads it.
        val appData = getSharedPreferences("app_data", Context.MODE_PRIVATE)
        val isPremium = appData.getBoolean("premium_user", false)
        PremiumBilling.isPremium = isPremium
        PremiumBilling.premiumState.setValue(isPremium)

        // These objects keep their fields for the life of the process, so each new splash clears
        // onboarding, CameraHelper, interstitial, splash-banner and native-ad state left by an
        // earlier run; holders are detached before their references are dropped.
        OnboardingFlowHelper.isRunning = false
        OnboardingFlowHelper.selectedPosition = -1
        OnboardingFlowHelper.callback = null
        val sessionHolder = OnboardingFlowHelper.sessionHolder
        if (sessionHolder != null) {
            sessionHolder.callback = null
            sessionHolder.context = null
        }
        OnboardingFlowHelper.sessionHolder = null
        val prefsHolder = OnboardingFlowHelper.prefsHolder
        if (prefsHolder != null) {
            prefsHolder.listener = null
        }
        OnboardingFlowHelper.prefsHolder = null
        OnboardingFlowHelper.adView = null
        OnboardingFlowHelper.listener = null
        OnboardingFlowHelper.activity = null
        CameraHelper.updateCallback = null
        CameraHelper.updateActivity = null
        CameraHelper.isUpdating = false
        AdConfig.adsSkipped = false
        AppOpenAdManager.isAppOpenAdShowing = false
        AdConfig.splashAdShown = false
        AdManager.interstitialAd = null
        AdManager.isLoading = false
        AdManager.isShowing = false
        AdManager.adCallback = null
        AdManager.isFailed = false
        AdManager.loadCallback = null
        splashAdReady = false
        skipSplashAds = false
        bannerLoading = false
        bannerShown = false
        finished = false
        navigating = false
        // The old banner is destroyed before its reference is cleared; with the view and flags
        // cleared here, onPostCreate takes its new-AdView branch unless something sets them in
        // between.
        AdManager.splashBannerView?.destroy()
        AdManager.splashBannerView = null
        AdManager.splashBannerVisible = false
        AdManager.isSplashBannerLoaded = false
        AdManager.isSplashBannerFailed = false
        AdManager.isSplashBannerLoading = false
        AdManager.splashBannerListener = null
        AdManager.splashBannerActivity = null
        AdManager.splashBannerContainer = null
        NativeAdManager.isNativeShown = false
        NativeAdManager.isSecondShown = false
        NativeAdManager.isLanguageShown = false
        NativeAdManager.nativeAd = null
        NativeAdManager.isNativeLoading = false
        NativeAdManager.nativeCallback = null
        NativeAdManager.nativeAdView = null
        NativeAdManager.isNativeFailed = false
        NativeAdManager.secondNativeAd = null
        NativeAdManager.onboardingNativeAd = null
        NativeAdManager.isOnboardingLoading = false
        NativeAdManager.onboardingCallback = null
        NativeAdManager.onboardingAdView = null
        NativeAdManager.exitNativeAd = null
        NativeAdManager.exitAdLoading = false
        NativeAdManager.exitCallback = null
        NativeAdManager.homeNativeAd = null
        NativeAdManager.isHomeLoading = false
        NativeAdManager.homeCallback = null
        NativeAdManager.languageNativeAd = null
        NativeAdManager.languageAdLoading = false
        NativeAdManager.languageCallback = null

        // Inflated with no parent; the root is cast to ConstraintLayout and set as content below.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId is moved forward before each lookup, so when one returns null the labelled
        // block exits with null and missingId names the absent view.
        var missingId = R.id.adViewContainer
        val inflated = run findViews@{
            val adViewContainer = ViewFinder.findChildViewById(R.id.adViewContainer, view) as FrameLayout?
                ?: return@findViews null
            missingId = R.id.bannerParent
            val bannerParent = ViewFinder.findChildViewById(R.id.bannerParent, view) as ConstraintLayout?
                ?: return@findViews null
            missingId = R.id.bufferA
            val bufferA = ViewFinder.findChildViewById(R.id.bufferA, view) ?: return@findViews null
            missingId = R.id.bufferB
            val bufferB = ViewFinder.findChildViewById(R.id.bufferB, view) ?: return@findViews null
            missingId = R.id.live
            // Some views are only checked for presence and are not kept in the binding.
            ViewFinder.findChildViewById(R.id.live, view) as ImageView? ?: return@findViews null
            missingId = R.id.loadingText
            val loadingText = ViewFinder.findChildViewById(R.id.loadingText, view) as TextView?
                ?: return@findViews null
            missingId = R.id.location
            ViewFinder.findChildViewById(R.id.location, view) as ImageView? ?: return@findViews null
            val root = view as ConstraintLayout
            missingId = R.id.map_splash
            ViewFinder.findChildViewById(R.id.map_splash, view) as ImageView? ?: return@findViews null
            missingId = R.id.progressBar
            val progressBar = ViewFinder.findChildViewById(R.id.progressBar, view) as ProgressBar?
                ?: return@findViews null
            missingId = R.id.splashViewsConstraint
            ViewFinder.findChildViewById(R.id.splashViewsConstraint, view) as ConstraintLayout?
                ?: return@findViews null
            missingId = R.id.splashtext
            ViewFinder.findChildViewById(R.id.splashtext, view) as TextView? ?: return@findViews null
            missingId = R.id.tvLetsStart
            val tvLetsStart = ViewFinder.findChildViewById(R.id.tvLetsStart, view) as TextView?
                ?: return@findViews null
            missingId = R.id.view3
            val view3 = ViewFinder.findChildViewById(R.id.view3, view) ?: return@findViews null
            // Only the views held in local variables are copied into the binding.
            DiscardDialogBinding().apply {
                this.root = root
                this.adViewContainer = adViewContainer
                this.bannerParent = bannerParent
                this.bufferA = bufferA
                this.bufferB = bufferB
                this.loadingText = loadingText
                this.progressBar = progressBar
                this.tvLetsStart = tvLetsStart
                this.view3 = view3
            }
        }
        // Example: if tvLetsStart is absent, the message carries the resource name of
        // R.id.tvLetsStart.
        if (inflated == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = inflated
        setContentView(binding.root as ConstraintLayout)

        // Double-checked creation: the instance is read again inside the lock so two threads
        // cannot both construct a ConsentManager.
        var manager = ConsentManager.instance
        if (manager == null) {
            synchronized(ConsentManager.lock) {
                manager = ConsentManager.instance
                if (manager == null) {
                    manager = ConsentManager(this)
                    ConsentManager.instance = manager
                }
            }
        }
        consentManager = manager

        // On API 35 and above, edge-to-edge is enabled and an insets listener attached before the
        // shared setupEdgeToEdge call; older versions only make that call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(binding.root as ConstraintLayout, MultiListener(25))

            setupEdgeToEdge(binding.root as ConstraintLayout, this)
        } else {
            setupEdgeToEdge(binding.root as ConstraintLayout, this)
        }

        getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        sharedPreferences = SharedPrefUtils(this)

        logScreenView("main_activity_splash_on_create")
        logCustomEvent("splash_screen_displayed")

        // Launch counter in LIVE_STREET_PREFS is the stored value plus one. Counts 1 to 10 each
        // log their own event and are saved; above 10 no event is logged but the count is still
        // saved, so a stored 10 becomes 11 silently.
        val appOpenCount = getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE).getInt("appOpenCount", 0) + 1
        run saveOpenCount@{
            if (appOpenCount <= 10) {
                when (appOpenCount) {
                    1 -> logCustomEvent("first_splash_oncreate")
                    2 -> logCustomEvent("second_splash_oncreate")
                    3 -> logCustomEvent("third_splash_oncreate")
                    4 -> logCustomEvent("four_splash_oncreate")
                    5 -> logCustomEvent("five_splash_oncreate")
                    6 -> logCustomEvent("six_splash_oncreate")
                    7 -> logCustomEvent("seven_splash_oncreate")
                    8 -> logCustomEvent("eight_splash_oncreate")
                    9 -> logCustomEvent("nine_splash_oncreate")
                    10 -> logCustomEvent("ten_splash_oncreate")
                    else -> return@saveOpenCount
                }
            }
            getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE).edit { putInt("appOpenCount", appOpenCount) }
        }

        // Both keys come from SharedPrefUtils; a missing date reads as an empty string, which
        // never equals a formatted date, so the first launch counts as day 1.
        val lastOpenedDate = (sharedPreferences.prefs as SharedPreferences)
            .getString(sharedPreferences.lastOpenedDateKey as String, "") ?: ""
        // Any change of calendar day counts once, not only consecutive days. Example: stored count
        // 2 on a new date logs activity_on_day_3 and saves 3.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        if (lastOpenedDate != currentDate) {
            // It's a new day, so update the count
            val currentCount = (sharedPreferences.prefs as SharedPreferences)
                .getInt(sharedPreferences.dayCountKey as String, 0)
            val newCount = currentCount + 1
            val eventName = "activity_on_day_$newCount"
            logCustomEvent(eventName)

            // Save the current date and increment the count
            (sharedPreferences.prefs as SharedPreferences).edit {
                putString(sharedPreferences.lastOpenedDateKey as String, currentDate)
            }
            (sharedPreferences.prefs as SharedPreferences).edit {
                putInt(sharedPreferences.dayCountKey as String, newCount)
            }
        }

        (binding.tvLetsStart as TextView).setOnClickListener(ClickDispatcher(this, 6))
        // Runs on each create; its result arrives later through the success listener.
        checkAppUpdate()

        // A font scale above 1 is replaced by 0.95 and scaledDensity recomputed from it, so text
        // is drawn below the default size; scales of 1 or less are left alone. Example: 1.3
        // becomes 0.95, and with density 3 scaledDensity becomes 2.85.
        val configuration = resources.configuration
        if (configuration.fontScale > 1){
            configuration.fontScale = 0.95f
            val metrics = resources.displayMetrics
            val wm = baseContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }

        onBackPressedDispatcher.addCallback(u0_2(CallbackDispatcher(9), 6))

        // Same double-checked pattern as ConsentManager, built with the application rather than
        // this activity.
        if (AppOpenAdManager.instance == null) {
            synchronized(AppOpenAdManager.lock) {
                if (AppOpenAdManager.instance == null) {
                    AppOpenAdManager.instance = AppOpenAdManager(application)
                }
            }
        }

        // Consent is requested only when there is internet and WebView is available; otherwise
        // just a log line is written and no consent listener runs.
        val isOnline = BaseActivity.hasInternet(this) && this.isWebViewAvailable()
        if (isOnline) {
            val consent = consentManager
            if (consent != null) {
                // The same completion listener is handed to both the success and the error
                // listener, so either outcome of the update reaches it.
                val onConsentGatheringCompleteListener = MultiListener(26)
                // Debug settings are built with no options set.
                val debugSettings = ConsentDebugSettings.Builder(this).build()
                val params = ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(debugSettings)
                    .build()
                consent.consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    ConsentInfoListener(28, this, onConsentGatheringCompleteListener),
                    ConsentErrorListener(onConsentGatheringCompleteListener)
                )
            }
        } else {
            Log.i("MyConsentTag", "no internet")
        }
    }

    /**
     * Runs after onCreate, so binding, consentManager and the cleared ad flags are in place.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The startup task runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed; failures go to the given handler.
        lifecycleScope.launch(
            CoroutineErrorHandler(CoroutineExceptionHandler),
            block = StartupTask(this, null, 0)
        )

        (binding.progressBar as ProgressBar).visibility = View.VISIBLE
        (binding.tvLetsStart as TextView).visibility = View.GONE

        // The splash clock starts here; onResume shifts it forward by any pause.
        navigating = false
        elapsedTime = System.currentTimeMillis()

        // A banner is considered only when online and not premium; otherwise ads are marked
        // skipped and the banner area hidden.
        if (isNetworkAvailable() && !PremiumBilling.isPremium) {
            val bannerParent = binding.bannerParent as ConstraintLayout
            val adViewContainer = binding.adViewContainer as FrameLayout
            val loadingText = binding.loadingText as TextView
            // When AdConfig.splashBannerAd is off, the banner is only hidden and the skip flags
            // stay as they were.
            if (!PremiumBilling.isPremium && BaseActivity.hasInternet(this) && AdConfig.splashBannerAd) {
                bannerParent.visibility = View.VISIBLE
                loadingText.visibility = View.VISIBLE
                bannerFailed = false
                bannerLoading = false
                bannerShown = false
                // This listener receives the onSplashLoaded and onSplashFailed calls made in the
                // branches below.
                AdManager.splashBannerListener = BannerCallbackAdapter(this, loadingText, bannerParent, 16)
                val adUnitId = AdConfig.adaptiveBannerSplashId
                // A blank ad unit id fails at once through the listener, without creating an
                // AdView.
                if (adUnitId.isBlank() || PremiumBilling.isPremium) {
                    AdManager.isSplashBannerFailed = true
                    AdManager.isSplashBannerLoading = false
                    AdManager.splashBannerListener?.onSplashFailed("INVALID_AD_ID: " + adUnitId)
                    Log.e("banner_ad_log_splash", "Ad unit ID is null or empty.")
                } else if (!isWebViewAvailable()) {
                    AdManager.isSplashBannerFailed = true
                    AdManager.isSplashBannerLoading = false
                    AdManager.splashBannerListener?.onSplashFailed("WEBVIEW_UNSUPPORTED")
                } else {
                    // Three cases: a loaded banner is reported at once, one still loading is moved
                    // into this container, otherwise a new AdView is created and requested.
                    val existingAd = AdManager.splashBannerView
                    if (existingAd != null && AdManager.isSplashBannerLoaded) {
                        AdManager.splashBannerListener?.onSplashLoaded()
                    } else if (AdManager.isSplashBannerLoading && existingAd != null) {
                        // Move the banner that is still loading into this container
                        (existingAd.parent as? ViewGroup)?.removeView(existingAd)
                        adViewContainer.removeAllViews()
                        adViewContainer.addView(existingAd)
                    } else {
                        // Flags are set before the request so any check meanwhile sees the banner
                        // as loading.
                        AdManager.isSplashBannerLoaded = false
                        AdManager.isSplashBannerFailed = false
                        AdManager.isSplashBannerLoading = true
                        AdManager.splashBannerVisible = false
                        // The placeholder text is given the ad's height converted from dp to
                        // pixels. Example: an adaptive height of 50 dp at density 2.75 gives 137
                        // px.
                        val adSize = BannerAdManager.getAdSize(adViewContainer, this)
                        val height = adSize.height
                        val density = resources.displayMetrics.density
                        val layoutParams = loadingText.layoutParams
                        layoutParams.height = (height * density).toInt()
                        loadingText.layoutParams = layoutParams
                        val adView = AdView(this)
                        adView.adUnitId = adUnitId
                        adView.setAdSize(adSize)
                        AdManager.splashBannerView = adView
                        // The listener is attached before loadAd is called, so no load event is
                        // missed.
                        adView.adListener = AdmobSplashAdaptiveBannerAdListener(this)
                        val bannerView = AdManager.splashBannerView
                        // A view can have only one parent, so it is detached from any old one
                        // before being added here.
                        if (bannerView != null) {
                            (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                            adViewContainer.removeAllViews()
                            adViewContainer.addView(bannerView)
                        }
                        Log.i("banner_ad_log_splash", "Ad Call : " + adUnitId)
                        val adRequest = AdRequest.Builder().build()
                        // The request is tracked before the load call, whether or not the load is
                        // then made.
                        AdEventTracker.trackAdRequest(this, "splash_banner")
                        if (!PremiumBilling.isPremium) {
                            AdManager.splashBannerView?.loadAd(adRequest)
                        }
                    }
                }
            } else {
                hideBanner()
            }
        } else {
            // Offline or premium: the splash skips ads entirely.
            splashAdReady = false
            skipSplashAds = true
            AdConfig.adsSkipped = true
            hideBanner()
        }

        // Created here and posted after 100 ms for premium users or 200 ms otherwise.
        pendingRunnable = b0_2(this, 4)
        scheduleSplashTimeout(if (PremiumBilling.isPremium) 100L else 200L)
    }

    override fun onResume() {
        super.onResume()
        logScreenView("main_activity_splash_on_resume")

        // Only a pause before navigation started restarts the delay, now 500 ms; after openHome
        // the runnable is not reposted.
        if (wasPaused && !navigating) {
            wasPaused = false
            val pausedDuration = System.currentTimeMillis() - pauseTimestamp
            elapsedTime += pausedDuration
            scheduleSplashTimeout(500)
        }
    }

    override fun onPause() {
        super.onPause()
        logScreenView("main_activity_splash_on_pause")
        // An open CameraHelper dialog is dismissed when this screen pauses.
        if (CameraHelper.dialog?.isShowing == true) CameraHelper.dismissDialog(this)

        wasPaused = true
        pauseTimestamp = System.currentTimeMillis()

        // Removing the pending runnable stops it from firing while paused; onResume posts it
        // again.
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        window.statusBarColor = resources.getColor(R.color.background, null)
        window.navigationBarColor = resources.getColor(R.color.background, null)

        // Marks the splash as destroyed; onCreate resets it to false.
        AppOpenAdManager.splashDestroyed = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 1000 other than RESULT_OK shows a dialog that back presses and
        // outside taps cannot close; its OK and Cancel buttons use the same listener class with 0
        // and 1.
        if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(resources.getString(R.string.updateRequired))
                    .setIcon(R.drawable.ic_google_play_store)
                    .setMessage(getString(R.string.update_desc))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, MainDialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, MainDialogClickListener(this, 1))
                    .show()
            }
        }
    }


    fun checkAppUpdate(){
        // Play's update manager asks the store for this app's update state; the task completes
        // on the store's answer. Only a success listener is attached, so a failure (no store
        // service) runs no update callback.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        val thisActivity = this

      (appUpdateInfo.addOnSuccessListener(TaskSuccessListener(MainUpdateCallback(appUpdateManager, thisActivity), 21)))

    }

    /**
     * Hides the banner area; only the first call after a reset turns loading off and failed on,
     * later calls just keep it hidden.
     */
    fun hideBanner() {
        (binding.bannerParent as ConstraintLayout).visibility = View.GONE
        if (!bannerFailed) {
            bannerLoading = false
            bannerFailed = true
        }
    }

    /**
     * Returns false with no active network, since the capabilities lookup is null then; only the
     * declared internet capability is checked, not whether the network is validated.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Any earlier post is removed first, so at most one copy of the runnable waits on the handler;
     * nothing happens once navigating or finished is set, or before the runnable exists.
     */
    fun scheduleSplashTimeout(delayMs: Long) {
        if (navigating || finished) return
        pendingRunnable?.let {
            mainHandler.removeCallbacks(it)
            mainHandler.postDelayed(it, delayMs)
        }
    }

    fun logEvent(eventName: String) = logCustomEvent(eventName)

    /** Leaves the splash screen for the next screen of the onboarding flow, which ends at home. */
    fun openHome() {
        // navigating is set first so later scheduleSplashTimeout or onResume calls return early;
        // then the queued runnable is removed and the coroutine started.
        navigating = true
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        launchBackgroundWork()
    }

    /**
     * Runs on the main dispatcher with AdConfig's exception handler, inside lifecycleScope so it
     * stops with the activity.
     */
    fun launchBackgroundWork() {
        lifecycleScope.launch(
            Dispatchers.Main.plus(AdConfig.EXCEPTION_HANDLER),
            block = SplashCoroutine(this, null, 1)
        )
    }


    companion object {
        const val defaultState = 0
        @JvmField
        var startTime = 0.toLong()

        /**
         * Runs the AppsFlyer initializer on the IO dispatcher, using the given context or the
         * activity when it is null; any exception is printed and not rethrown, so the caller
         * continues.
         */
        suspend fun initAppFlyer(activity: MainActivity, context: Context?) {
            try {
                logDebug("Initializing App Flyer", "app_flyer", "initAppFlyer")

                withContext(Dispatchers.IO, AppsFlyerInitializer(context ?: activity))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Setup runs in order: SdkApp, the AppUtils listener, then a remote config fetch, then a
         * ServiceComponent lookup on the SDK client's app. Cancellation is rethrown at both
         * levels; any other throwable is logged, and an outer failure ends the method early.
         */
        fun initSdks(activity: MainActivity) {
            try {
                SdkApp.initialize(activity)
                AppUtils.listener = CallbackHandler(activity, 12)
                AppUtils.fetchRemoteConfig()
                try {
                        val sdkClient = SdkClientProvider.getInstance()
                        val handler = sdkClient.app
                        handler.checkNotDeleted()
                        val daoGetter = handler.get(ServiceComponent::class.java) as ServiceApi
                        // The non-null assertion throws when trackingManager is null, which the
                        // catch below turns into a log line.
                        sdkClient.trackingManager!!

                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }
        }

        /**
         * sessionCount reads as 1 when absent; only then is a random UUID logged in to OneSignal
         * and the count raised, so the login happens once while these preferences last.
         */
        fun initUserSession(context: MainActivity, ) {
            val sharedPreferences = context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
            val sessionCount = sharedPreferences.getInt("sessionCount", 1)

            if (sessionCount == 1) {
                val uuid = UUID.randomUUID().toString()
                OneSignal.login(uuid)

                val lastOpenedDate = context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
                // Re-reads the same count and adds one, so a stored 1 is saved as 2.
                val lastOpenedDateKey = context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
                    .getInt("sessionCount", 1) + 1

                lastOpenedDate.edit { putInt("sessionCount", lastOpenedDateKey) }
            }

            // These click listeners are registered on every call, not only in the first session.
            OneSignal.Notifications.addClickListener(NotificationClickLogger())
            OneSignal.InAppMessages.addClickListener(ResultClickLogger())
        }
    }
}
