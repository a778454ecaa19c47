/*
 * Builds a tabbed pager screen and fills a native ad slot under it, unless the user is premium.
 * onCreate wires the pager and tabs, then calls showNativeAd. That method sizes the ad container
 * and tries the shared NativeAdManager slots in a fixed order. It reuses a ready ad, or waits on a
 * slot that is still loading. If every slot is empty it falls back to loadAd, which fetches the
 * inner ad. showAd is the single path that fills the views. The activity shares NativeAdManager's
 * static callback fields with other screens, so showNativeAd resets them before registering its
 * own.
 */
package com.fenberia.penorama.liveearthmap.liveStreet.mosque

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View

import androidx.viewpager2.adapter.d_2

import databinding.ActivityMosqueBinding

import app.callbacks2.TabSelectionHandler

import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.BaseActivity

import app.fragments.LiveCategoryPagerAdapter

import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage

import java.util.concurrent.CancellationException

import ads.AdMediaType
import ads.NativeAdManager

import app.helpers.CallbackHolder
import app.camlist.TabObserver
import dravario.CathedralCallback
import app.player.MultiRoleHandler
import railways.CallbackDispatcher
import ui2.ActivityAdCallback
import v2.LanguageCallback

class MosqueActivity : BaseActivity() {

    /**
     * Set in onCreate and read by every other method, so none of them may run before onCreate has
     * inflated the layout.
     */
    lateinit var binding: ActivityMosqueBinding

    @JvmField
    var mediaHelper: TabObserver? = null

    @JvmField
    var adMode = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMosqueBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        binding.backMosque.setOnClickListener { // back
            super.onBackPressed()
        }
        // The adapter receives the layout's tab count as it stands when onCreate runs.
        val pagerAdapter = LiveCategoryPagerAdapter(this, binding.tabLayoutMosques.tabCount)
        binding.viewPagerMosque.adapter = pagerAdapter
        // Keeps one neighbouring page on each side attached instead of recreating it on every
        // swipe.
        binding.viewPagerMosque.offscreenPageLimit = 1
        binding.viewPagerMosque.registerOnPageChangeCallback(d_2(this, 16))
        binding.tabLayoutMosques.addOnTabSelectedListener(TabSelectionHandler(this, 15))
        // AdConfig.innerStreetViewNative selects the style: 1 gives an ad without media, 2 gives
        // one with media, and any other value hides the ad area.
        showNativeAd(AdConfig.innerStreetViewNative)
    }

    fun showNativeAd(priority: Int) {
        // Each failed guard ends at the final line, which hides adLayout: premium status, no
        // active network, a network without Wi-Fi, cellular or Ethernet transport, or a priority
        // other than 1 or 2.
        if (!PremiumBilling.isPremium) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                ) {
                    // For example, priority 2 maps to WITH_MEDIA_6A, and that value then drives
                    // both applyNativeAdSize and showAd.
                    if (priority == 1 || priority == 2) {
                        adMode =
                            if (priority == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                        val nativeContainer = binding.nativeContainer
                        val admobNativeContainer = binding.admobNativeContainer
                        val nativeBorder = binding.nativeBorder
                        NativeAdManager.applyNativeAdSize(
                            this,
                            nativeContainer,
                            admobNativeContainer,
                            nativeBorder,
                            adMode
                        )
                        // Relays out the root so the new container size takes effect before an ad
                        // is shown.
                        binding.root.requestLayout()
                        if (AdConfig.showNativeBorder) {
                            // With a blank primaryColor the border keeps its current tint.
                            // Color.parseColor throws on a non-blank string it cannot parse.
                            if (AdConfig.primaryColor.isNotBlank()) {
                                nativeBorder.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor(AdConfig.primaryColor))
                            }
                            nativeBorder.visibility = View.VISIBLE
                        } else {
                            nativeBorder.visibility = View.GONE
                        }
                        // Only CancellationException propagates; any other failure while clearing
                        // old ad views is logged so the ad flow continues.
                        try {
                            binding.admobNativeContainer.removeAllViews()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            logMessage(e.localizedMessage)
                        }
                        nativeContainer.visibility = View.VISIBLE
                        binding.nativeLoadingAd.visibility = View.VISIBLE
                        binding.adLayout.visibility = View.VISIBLE
                        // Resets the shared callbacks and preferences. After this, at most one
                        // callback, registered below, belongs to this screen.
                        NativeAdManager.innerCallback = null
                        NativeAdManager.adPreferences = null
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.secondaryCallback = null
                        NativeAdManager.featureThreeCallback = null
                        NativeAdManager.fullScreenCallback = null
                        NativeAdManager.languageCallback = null
                        // Reuse an ad that is loading or already loaded elsewhere before requesting a new one
                        if (NativeAdManager.featureOneLoading) {
                            NativeAdManager.featureOneCallback = CallbackHolder(this, 4)
                            return
                        }
                        val nativeAd = NativeAdManager.featureOneNativeAd
                        if (nativeAd != null) {
                            showAd(nativeAd)
                            return
                        }
                        if (NativeAdManager.featureThreeLoading) {
                            NativeAdManager.featureThreeCallback = CathedralCallback(this, 7)
                            return
                        }
                        val nativeAd3 = NativeAdManager.featureThreeNativeAd
                        if (nativeAd3 != null) {
                            showAd(nativeAd3)
                            return
                        }
                        if (NativeAdManager.fullScreenLoading) {
                            NativeAdManager.fullScreenCallback = ActivityAdCallback(this, 5)
                            return
                        }
                        val nativeAd4 = NativeAdManager.fullScreenNativeAd
                        if (nativeAd4 != null) {
                            showAd(nativeAd4)
                            return
                        }
                        if (NativeAdManager.languageAdLoading) {
                            NativeAdManager.languageCallback = LanguageCallback(this, 4)
                            return
                        }
                        val nativeAd5 = NativeAdManager.languageNativeAd
                        if (nativeAd5 != null) {
                            showAd(nativeAd5)
                            return
                        } else {
                            // Reached only when no slot is loading or holding an ad.
                            loadAd()
                            return
                        }
                    }
                }
            }
        }
        binding.adLayout.visibility = View.GONE
    }

    /**
     * A cached inner ad is shown at once. Otherwise the callback is replaced, but a load starts
     * only when none is already running, so repeated calls do not send duplicate requests.
     */
    fun loadAd() {
        val nativeAd = NativeAdManager.innerNativeAd
        if (nativeAd != null) {
            showAd(nativeAd)
        } else if (isActivityAlive()) {
            NativeAdManager.innerCallback = MultiRoleHandler(this, 29)
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(
                    this,
                    AdConfig.admobNativeInnerId,
                    "Mosque",
                    this
                )
            }
        }
    }

    /**
     * Changes the view only while the activity is alive, because this may run from an ad callback
     * after the screen is gone.
     */
    fun hideAdLayout() {
        if (isActivityAlive()) {
            binding.adLayout.visibility = View.GONE
        }
    }

    /**
     * Does nothing once the activity is no longer alive, so an ad that arrives late is not
     * attached to a destroyed layout.
     */
    fun showAd(nativeAd: NativeAd) {
        if (isActivityAlive()) {
            NativeAdManager.populateNativeAd(
                this,
                nativeAd,
                binding.nativeContainer,
                binding.admobNativeContainer,
                adMode,
                AdConfig.accentColor,
                CallbackDispatcher(this, 12)
            )
        }
    }

    companion object {
        // The first page of the pager, read by the ad callbacks.
        const val DEFAULT_MODE = 0
    }
}
