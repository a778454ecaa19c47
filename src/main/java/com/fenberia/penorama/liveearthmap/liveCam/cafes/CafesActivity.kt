/*
 * Shows a screen of cafe cameras as a tab strip over a swipeable pager, with a native ad area
 * underneath for eligible users. onCreate builds the views, keeps tabs and pages in sync both
 * ways, then calls applyAdMode with the configured mode. applyAdMode sizes and reveals the ad
 * area, clears every callback on the shared NativeAdManager, and then reuses an ad from another
 * slot, waits for one that is loading, or falls back to loadNativeAd. Because NativeAdManager
 * holds this state for the whole app, callbacks set here replace any set elsewhere.
 */
package com.fenberia.penorama.liveearthmap.liveCam.cafes

import app.camlist.NativeAdLoaded
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ads.AdMediaType
import ads.NativeAdManager
import app.camlist.TabObserver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import databinding.ActivityCafesBinding
import app.fragments.LiveCategoryPagerAdapter
import java.util.concurrent.CancellationException

class CafesActivity : BaseActivity() {

    lateinit var binding: ActivityCafesBinding

    companion object {
        const val DEFAULT_INDEX = 0

        /** The screen's binding, inflated from its layout. */
        @JvmStatic
        fun createBinding(activity: CafesActivity): ActivityCafesBinding = ActivityCafesBinding.inflate(activity.layoutInflater)
    }

    /**
     * Set by applyAdMode before any ad is shown, and read again by showNativeAd, so the populated
     * ad uses the same layout the container was sized for.
     */
    var mediaMode = AdMediaType.WITHOUT_MEDIA

    var adSettings: TabObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCafesBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)

        setContentView(binding.root)

        binding.backCafes.setOnClickListener { onBackPressed() }

        // The adapter is given the number of tabs already present in the inflated layout, so the
        // page count follows the tabs declared there.
        val pagerAdapter = LiveCategoryPagerAdapter(this,
            binding.tabLayoutCafes.tabCount
        )

        binding.viewPagerCafes.adapter = pagerAdapter

        // Keeps one neighbouring page on each side alive while swiping.
        binding.viewPagerCafes.offscreenPageLimit = 1

        // Together with the tab listener below, this forms a two-way link; selecting a tab that is
        // already selected reaches onTabReselected, which does nothing, so the two callbacks do
        // not loop.
        binding.viewPagerCafes.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayoutCafes.selectTab(binding.tabLayoutCafes.getTabAt(position))
            }
        })

        binding.tabLayoutCafes.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPagerCafes.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        applyAdMode(AdConfig.innerLiveCamNative)

    }

    /**
     * Mode 1 shows an ad without media, mode 2 shows it with WITH_MEDIA_6A, and any other value, a
     * premium user or no suitable network hides adLayout instead.
     */
    fun applyAdMode(mode: Int) {

        // Ads are shown only to non-premium users with an active Wi-Fi, cellular or Ethernet connection
        val isAdAllowed = !PremiumBilling.isPremium
                && run {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network or missing capabilities counts as offline and blocks the
            // ad.
            val network = cm.activeNetwork ?: return@run false
            val caps = cm.getNetworkCapabilities(network) ?: return@run false
            (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }

        if (isAdAllowed && (mode == 1 || mode == 2)) {

            mediaMode = if (mode == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
            NativeAdManager.applyNativeAdSize(
                this@CafesActivity,
                binding.nativeContainer,
                binding.admobNativeContainer,
                binding.nativeBorder,
                mediaMode
            )
            // Asks for a fresh layout pass so the new container sizes take effect.
            binding.root.requestLayout()

            val border = binding.nativeBorder
            if (AdConfig.showNativeBorder) {
                val raw = AdConfig.primaryColor
                // A blank colour keeps the border's existing tint; a non-blank value must be a
                // string Color.parseColor accepts, such as "#RRGGBB".
                if (raw.isNotBlank()) border.backgroundTintList = ColorStateList.valueOf(Color.parseColor(raw))
                border.visibility = View.VISIBLE
            } else {
                border.visibility = View.GONE
            }

            // Coroutine cancellation is passed on, while any other failure is only logged so ad
            // setup continues.
            try { binding.admobNativeContainer.removeAllViews() }
            catch (e: CancellationException) { throw e }
            catch (th: Throwable) { logMessage(th.localizedMessage) }

            binding.nativeContainer.visibility = View.VISIBLE
            binding.nativeLoadingAd.visibility = View.VISIBLE
            binding.adLayout.visibility = View.VISIBLE

            // Clears every slot callback so no handler left by another screen delivers an ad; the
            // branches below then register at most one new callback here.
            NativeAdManager.innerCallback = null
            NativeAdManager.adPreferences = null
            NativeAdManager.featureOneCallback = null
            NativeAdManager.secondaryCallback = null
            NativeAdManager.featureThreeCallback = null
            NativeAdManager.fullScreenCallback = null
            NativeAdManager.languageCallback = null

            // Reuse the first ad slot that is loading or already loaded, otherwise load a new ad
            val p1ok = NativeAdManager.featureOneLoading ||
                    NativeAdManager.featureOneNativeAd != null
            val p2ok = NativeAdManager.featureThreeLoading ||
                    NativeAdManager.featureThreeNativeAd != null
            val p3ok = NativeAdManager.fullScreenLoading ||
                    NativeAdManager.fullScreenNativeAd != null
            val p4ok = NativeAdManager.languageAdLoading ||
                    NativeAdManager.languageNativeAd != null

            // Example: featureOne is idle with no ad and featureThree is loading, so p1ok is
            // false, p2ok is true, and featureThreeCallback is set to show the ad when it arrives,
            // unless the activity is finishing or destroyed by then.
            if (p1ok) {
                if (NativeAdManager.featureOneLoading)
                    NativeAdManager.featureOneCallback =
                        NativeAdLoaded { slot -> if (!isFinishing && !isDestroyed) showNativeAd(slot) }
                else
                    NativeAdManager.featureOneNativeAd?.let { showNativeAd(it) }
            } else if (p2ok) {
                if (NativeAdManager.featureThreeLoading)
                    NativeAdManager.featureThreeCallback =
                        NativeAdLoaded { slot -> if (!isFinishing && !isDestroyed) showNativeAd(slot) }
                else
                    NativeAdManager.featureThreeNativeAd?.let { showNativeAd(it) }
            } else if (p3ok) {
                if (NativeAdManager.fullScreenLoading)
                    NativeAdManager.fullScreenCallback =
                        NativeAdLoaded { slot -> if (!isFinishing && !isDestroyed) showNativeAd(slot) }
                else
                    NativeAdManager.fullScreenNativeAd?.let { showNativeAd(it) }
            } else if (p4ok) {
                if (NativeAdManager.languageAdLoading)
                    NativeAdManager.languageCallback =
                        NativeAdLoaded { slot -> if (!isFinishing && !isDestroyed) showNativeAd(slot) }
                else
                    NativeAdManager.languageNativeAd?.let { showNativeAd(it) }
            } else {
                loadNativeAd()
            }

        } else {
            binding.adLayout.visibility = View.GONE
        }
    }

    /**
     * An inner ad that is already loaded is shown at once; otherwise a callback is registered, and
     * a load starts only if none is running, so repeated calls share one request.
     */
    fun loadNativeAd() {
        NativeAdManager.innerNativeAd?.let { showNativeAd(it); return }
        if (!isActivityAlive()) return
        NativeAdManager.innerCallback = NativeAdLoaded { slot ->
            if (!isFinishing && !isDestroyed) showNativeAd(slot)
        }
        if (!NativeAdManager.innerAdLoading)
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Cafe", this)
    }

    fun hideAdLayout() {
        if (!isActivityAlive()) return
        binding.adLayout.visibility = View.GONE
    }
    /**
     * Does nothing once the activity is no longer alive; the lambda lets populateNativeAd hide the
     * whole ad area through hideAdLayout.
     */
    fun showNativeAd(ad: NativeAd) {
        if (!isActivityAlive()) return
        NativeAdManager.populateNativeAd(
            this, ad,
            binding.nativeContainer, binding.admobNativeContainer,
            mediaMode, AdConfig.accentColor,
            { hideAdLayout() }
        )
    }

}
