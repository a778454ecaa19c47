/*
 * Shows a tabbed pager of live camera categories with a native ad slot underneath. onCreate builds
 * the tabs and pager, then calls loadNativeAdForMode with the configured mode. The ad slot is
 * hidden for premium users, when offline, or for an unsupported mode. Otherwise the containers are
 * sized and every callback on the shared NativeAdManager is cleared, then a native ad already
 * loaded or loading for another placement is reused. Only if none exists does loadAd request this
 * screen's own inner ad.
 */
package com.fenberia.penorama.liveearthmap.liveCam.cities

import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View

import androidx.core.graphics.toColorInt
import androidx.viewpager2.adapter.d_2

import app.databinding.ActivityCitiesBinding

import app.callbacks2.TabSelectionHandler

import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.BaseActivity

import app.fragments.LiveCategoryPagerAdapter

import app.callbacks3.ActionHandler

import app.ads.core.AdConfig
import app.ads.core.AppUtils
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage

import app.dispatch2.KindDispatcher

import java.util.concurrent.CancellationException

import ads.AdMediaType
import ads.NativeAdManager

import app.camlist.TabObserver
import app.callback2.DispatchAdapter
import app.dispatch4.DispatchFunction
import app.player.MultiRoleHandler
import callbacks.AdClosedCallback

class CitiesActivity : BaseActivity(){
    lateinit var binding: ActivityCitiesBinding
    var adLoader: TabObserver? = null
    /**
     * Set in loadNativeAdForMode before the containers are sized and read again by showNativeAd,
     * so the populated ad matches the layout it was sized for.
     */
    private var mediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCitiesBinding.inflate(layoutInflater)

        applyWindowInsets(binding.root,this)

        setContentView(binding.root)

        // Calls the parent class's back handling directly.
        binding.backCities.setOnClickListener { super.onBackPressed() }


        // The page count comes from the tabs declared in the layout, so tabs and pages always have
        // the same count.
        val totalTabs = binding.tabLayoutCities.tabCount
        val adapter = LiveCategoryPagerAdapter(this,  totalTabs)
        binding.viewPagerCities.adapter = adapter
        // Keeps one neighbouring page on each side alive.
        binding.viewPagerCities.offscreenPageLimit = 1
        binding.viewPagerCities.registerOnPageChangeCallback(d_2(this,
            8
        ))
        binding.tabLayoutCities.addOnTabSelectedListener(TabSelectionHandler(this,
            5
        ))
        loadNativeAdForMode(AdConfig.innerLiveCamNative)
    }



//region ====== Native Ads ======
    fun loadNativeAdForMode(mode:Int) {
        val isPremium = PremiumBilling.isPremium

        // Premium users return here, before any network check or ad setup.
        if (isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetwork
        val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }

        // A missing active network gives null capabilities and counts as offline, as does a
        // network with none of these three transports.
        val isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        // Only modes 1 and 2 show an ad: mode 1 gives WITHOUT_MEDIA and mode 2 gives
        // WITH_MEDIA_6A, while any other value, such as 0, hides the slot.
        if (!isConnected || (mode != 1 && mode != 2)) {
            binding.adLayout.visibility = View.GONE
            return
        }

        mediaType = if (mode == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A

        NativeAdManager.applyNativeAdSize(
            this, binding.nativeContainer, binding.admobNativeContainer,
            binding.nativeBorder, mediaType
        )
        // Re-lays out the root view after applyNativeAdSize has resized the containers.
        binding.root.requestLayout()

        // Border is tinted only when a colour is configured
        val border = binding.nativeBorder
        if (AdConfig.showNativeBorder) {
            if (AdConfig.primaryColor.isNotBlank()) {
                border.backgroundTintList = ColorStateList.valueOf(AdConfig.primaryColor.toColorInt())
            }
            border.visibility = View.VISIBLE
        } else {
            border.visibility = View.GONE
        }

        // Clears any previous ad's views. A CancellationException is rethrown so cancellation
        // still propagates; any other error is only logged.
        try {
            binding.admobNativeContainer.removeAllViews()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        binding.nativeContainer.visibility = View.VISIBLE
        // The loading indicator shows until an ad is populated.
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE

        // Resetting every callback on the shared manager means a load finishing for another screen
        // cannot call back into a stale handler. Each branch below then sets at most one.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null

        // Placements are checked in a fixed order, and an in-flight load of an earlier placement
        // beats a ready ad of a later one. For example, if feature one is still loading while a
        // language ad is ready, this screen waits for feature one.
        if (NativeAdManager.featureOneLoading) {
            NativeAdManager.featureOneCallback = KindDispatcher(this,
                10
            )
        } else if (NativeAdManager.featureOneNativeAd != null) {
            showNativeAd(NativeAdManager.featureOneNativeAd!!)
        } else if (NativeAdManager.featureThreeLoading) {
            NativeAdManager.featureThreeCallback = MultiRoleHandler(this,
                8
            )
        } else if (NativeAdManager.featureThreeNativeAd != null) {
            showNativeAd(NativeAdManager.featureThreeNativeAd!!)
        } else if (NativeAdManager.fullScreenLoading) {
            NativeAdManager.fullScreenCallback = ActionHandler(this,
                15
            )
        } else if (NativeAdManager.fullScreenNativeAd != null) {
            showNativeAd(NativeAdManager.fullScreenNativeAd!!)
        } else if (NativeAdManager.languageAdLoading) {
            NativeAdManager.languageCallback = AdClosedCallback(this,
                14
            )
        } else if (NativeAdManager.languageNativeAd != null) {
            showNativeAd(NativeAdManager.languageNativeAd!!)
        } else {
            loadAd()
        }
    }

    fun loadAd() {
        // A cached inner ad is shown right away, with no new request.
        if (NativeAdManager.innerNativeAd != null) {
            showNativeAd(NativeAdManager.innerNativeAd!!)
            return
        }
        if (this.isActivityAlive()) {
            // The callback is always replaced, but a new load starts only when none is in flight,
            // so repeated calls never issue duplicate requests.
            NativeAdManager.innerCallback = DispatchAdapter(this,
                11
            )

            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Cities", this)
            }
        }
    }

    fun hideAdLayout() {
        // Guards against late ad callbacks touching views after the activity is gone.
        if (!this.isActivityAlive()) return
        binding.adLayout.visibility = View.GONE
    }

    fun showNativeAd(ad: NativeAd) {
        if (!this.isActivityAlive()) return
        val containerView = binding.nativeContainer
        // Fills the sized containers using the mediaType chosen in loadNativeAdForMode.
        NativeAdManager.populateNativeAd(
            this, ad, containerView, binding.admobNativeContainer, mediaType,
            AdConfig.accentColor, DispatchFunction(this, 7)
        )
    }
//endregion
    companion object {

        /**
         * Passing this value to loadNativeAdForMode takes the hidden-slot branch.
         */
        const val DEFAULT_MODE = 0

        /** The screen's binding, inflated from its layout. */
        @JvmStatic
        fun createBinding(activity: CitiesActivity): ActivityCitiesBinding = ActivityCitiesBinding.inflate(activity.layoutInflater)

    }
}
