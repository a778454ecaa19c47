/*
 * Runs a currency converter screen and manages the ad areas around it. When the convert button is
 * tapped, the code passes the spinner's selected source code, the amount field and the result text
 * to CurrencyExt.convert. onCreate resets the ad flags and then calls updateAdLayout. That method
 * either hides the native ad area or takes a native ad from NativeAdManager's shared slots in a
 * fixed priority order, falling back to requestNativeAd. Any native failure hides the ad layout
 * and calls loadBannerAd. Ad state is shared through NativeAdManager and AdManager, whose callback
 * fields this screen overwrites each time it sets up its ads.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.api.CommonCurrencyApi
import com.fenberia.penorama.liveearthmap.api.RetrofitServiceCurrencyApi

import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager

import app.databinding.CurrencyConverterBinding

import androidx.core.view.SoftwareKeyboardControllerCompat as k0

import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun

import app.ui.a2_2
import app.ui.b2_2
import app.ui.c2_2
import app.ui.r1_2

import app.helpers.b_2

import java.util.concurrent.CancellationException

class CurrencyConverterActivity : BaseActivity() {
    /**
     * Assigned in onCreate from CommonCurrencyApi.convertCurrency() and stays null until then.
     */
    var currencyApi: RetrofitServiceCurrencyApi? = null
    /**
     * Starts false and is read in two places. While true, updateAdLayout hides the whole ad area,
     * and loadBannerAd hides a cached banner instead of attaching it.
     */
    private var bannerHidden = false

    /**
     * While true, updateAdLayout shows the ad layout and returns before sizing, clearing or
     * loading any native ad. onCreate resets it to false.
     */
    var bannerOnly = false
    /**
     * While true, updateAdLayout hides the ad area. onCreate resets it to false before the first
     * check.
     */
    var adRequested = false
    /**
     * Set by updateAdLayout from AdConfig.currencyNative before any sizing or populating, then
     * passed to both applyNativeAdSize and populateNativeAd so the container size matches the ad
     * layout.
     */
    private var mediaType = AdMediaType.WITHOUT_MEDIA

    /**
     * Assigned first thing in onCreate. Every method here reads it, so reaching any of them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CurrencyConverterBinding

    /**
     * System back first goes through showAdAndRun under the "currency" key. The screen only closes
     * inside the block that showAdAndRun runs.
     */
    override fun onBackPressed() {
        showAdAndRun("currency") {
            finishBackPress()
        }
    }

    /**
     * Calls the superclass directly rather than this class's onBackPressed, so closing the screen
     * does not loop back into the ad step.
     */
    private fun finishBackPress() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and initUi, because initUi colors and
        // attaches a listener to binding.root.
        binding = CurrencyConverterBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        initUi()

        logScreenView("currency_converter_activity_on_create")

        // Sets the shared AdConfig.adsEnabled flag on every create, then resets this screen's own
        // flags so updateAdLayout starts from a known state.
        AdConfig.adsEnabled = true
        bannerOnly = false
        adRequested = false
        mediaType = AdMediaType.WITHOUT_MEDIA

        // Runs after the resets above, so its adRequested and bannerOnly guards see false.
        updateAdLayout()

        try {
            // Pads the decor view by the larger of the navigation-bar and keyboard bottoms. For
            // example, a 48 px bar with an 800 px keyboard gives 800 px, which keeps the amount
            // field above the keyboard. Returning CONSUMED stops the insets from reaching child
            // views.
            window?.decorView?.let { decorView ->
                ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
                    val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

                    view.setPadding(
                        sysBars.left,
                        sysBars.top,
                        sysBars.right,
                        maxOf(sysBars.bottom, ime.bottom)
                    )
                    WindowInsetsCompat.CONSUMED
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        // Preselects the entry at index 1, the spinner's second item, as the source currency. The
        // spinner's adapter must hold at least two entries.
        binding.spinnerConvertFrom.setSelection(1)

        // The on-screen back arrow closes the screen directly and skips the ad step that system
        // back goes through.
        binding.backCurrency.setOnClickListener {
            finishBackPress()
        }
        currencyApi = CommonCurrencyApi.convertCurrency()
        binding.convertButton.setOnClickListener {
            // If nothing is selected, selectedItem is null and Kotlin's toString on a null value
            // yields the text "null".
            val sourceCode = binding.spinnerConvertFrom.selectedItem.toString()
            CurrencyExt.convert(this, sourceCode, binding.editConvertFrom, binding.textResult)
        }
        // The banner is requested after the native setup, independently of the native outcome.
        // loadBannerAd applies its own network and premium checks.
        loadBannerAd()
    }

    /**
     * Removes the decor-view inset listener set in onCreate. Errors here are logged rather than
     * thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            window?.decorView?.let { decorView ->
                ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onPause() {
        super.onPause()
        logScreenView("currency_converter_activity_on_pause")
    }

    override fun onResume() {
        super.onResume()
        logScreenView("currency_converter_activity_on_resume")
    }

    @Suppress("DEPRECATION")
    private fun initUi() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Applied only from API 29 on.
            r1_2.q(window)
        }
        val color = getColor(R.color.background)
        // Below API 35 the status and navigation bars are colored directly. From 35 on the code
        // skips this, and the root background shows under the edge-to-edge bars instead.
        if (Build.VERSION.SDK_INT < 35) {
            window.navigationBarColor = color
            window.statusBarColor = color
        }
        binding.root.setBackgroundColor(color)

        // Insets controller implementation picked by SDK level
        val keyboardController = k0(binding.root)
        val sdkInt = Build.VERSION.SDK_INT
        // Picks the b_2 implementation by API level: c2_2 from 35, b2_2 from 30 to 34, and a2_2
        // below 30. For example, API 31 selects b2_2. All three take the same window and keyboard
        // controller.
        val windowController: b_2 = if (sdkInt >= 35) {
            c2_2(window, keyboardController)
        } else if (sdkInt >= 30) {
            b2_2(window, keyboardController)
        } else {
            a2_2(window, keyboardController)
        }
        windowController.q(519)

        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        // Requests dark bar icons, which suit the light background color set above.
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true

        // Pads the root by any system-bar insets left over. The decor-view listener in onCreate
        // consumes them after padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Each guard below hides the whole ad area and stops. In order: premium user, no active
     * network, no Wi-Fi, cellular or Ethernet transport, currencyNative not 1 or 2, already
     * requested, banner hidden.
     */
    private fun updateAdLayout() {

        val isPremium = PremiumBilling.isPremium

        if (isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            binding.adLayout.visibility = View.GONE
            return
        }

        val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
        val hasValidTransport = capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        if (!hasValidTransport) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // Only the values 1 and 2 get past this guard. For example, a value of 0 or 3 hides the ad
        // area.
        val adConfigValue = AdConfig.currencyNative
        val shouldLoadNative = adConfigValue == 1 || adConfigValue == 2
        if (!shouldLoadNative) {
            binding.adLayout.visibility = View.GONE
            return
        }

        if (adRequested) {
            binding.adLayout.visibility = View.GONE
            return
        }

        if (bannerHidden) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // A value of 1 selects the layout without media and 2 selects WITH_MEDIA_6A.
        mediaType = when (adConfigValue) {
            1 -> AdMediaType.WITHOUT_MEDIA
            2-> AdMediaType.WITH_MEDIA_6A
            else -> AdMediaType.WITHOUT_MEDIA
        }

        if (bannerOnly) {
            binding.adLayout.visibility = View.VISIBLE
            return
        }

        // Sizes the containers for the chosen media type before any content goes in, then requests
        // a new layout so the size takes effect.
        NativeAdManager.applyNativeAdSize(this, binding.nativeContainer, binding.admobNativeContainer, binding.nativeBorder, mediaType)
        binding.root.requestLayout()

        binding.nativeBorder.apply {
            // The border shows only when showAdsEnabled is true. A non-blank primaryColor must be
            // a string that Color.parseColor accepts, such as a #RRGGBB value.
            if (AdConfig.showAdsEnabled) {
                val primaryColor = AdConfig.primaryColor
                if (!primaryColor.isBlank()) backgroundTintList = ColorStateList.valueOf(Color.parseColor(primaryColor))
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }

        try {
            // Clears views left from an earlier populate so two ads never stack. Any failure here
            // is only logged.
            binding.admobNativeContainer.removeAllViews()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        binding.nativeContainer.visibility = View.VISIBLE

        // The loading indicator and the ad layout stay visible until populateNativeAd fills the
        // container or a failure hides the layout.
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE

        // Clears every callback slot this method or requestNativeAd may set, so only the callback
        // registered below is in place for this screen.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null

        // Checks the shared slots in order: featureOne loading, featureOne ready, featureOne
        // requested, featureThree ready, fullScreen loading, fullScreen ready, language loading,
        // language ready, and otherwise a fresh inner request. A loading slot gets a callback
        // whose onFailed moves on to the later slots. For example, with only fullScreen loading,
        // its failure shows languageNativeAd if one exists and otherwise calls requestNativeAd.
        when {
            // The first failure in this chain registers featureThreeCallback directly, without
            // first checking whether a featureThree ad is already loaded.
            NativeAdManager.featureOneLoading -> {
                NativeAdManager.featureOneCallback = object : NativeAdManager.Callback {
                    override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                    override fun onFailed() {
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.featureThreeCallback = object : NativeAdManager.Callback {
                            override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                            override fun onFailed() {
                                NativeAdManager.featureThreeCallback = null
                                if (NativeAdManager.fullScreenLoading) {
                                    NativeAdManager.fullScreenCallback = object : NativeAdManager.Callback {
                                        override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                                        override fun onFailed() {
                                            NativeAdManager.fullScreenCallback = null
                                            if (NativeAdManager.languageAdLoading) {
                                                NativeAdManager.languageCallback = object : NativeAdManager.Callback {
                                                    override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                                                    override fun onFailed() {
                                                        NativeAdManager.languageCallback = null
                                                        requestNativeAd()
                                                    }
                                                }
                                            } else if (NativeAdManager.languageNativeAd != null) {
                                                NativeAdManager.languageNativeAd?.let { populateNativeAd(it) }
                                            } else {
                                                requestNativeAd()
                                            }
                                        }
                                    }
                                } else if (NativeAdManager.fullScreenNativeAd != null) {
                                    NativeAdManager.fullScreenNativeAd?.let { populateNativeAd(it) }
                                } else {
                                    requestNativeAd()
                                }
                            }
                        }
                    }
                }
            }
            // A slot that already holds an ad is shown at once and no callback is registered.
            NativeAdManager.featureOneNativeAd != null -> NativeAdManager.featureOneNativeAd?.let { populateNativeAd(it) }
            // featureOne was requested but is neither loading nor loaded, so the code waits on
            // featureThree and follows the same chain as its failure.
            NativeAdManager.featureOneRequested -> NativeAdManager.featureThreeCallback = object : NativeAdManager.Callback {
                override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                override fun onFailed() {
                    NativeAdManager.featureThreeCallback = null
                    if (NativeAdManager.fullScreenLoading) {
                        NativeAdManager.fullScreenCallback = object : NativeAdManager.Callback {
                            override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                            override fun onFailed() {
                                NativeAdManager.fullScreenCallback = null
                                if (NativeAdManager.languageAdLoading) {
                                    NativeAdManager.languageCallback = object : NativeAdManager.Callback {
                                        override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                                        override fun onFailed() {
                                            NativeAdManager.languageCallback = null
                                            requestNativeAd()
                                        }
                                    }
                                } else if (NativeAdManager.languageNativeAd != null) {
                                    NativeAdManager.languageNativeAd?.let { populateNativeAd(it) }
                                } else {
                                    requestNativeAd()
                                }
                            }
                        }
                    } else if (NativeAdManager.fullScreenNativeAd != null) {
                        NativeAdManager.fullScreenNativeAd?.let { populateNativeAd(it) }
                    } else {
                        requestNativeAd()
                    }
                }
            }
            NativeAdManager.featureThreeNativeAd != null -> NativeAdManager.featureThreeNativeAd?.let { populateNativeAd(it) }
            NativeAdManager.fullScreenLoading -> NativeAdManager.fullScreenCallback = object : NativeAdManager.Callback {
                override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                override fun onFailed() {
                    NativeAdManager.fullScreenCallback = null
                    if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = object : NativeAdManager.Callback {
                            override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                            override fun onFailed() {
                                NativeAdManager.languageCallback = null
                                requestNativeAd()
                            }
                        }
                    } else if (NativeAdManager.languageNativeAd != null) {
                        NativeAdManager.languageNativeAd?.let { populateNativeAd(it) }
                    } else {
                        requestNativeAd()
                    }
                }
            }
            NativeAdManager.fullScreenNativeAd != null -> NativeAdManager.fullScreenNativeAd?.let { populateNativeAd(it) }
            NativeAdManager.languageAdLoading -> NativeAdManager.languageCallback = object : NativeAdManager.Callback {
                override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
                override fun onFailed() {
                    NativeAdManager.languageCallback = null
                    requestNativeAd()
                }
            }
            NativeAdManager.languageNativeAd != null -> NativeAdManager.languageNativeAd?.let { populateNativeAd(it) }
            else -> requestNativeAd()
        }
    }

    /**
     * Uses the cached inner ad if there is one. Otherwise, while the activity is alive, it
     * registers innerCallback and starts loadInnerAd only when no inner load is already running,
     * so a repeated call waits on the pending load instead of starting a second one.
     */
    fun requestNativeAd() {
        NativeAdManager.innerNativeAd?.let {
            populateNativeAd(it)
            return
        }
        if (!isActivityAlive()) return
        NativeAdManager.innerCallback = object : NativeAdManager.Callback {
            override fun onLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) {}
            override fun onFailed() {
                NativeAdManager.innerCallback = null
                // On failure, the view changes run on the UI thread: the native area is hidden and
                // the banner becomes the fallback.
                runOnUiThread {
                    hideAdLayout()
                    loadBannerAd()
                }
            }
        }
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "CurrencyConverter", this)
        }
    }

    /**
     * Hides the banner frame, its container and its loading indicator together.
     */
    private fun hideBannerAd() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }

    fun hideAdLayout() {
        // Skips view changes once the activity is finishing or destroyed.
        if (isActivityAlive()) binding.adLayout.visibility = View.GONE
    }

    /**
     * Has two paths. With no cached AdManager.adView, it registers bannerCallback, shows the
     * loading state and starts a load. With a cached view, it moves that view into this screen's
     * frame. Offline or premium users get no banner either way.
     */
    private fun loadBannerAd() {
        val isConnected = isNetworkAvailable(this)
        val isPremium = PremiumBilling.isPremium

        if (!isConnected || isPremium) {
            hideBannerAd()
            return
        }

        val bannerContainer: ViewGroup = binding.adBannerFrame

        if (AdManager.adView == null) {
            AdManager.bannerCallback = object : AdManager.Callback {
                override fun onLoaded(view: View?) {
                    // The result is posted to the frame's queue and only applied while the
                    // activity is alive.
                    if (isActivityAlive()) bannerContainer.post {
                        binding.loadingAd.setGone()
                        bannerContainer.removeAllViews()
                        if (view != null) {
                            (view.parent as? ViewGroup)?.removeView(view)
                            bannerContainer.addView(view)
                        }
                    }
                }

                override fun onFailed() {
                    if (isActivityAlive()) bannerContainer.post { hideBannerAd() }
                }
            }

            binding.bannerContainer.setVisible()
            binding.adBannerFrame.setVisible()
            binding.loadingAd.setVisible()
            binding.adBannerFrame.removeAllViews()
            AdManager.loadBanner(this)
            return
        }

        // Checked only on the cached-view path. A fresh load started above ignores this flag.
        if (bannerHidden) {
            hideBannerAd()
            return
        }

        bannerContainer.setVisible()
        binding.bannerContainer.setVisible()
        binding.adBannerFrame.setVisible()
        binding.loadingAd.setGone()
        try {
            val bannerView = AdManager.adView
            if (bannerView != null) {
                val parent = bannerView.parent
                // The shared banner may still be attached to another screen's layout, so it is
                // removed from that parent before being added here.
                if (parent is ViewGroup) parent.removeView(bannerView)
                bannerContainer.removeAllViews()
                bannerContainer.addView(bannerView)
                return
            }
            hideBannerAd()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    /**
     * Fills the sized native container with the given ad, using mediaType and the accent color. If
     * populating fails, the native area is hidden and the banner is loaded instead.
     */
    fun populateNativeAd(nativeAd: NativeAd) {
        if (isActivityAlive()) {
            NativeAdManager.populateNativeAd(this, nativeAd,
                binding.nativeContainer, binding.admobNativeContainer, mediaType,
                AdConfig.accentColor, object : NativeAdManager.PopulateNativeCallback {
                    override fun onPopulated() {
                    }
                    override fun onFailed() {
                        // The activity is checked again because the failure can arrive after the
                        // screen has closed.
                        if (isActivityAlive()) runOnUiThread { hideAdLayout(); loadBannerAd() }
                    }
                })
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /** The screen's back without the ad step. */
        @JvmStatic
        fun finishBackPress(activity: CurrencyConverterActivity): Any {
            // Delegates to the private finishBackPress, so callers outside the class can close the
            // screen without the ad step. It returns Unit typed as Any, which is never null.
            activity.finishBackPress()
            return Unit
        }
    }
}
