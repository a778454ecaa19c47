/*
 * Shows a tabbed pager of live camera categories and fills a native ad slot below it. onCreate
 * inflates the binding, keeps the tab strip and the ViewPager2 selecting the same position in both
 * directions, then calls applyMediaMode with AdConfig.innerLiveCamNative. applyMediaMode either
 * hides the ad area or sizes and clears it. It then reuses a native ad held in the shared
 * NativeAdManager, waits on one still loading, or falls back to loadNativeAd. Ad state and
 * callbacks live in NativeAdManager's fields, so this screen sets and reads state that other code
 * can also change.
 */
package com.fenberia.penorama.liveearthmap.liveCam.beaches

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.databinding.ActivityBeachesBinding

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.ui.BaseActivity

import app.fragments.LiveCategoryPagerAdapter

import app.callbacks3.ActionHandler

import app.ads.core.PremiumBilling
import app.ads.core.AdConfig
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage

import app.dispatch2.KindDispatcher

import app.camlist.TabObserver

import app.callback2.DispatchAdapter

import app.player.MultiRoleHandler

import app.dispatch4.DispatchFunction

import ads.AdMediaType
import ads.NativeAdManager

import callbacks.AdClosedCallback

import java.util.concurrent.CancellationException

class BeachesActivity : BaseActivity() {
    lateinit var binding: ActivityBeachesBinding
    var adHelper: TabObserver? = null
    /**
     * Set by applyMediaMode before any ad is shown; showNativeAd passes it on so the populated ad
     * matches the size applied earlier.
     */
    var mediaMode: AdMediaType = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBeachesBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)


        // Calls the superclass's onBackPressed directly from the lambda, not any override in this
        // class.
        binding.backBeaches.setOnClickListener {
            super.onBackPressed()
        }
        // The page count comes from the tabs declared in the layout, so every tab has exactly one
        // page.
        val tabCount = binding.tabLayoutBeaches.tabCount
        val adapter = LiveCategoryPagerAdapter(this, tabCount)
        binding.viewPagerBeaches.adapter = adapter
        // Keeps one neighbouring page on each side attached while swiping.
        binding.viewPagerBeaches.offscreenPageLimit = 1
        // The pager and tabs update each other. Selecting a tab sets currentItem, which fires
        // onPageSelected and reselects that same tab. An already-selected tab is only reselected,
        // and setting the current item to the same position changes nothing, so the two do not
        // loop.
        binding.viewPagerBeaches.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayoutBeaches.selectTab(binding.tabLayoutBeaches.getTabAt(position))
            }
        })

        binding.tabLayoutBeaches.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    binding.viewPagerBeaches.currentItem = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        applyMediaMode(AdConfig.innerLiveCamNative)
    }

    /**
     * Only the values 1 and 2 show an ad: 1 picks WITHOUT_MEDIA and 2 picks WITH_MEDIA_6A. Any
     * other value, such as 0, hides the ad area.
     */
    fun applyMediaMode(fileServerEnabled: Int) {
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val caps = if (network != null) cm.getNetworkCapabilities(network) else null
        // True when the active network has Wi‑Fi, cellular or Ethernet transport. With no active
        // network, caps is null and every check is false, so the ad area is hidden.
        val isWifiActive =
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        if (!isWifiActive || (fileServerEnabled != 1 && fileServerEnabled != 2)) {
            binding.adLayout.visibility = View.GONE
            return
        }
        mediaMode = if (fileServerEnabled == 1) {
            AdMediaType.WITHOUT_MEDIA
        } else {
            AdMediaType.WITH_MEDIA_6A
        }
        // The containers are sized for the chosen media mode before any ad view is placed in them.
        NativeAdManager.applyNativeAdSize(
            this,
            binding.nativeContainer,
            binding.admobNativeContainer,
            binding.nativeBorder,
            mediaMode
        )
        binding.root.requestLayout()
        binding.nativeBorder.apply {
            // The border is shown only while showNativeBorder is set.
            if (AdConfig.showNativeBorder) {
                if (AdConfig.primaryColor.isNotBlank()) {
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor(AdConfig.primaryColor))
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // Clears any ad view left from an earlier call. CancellationException is rethrown so
        // cancellation still propagates; any other failure is only logged and setup continues.
        try {
            binding.admobNativeContainer.removeAllViews()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logMessage(t.localizedMessage)
        }
        // The loading indicator stays visible until an ad is populated into the container or the
        // layout is hidden.
        binding.nativeContainer.visibility = View.VISIBLE
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE
        // Every callback slot is nulled first, so at most one of them is set again by the when
        // below.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null
        // Reuse the first native ad that is loading or already loaded; otherwise load a new one
        when {
            NativeAdManager.featureOneLoading -> {
                NativeAdManager.featureOneCallback = KindDispatcher(this, 6)
            }
            NativeAdManager.featureOneNativeAd != null -> {
                showNativeAd(NativeAdManager.featureOneNativeAd!!)
            }
            NativeAdManager.featureThreeLoading -> {
                NativeAdManager.featureThreeCallback = MultiRoleHandler(this, 4)
            }
            NativeAdManager.featureThreeNativeAd != null -> {
                showNativeAd(NativeAdManager.featureThreeNativeAd!!)
            }
            NativeAdManager.fullScreenLoading -> {
                NativeAdManager.fullScreenCallback = ActionHandler(this, 11)
            }
            NativeAdManager.fullScreenNativeAd != null -> {
                showNativeAd(NativeAdManager.fullScreenNativeAd!!)
            }
            NativeAdManager.languageAdLoading -> {
                NativeAdManager.languageCallback = AdClosedCallback(this, 10)
            }
            NativeAdManager.languageNativeAd != null -> {
                showNativeAd(NativeAdManager.languageNativeAd!!)
            }
            else -> {
                loadNativeAd()
            }
        }
    }

    /**
     * Shows the cached inner ad when one exists. Otherwise it registers a callback and starts a
     * request only if none is in flight, so repeated calls share one load. If the activity is no
     * longer alive, nothing is registered.
     */
    fun loadNativeAd() {
        val ad = NativeAdManager.innerNativeAd
        if (ad != null) {
            showNativeAd(ad)
            return
        }
        if (isActivityAlive()) {
            NativeAdManager.innerCallback = DispatchAdapter(this, 7)
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(
                    this,
                    AdConfig.admobNativeInnerId,
                    "Beaches",
                    this
                )
            }
        }
    }

    /**
     * Guarded so the views are not touched after the activity is no longer alive.
     */
    fun hideAdLayout() {
        if (isActivityAlive())
            binding.adLayout.visibility = View.GONE
    }

    /**
     * Does nothing when the activity is no longer alive. Otherwise the ad is populated with the
     * current mediaMode and AdConfig.accentColor.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        if (isActivityAlive())
            NativeAdManager.populateNativeAd(
                this,
                nativeAd,
                binding.nativeContainer,
                binding.admobNativeContainer,
                mediaMode,
                AdConfig.accentColor,
                DispatchFunction(this, 1)
            )
    }
    companion object {
        const val DEFAULT_STATE = 0

        /** The screen's binding, inflated from its layout. */
        @JvmStatic
        fun createBinding(activity: BeachesActivity): ActivityBeachesBinding = ActivityBeachesBinding.inflate(activity.layoutInflater)
    }

}
