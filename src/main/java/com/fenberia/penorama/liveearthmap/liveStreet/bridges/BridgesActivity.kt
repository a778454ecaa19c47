/*
 * Shows a tabbed pager of live categories with a back button, sets flags on adHelper as tabs are
 * selected or dragged, and fills a native ad slot below them. onCreate inflates the binding, then
 * calls loadNativeAd. loadNativeAd hides the slot for premium users, when offline, or for an
 * unsupported size; otherwise it sizes the slot, then reuses an ad that NativeAdManager already
 * holds or is loading for another screen, and falls back to loadNativeAdIfNeeded. Both paths end
 * in showNativeAd, which passes hideAdLayout to populateNativeAd.
 */
package com.fenberia.penorama.liveearthmap.liveStreet.bridges

import app.camlist.NativeAdLoaded
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.viewpager2.widget.ViewPager2
import app.camlist.TabObserver
import com.fenberia.penorama.liveearthmap.databinding.ActivityBridgesBinding
import app.fragments.LiveCategoryPagerAdapter
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import ads.AdMediaType
import ads.NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import java.util.concurrent.CancellationException

class BridgesActivity: BaseActivity() {
    var adHelper: TabObserver? = null
    lateinit var binding: ActivityBridgesBinding
    /**
     * Set in loadNativeAd from its count argument and read again by showNativeAd, so the size
     * applied to the slot matches the layout later populated into it.
     */
    private var adMode : AdMediaType = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBridgesBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        // The super call goes to BaseActivity's onBackPressed from inside the listener.
        binding.backBridges.setOnClickListener {
            super.onBackPressed()
        }
        // The configured value arrives as adCount, so it decides whether the slot appears and
        // which layout it uses.
        loadNativeAd(AdConfig.innerStreetViewNative)

        // The adapter gets one page per tab declared in the layout, so adding a tab also changes
        // the number of pages.
        val tabs = binding.tabLayoutBridges.tabCount
        binding.viewPagerBridges.adapter = LiveCategoryPagerAdapter(this, tabs)
        binding.viewPagerBridges.offscreenPageLimit = 1

        binding.viewPagerBridges.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // The position is read from the tab strip, not the pager. Only the start of a
                    // drag sets a flag; for example, dragging while tab 5 is selected sets
                    // reward4. Settling and idle states are ignored.
                    val position = binding.tabLayoutBridges.selectedTabPosition
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            when (position) {
                                3-> adHelper?.reward8 = true
                                4, 5, 6 -> adHelper?.reward4 = true
                                10-> adHelper?.reward33 = true
                                11, 12 -> adHelper?.reward34 = true
                            }
                        }
                    }
                }
            }
        )

        binding.tabLayoutBridges
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions with no entry, such as 3, set nothing here. Positions 2 and 4 both set
                // reward3.
                when (tab.position) {
                    0 ->  adHelper?.reward1 = true
                    1 -> adHelper?.reward2 = true
                    2, 4 -> adHelper?.reward3 = true
                    5 -> adHelper?.reward5 = true
                    6 -> adHelper?.reward6 = true
                    7, 8 -> adHelper?.reward7 = true
                    9 -> adHelper?.reward9 = true
                    10 -> adHelper?.reward31 = true
                    11 -> adHelper?.reward10 = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * adCount 1 gives WITHOUT_MEDIA, 2 gives WITH_MEDIA_6A, and any other value hides the slot.
     * The premium and network checks run first, so either of them hides the slot whatever the
     * count.
     */
    fun loadNativeAd(adCount:Int) {
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility =  View.GONE
            return
        }

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
        // The device counts as online only when the active network has a WiFi, cellular or
        // Ethernet transport. No active network, or none of these transports, hides the slot.
        if (capabilities == null || !(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
            binding.adLayout.visibility =  View.GONE
            return
        }

        if (adCount != 1 && adCount != 2) {
            binding.adLayout.visibility =  View.GONE
            return
        }

        if (adCount == 1) {
            adMode = AdMediaType.WITHOUT_MEDIA
        } else if (adCount == 2) {
            adMode =  AdMediaType.WITH_MEDIA_6A
        }
        // Sizing happens before the containers are made visible, and requestLayout schedules a
        // pass so the new size is applied.
        NativeAdManager.applyNativeAdSize(
            this, binding.nativeContainer,
            binding.admobNativeContainer, binding.nativeBorder, adMode)
        binding.root.requestLayout()

        binding.nativeBorder.apply {
            if (AdConfig.showNativeBorder) {
                val t = AdConfig.primaryColor
                // A blank primaryColor leaves the border's current tint unchanged.
                if (t.isNotBlank()) {
                    setBackgroundTintList(
                        ColorStateList.valueOf(
                            t.toColorInt()
                        )
                    )
                }
                visibility =  View.VISIBLE
            } else {
                visibility  =  View.GONE
            }
        }

        // A failure while clearing old ad views is logged and loading carries on. A
        // CancellationException is rethrown before the Throwable catch can take it.
        try {
            binding.admobNativeContainer.removeAllViews()
        }catch (e: CancellationException){
            throw e
        }catch (e: Throwable){
            logMessage(e.localizedMessage)
        }

        binding.nativeContainer.visibility = View.VISIBLE
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE

        // All shared callbacks are cleared first, so a load started for another screen no longer
        // calls back into it. At most one callback is set again below.
        NativeAdManager.innerCallback = null
        NativeAdManager.innerFailedCallback = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.featureOneFailedCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null
        // Sources are tried in a fixed order: featureOne, featureThree, fullScreen, language. At
        // each step, a load in progress registers a callback that shows the ad, with
        // loadNativeAdIfNeeded as its first argument. Otherwise a finished ad is shown and the
        // method returns. For example, if featureOne is idle with no ad and featureThree is
        // loading, only featureThreeCallback is set.
        if (NativeAdManager.featureOneLoading) {
            NativeAdManager.featureOneCallback = NativeAdLoaded({ loadNativeAdIfNeeded() }) {
                showNativeAd(it) }
        } else {
            NativeAdManager.featureOneNativeAd?.let { showNativeAd(it); return }
            if (NativeAdManager.featureThreeLoading) {
                NativeAdManager.featureThreeCallback = NativeAdLoaded({ loadNativeAdIfNeeded() }) {
                    showNativeAd(it)
                }
            } else {
                NativeAdManager.featureThreeNativeAd?.let { showNativeAd(it); return }
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = NativeAdLoaded({ loadNativeAdIfNeeded() }) {
                        showNativeAd(it)
                    }
                } else {
                    NativeAdManager.fullScreenNativeAd?.let { showNativeAd(it); return }
                    if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = NativeAdLoaded({ loadNativeAdIfNeeded() }) {
                            showNativeAd(it)
                        }
                    } else {
                        NativeAdManager.languageNativeAd?.let { showNativeAd(it); return }
                        loadNativeAdIfNeeded()
                    }
                }
            }
        }
    }

    /**
     * A held inner ad is shown at once. Otherwise innerCallback is registered, and a load starts
     * only if none is running, so repeated calls during a load share one request. The alive check
     * comes after the cached path because showNativeAd checks again.
     */
    fun loadNativeAdIfNeeded() {
        val inner = NativeAdManager.innerNativeAd
        if (inner != null) {
            showNativeAd(inner); return
        }
        if (!this.isActivityAlive()) {
            return
        }
        NativeAdManager.innerCallback = NativeAdLoaded {
            showNativeAd(it)
        }
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(
                this, AdConfig.admobNativeInnerId, "Bridge", this
            )
        }
    }

    fun hideAdLayout() {
        // Guards against touching views after the activity is gone.
        if (this@BridgesActivity.isActivityAlive()) {
            binding.adLayout.visibility =  View.GONE
        }
    }

    fun showNativeAd(nativeAd: NativeAd) {
        // A callback arriving after the activity has ended does nothing.
        if (this@BridgesActivity.isActivityAlive()) {
            NativeAdManager.populateNativeAd(
                this, nativeAd, binding.nativeContainer,
                binding.admobNativeContainer, adMode, AdConfig.accentColor
            ) { hideAdLayout() }
        }
    }

    companion object {
        // The first page of the pager, read by the ad callbacks.
        const val NONE = 0
    }
}
