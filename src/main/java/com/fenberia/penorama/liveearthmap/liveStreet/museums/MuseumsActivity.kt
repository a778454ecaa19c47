/*
 * Builds the museums screen: a tab layout paired with a view pager, plus a native ad slot below
 * them. onCreate inflates the binding, wires the pager and tabs, then calls updateNativeAd with a
 * config value. updateNativeAd hides the slot for premium users, when offline, or for unsupported
 * config values. Otherwise it sizes and reveals the slot, clears every callback on the shared
 * NativeAdManager, and then reuses an ad that another feature is loading or holds. When none is
 * available it falls back to loadNativeAd. showNativeAd fills the container using the mediaMode
 * chosen earlier.
 */
package com.fenberia.penorama.liveearthmap.liveStreet.museums

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.d_2
import ads.AdMediaType
import ads.NativeAdManager
import app.callbacks2.TabSelectionHandler
import app.camlist.TabObserver
import dravario.InnerAdCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import databinding.ActivityMuseumsBinding
import app.fragments.LiveCategoryPagerAdapter
import fullscreen.FullScreenCallback
import app.helpers.CallbackHolder
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import railways.CallbackDispatcher
import ui2.ActivityAdCallback
import v2.FeatureThreeCallback
import java.util.concurrent.CancellationException

class MuseumsActivity : BaseActivity() {

    // using viewBinding lateinit
    lateinit var binding: ActivityMuseumsBinding
    var adConfig: TabObserver? = null
    /**
     * Set by updateNativeAd before any showNativeAd call, so populateNativeAd gets the layout that
     * matches the sized container.
     */
    var mediaMode: AdMediaType = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //using inflate setContentView
        binding = ActivityMuseumsBinding.inflate(layoutInflater)

        // Insets are applied to the root before it becomes the content view.
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        // back button click listener
        binding.backMuseums.setOnClickListener {
            // Calls the BaseActivity back handling directly from the lambda.
            super.onBackPressed()
        }

        //tab layout and pager with category pager adapter
        val tabCount = binding.tabLayoutMuseums.tabCount
        // The page count is the number of tabs already in the inflated layout, so each tab index
        // matches a page index.
        val adapter = LiveCategoryPagerAdapter(this@MuseumsActivity, tabCount)
        binding.viewPagerMuseums.adapter = adapter
        // Keeps one neighbouring page on each side alive beyond the visible one.
        binding.viewPagerMuseums.offscreenPageLimit = 1
        binding.viewPagerMuseums.registerOnPageChangeCallback(d_2(this@MuseumsActivity, 17))

        // tab layout listener
        binding.tabLayoutMuseums.addOnTabSelectedListener(TabSelectionHandler(this@MuseumsActivity, 16))

        updateNativeAd(AdConfig.innerStreetViewNative)

    }


    /**
     * Decides whether the ad slot is shown and where its ad comes from; a config value of 1 or 2
     * enables it and anything else hides it.
     */
    fun updateNativeAd(innerStreetViewNative: Int) {
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }
        // online means wifi, cellular or ethernet transport on the active network
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // A null network or null capabilities makes the let result null, and comparing it with ==
        // true turns that into false.
        val isOnline = capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } == true

        // && binds tighter than ||, so the slot is hidden when offline, or when the value is
        // neither 1 nor 2. For example, 0 or 3 hides it even while online.
        if (!isOnline || innerStreetViewNative != 1 && innerStreetViewNative != 2) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // 1 selects the layout without media; 2 selects WITH_MEDIA_6A.
        mediaMode = if (innerStreetViewNative == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
        NativeAdManager.applyNativeAdSize(this@MuseumsActivity, binding.nativeContainer, binding.admobNativeContainer, binding.nativeBorder, mediaMode)
        // Relayout is requested because applyNativeAdSize has just changed the container sizes.
        binding.root.requestLayout()

        if (AdConfig.showNativeBorder) {
            val colorHexCode = AdConfig.primaryColor
            // A blank colour is skipped, so the border keeps its existing tint instead of reaching
            // parseColor.
            if (colorHexCode.isNotBlank()) {
                binding.nativeBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorHexCode))
            }
            binding.nativeBorder.visibility = View.VISIBLE
        } else {
            binding.nativeBorder.visibility = View.GONE
        }

        // Any old ad view is cleared before a new one is shown. Cancellation is rethrown so it
        // still propagates, and any other failure is only logged.
        try {
            binding.admobNativeContainer.removeAllViews()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        binding.nativeContainer.visibility = View.VISIBLE
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE

        // Every callback and adPreferences are reset so that a listener registered by another
        // screen cannot fire into this one. Exactly one callback is set again below.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null

        // reuse an ad that is loading or already loaded elsewhere before requesting a new one
        if (NativeAdManager.featureOneLoading) {
            NativeAdManager.featureOneCallback = ActivityAdCallback(this, 8)
        } else if (NativeAdManager.featureOneNativeAd != null) {
            showNativeAd(NativeAdManager.featureOneNativeAd!!)
        } else if (NativeAdManager.featureThreeLoading) {
            NativeAdManager.featureThreeCallback = FeatureThreeCallback(this, 7)
        } else if (NativeAdManager.featureThreeNativeAd != null) {
            showNativeAd(NativeAdManager.featureThreeNativeAd!!)
        } else if (NativeAdManager.fullScreenLoading) {
            NativeAdManager.fullScreenCallback = FullScreenCallback(this, 1)
        } else if (NativeAdManager.fullScreenNativeAd != null) {
            showNativeAd(NativeAdManager.fullScreenNativeAd!!)
        } else if (NativeAdManager.languageAdLoading) {
            NativeAdManager.languageCallback = CallbackHolder(this, 6)
        } else if (NativeAdManager.languageNativeAd != null) {
            showNativeAd(NativeAdManager.languageNativeAd!!)
        } else {
            loadNativeAd()
        }
    }

    /**
     * Shows the cached inner ad if present. Otherwise it registers this activity for the inner ad
     * and starts a request only when none is already running.
     */
    fun loadNativeAd() {
        if (NativeAdManager.innerNativeAd != null) {
            showNativeAd(NativeAdManager.innerNativeAd!!)
            return
        }
        // Checked before registering, so a finished activity never becomes the callback target.
        if (!this.isActivityAlive()) return
        NativeAdManager.innerCallback = InnerAdCallback(this, 11)
        // The callback is set even while a load is in flight, so the pending result is delivered
        // here.
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Museums", this)
        }
    }

    fun hideNativeAd() {
        if (this.isActivityAlive()) binding.adLayout.visibility = View.GONE
    }

    /**
     * Does nothing once the activity is no longer alive, because a late ad callback may arrive
     * after it closes.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        if (!this.isActivityAlive()) return
        val adContainer = binding.nativeContainer
        NativeAdManager.populateNativeAd(this, nativeAd, adContainer, binding.admobNativeContainer, mediaMode, AdConfig.accentColor, { CallbackDispatcher(this, 13)(it) })
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
