/*
 * Shows airport camera categories in a swipeable pager with a tab strip kept in step with it, plus
 * a native ad slot below the pages. onCreate builds the views and wires the pager and tabs, then
 * calls updateNativeAd last. updateNativeAd decides whether the slot appears, sizes and tints it,
 * clears the callback fields on NativeAdManager, and then shows a preloaded ad, waits on one still
 * loading, or falls back to loadAd. loadAd reuses or requests the inner ad, and every ad that
 * arrives goes through showNativeAd, which passes hideAdLayout along as its callback.
 */
package com.fenberia.penorama.liveearthmap.liveCam.airports

import app.camlist.NativeAdLoaded
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.camlist.TabObserver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import core.click
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.databinding.ActivityAirportsBinding
import app.fragments.LiveCategoryPagerAdapter
import java.util.concurrent.CancellationException
import ads.AdMediaType
import ads.NativeAdManager

class AirportsActivity : BaseActivity() {

    /**
     * Assigned in onCreate and read by every other method, so none of them may run before
     * onCreate.
     */
    lateinit var binding: ActivityAirportsBinding
    var adCallbackHolder: TabObserver? = null

    /**
     * Layout variant for the ad, set by updateNativeAd and read by showNativeAd; it keeps
     * WITHOUT_MEDIA when the slot is never shown.
     */
    var adMediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    companion object {
        // The first page of the pager, read by the airport tabs.
        const val INITIAL_STATE = 0

        /** The screen's binding, inflated from its layout. */
        @JvmStatic
        fun createBinding(activity: AirportsActivity): ActivityAirportsBinding = ActivityAirportsBinding.inflate(activity.layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAirportsBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        (binding.backAirports).setOnClickListener {
            super.onBackPressed()
        }
        val tabLayout = binding.tabLayoutAirports
        // The page count comes from the tabs declared in the layout, so tabs and pages must match
        // in number.
        val pagerAdapter = LiveCategoryPagerAdapter(this, tabLayout.tabCount)
        binding.viewPagerAirports.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        binding.viewPagerAirports.offscreenPageLimit = 1

        // Swiping moves the tab indicator, and the tab listener below moves the pager, so both
        // controls stay in sync either way.
        binding.viewPagerAirports.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayoutAirports.setScrollPosition(position, 0f, true)
            }
        })
        binding.tabLayoutAirports.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPagerAirports.currentItem = tab.position
            }
        })

        // Runs after the binding is set, because the ad code reads its views.
        updateNativeAd(AdConfig.innerLiveCamNative)
    }


    fun updateNativeAd(mediaType: Int) {
        // Premium users skip the whole block and end at the final line, which hides the slot.
        if (!PremiumBilling.isPremium) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            // A null capabilities result makes the let yield null, and "== true" turns that into
            // false, so only an active cellular, Wi-Fi or Ethernet network counts.
            val isConnected = network != null && cm.getNetworkCapabilities(network)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } == true
            // Only values 1 and 2 show an ad: 1 gives WITHOUT_MEDIA and 2 gives WITH_MEDIA_6A,
            // while any other value, such as 0, hides the slot.
            if (isConnected && (mediaType == 1 || mediaType == 2)) {
                adMediaType = if (mediaType == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                val nativeAdContainer = binding.nativeContainer
                val admobContainer = binding.admobNativeContainer
                val adButtonBorder = binding.nativeBorder
                NativeAdManager.applyNativeAdSize(this, nativeAdContainer, admobContainer, adButtonBorder, adMediaType)
                binding.root.requestLayout()
                if (AdConfig.showNativeBorder) {
                    val colorValue = AdConfig.primaryColor
                    // A blank colour leaves the tint unchanged, and a non-blank value that
                    // Color.parseColor cannot read throws IllegalArgumentException.
                    if (!colorValue.isBlank()) {
                        adButtonBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorValue))
                    }
                    adButtonBorder.visibility = View.VISIBLE
                } else {
                    adButtonBorder.visibility = View.GONE
                }
                // Clears any ad view placed earlier; failures are logged, except
                // CancellationException, which is rethrown.
                try {
                    binding.admobNativeContainer.removeAllViews()
                } catch (th: Throwable) {
                    if (th is CancellationException) throw th
                    logMessage(th.localizedMessage)
                }
                binding.nativeContainer.visibility = View.VISIBLE
                binding.nativeLoadingAd.visibility = View.VISIBLE
                binding.adLayout.visibility = View.VISIBLE
                // Clearing every shared callback leaves only the one registered below, so earlier
                // registrations stop receiving ads.
                NativeAdManager.innerCallback = null
                NativeAdManager.adPreferences = null
                NativeAdManager.featureOneCallback = null
                NativeAdManager.secondaryCallback = null
                NativeAdManager.featureThreeCallback = null
                NativeAdManager.fullScreenCallback = null
                NativeAdManager.languageCallback = null
                // Show the first preloaded ad that is ready, or wait for one that is still loading.
                if (NativeAdManager.featureOneLoading) {
                    NativeAdManager.featureOneCallback = NativeAdLoaded({ loadAd() }) { nativeAd -> showNativeAd(nativeAd) }
                } else if (NativeAdManager.featureOneNativeAd != null) {
                    showNativeAd(NativeAdManager.featureOneNativeAd!!)
                } else if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = NativeAdLoaded({ loadAd() }) { this.showNativeAd(it) }
                } else if (NativeAdManager.featureThreeNativeAd != null) {
                    showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                } else if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = NativeAdLoaded({ loadAd() }) { nativeAd -> showNativeAd(nativeAd) }
                } else if (NativeAdManager.fullScreenNativeAd != null) {
                    showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                } else if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = NativeAdLoaded({ loadAd() }) { nativeAd -> showNativeAd(nativeAd) }
                } else {
                    if (NativeAdManager.languageNativeAd != null) {
                        showNativeAd(NativeAdManager.languageNativeAd!!)
                        return
                    }
                    // Nothing was preloaded or loading, so the inner ad path takes over.
                    loadAd()
                }
                // Returning here keeps the final line from hiding a slot that is showing or
                // waiting.
                return
            }
        }
        binding.adLayout.visibility = View.GONE
    }

    fun loadAd() {
        // A ready inner ad is shown at once; otherwise, if the activity is alive, a callback is
        // registered, and a new load starts only when none is running, so a load already in
        // progress reports to the new callback.
        if (NativeAdManager.innerNativeAd != null) {
            showNativeAd(NativeAdManager.innerNativeAd!!)
        } else if (this.isActivityAlive()) {
            NativeAdManager.innerCallback = NativeAdLoaded { this.showNativeAd(it) }
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Airports", this)
            }
        }
    }

    fun hideAdLayout() {
        // Guards against touching views after the activity has gone.
        if (this.isActivityAlive()) {
            binding.adLayout.visibility = View.GONE
        }
    }


    fun showNativeAd(nativeAd: NativeAd) {
        // An ad that arrives after the activity has gone is ignored.
        if (this.isActivityAlive()) {
            val nativeAdContainer = binding.nativeContainer
            val admobContainer = binding.admobNativeContainer
            // hideAdLayout is passed as the callback that collapses the ad slot.
            NativeAdManager.populateNativeAd(this, nativeAd, nativeAdContainer, admobContainer, adMediaType, AdConfig.accentColor, { hideAdLayout() })
        }
    }

}
