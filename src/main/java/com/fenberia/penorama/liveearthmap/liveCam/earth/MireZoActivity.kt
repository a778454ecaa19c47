package com.fenberia.penorama.liveearthmap.liveCam.earth

import app.camlist.NativeAdLoaded
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.camlist.TabObserver
import app.databinding.ActivityMireZoBinding
import app.fragments.LiveCategoryPagerAdapter
import ads.AdMediaType
import ads.NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import java.util.concurrent.CancellationException

class MireZoActivity : BaseActivity() {
    
    lateinit var binding: ActivityMireZoBinding
    var mediaMode: AdMediaType = AdMediaType.WITHOUT_MEDIA
    var helper: TabObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMireZoBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)

        setContentView(binding.root)


        binding.backMirezo.setOnClickListener { super.onBackPressed() }

        // The pager is given as many pages as the layout declares tabs, so each tab position maps
        // to the page at the same index.
        val tabCount = binding.tabLayoutMirezo.tabCount
        val adapter = LiveCategoryPagerAdapter(this, tabCount)
        binding.viewPagerMirezo.adapter = adapter

        // One page on each side of the current one is kept created, so a neighbouring category is
        // ready when the user swipes to it.
        binding.viewPagerMirezo.offscreenPageLimit = 1

        // When a swipe changes the page, the matching tab is selected so the tab strip stays in
        // step with the pager.
        binding.viewPagerMirezo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayoutMirezo.selectTab(binding.tabLayoutMirezo.getTabAt(position))
            }
        })

        // Tapping a tab moves the pager to the same position with a smooth scroll; unselect and
        // reselect need no action.
        binding.tabLayoutMirezo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPagerMirezo.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The ad slot is configured only after the binding, pager and tabs are set up, because
        // applyMediaMode reads and changes views in the binding.
        applyMediaMode(AdConfig.innerLiveCamNative)
    }

    /**
     * The ad area is shown only when the user is not premium, there is an active network with
     * Wi-Fi, cellular or Ethernet transport, and value is 1 or 2. Value 1 selects WITHOUT_MEDIA
     * and 2 selects WITH_MEDIA_6A. Any other case, such as value 0 or 3 or a network with none of
     * those transports, reaches the final line and hides adLayout.
     */
    fun applyMediaMode(value : Int) {
        if (!PremiumBilling.isPremium) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null &&
                    (networkCapabilities.hasTransport(TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(TRANSPORT_ETHERNET))
                ) {
                    if (value == 1 || value == 2) {
                        mediaMode =
                            if (value == 1) AdMediaType.WITHOUT_MEDIA
                            else AdMediaType.WITH_MEDIA_6A
                        // The ad size is applied to the containers and border first, then a layout
                        // pass is requested so the new dimensions take effect.
                        val nativeTemplate = binding.nativeContainer
                        val nativeAdView = binding.admobNativeContainer
                        val nativeBorder = binding.nativeBorder
                        NativeAdManager.applyNativeAdSize(
                            this, nativeTemplate, nativeAdView, nativeBorder, mediaMode
                        )
                        binding.root.requestLayout()
                        // Border is tinted with the configured color when enabled
                        if (AdConfig.showNativeBorder) {
                            val borderColor = AdConfig.primaryColor
                            // A blank colour leaves the existing tint in place, but the border is
                            // still made visible.
                            if (!borderColor.isBlank()) {
                                nativeBorder.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor(borderColor))
                            }
                            nativeBorder.setVisible()
                        } else {
                            nativeBorder.setGone()
                        }
                        // A CancellationException is rethrown so cancellation still propagates.
                        // Any other error from clearing the old ad views is only logged, and setup
                        // continues.
                        try {
                            binding.admobNativeContainer.removeAllViews()
                        }catch (e : CancellationException){
                            throw e
                        }catch (e : Throwable){
                            logMessage(e.localizedMessage)
                        }
                        // The container and the loading indicator become visible before an ad is
                        // available, so the slot shows a loading state while an ad is awaited.
                        binding.nativeContainer.setVisible()
                        binding.nativeLoadingAd.setVisible()
                        binding.adLayout.setVisible()
                        // All callback slots are reset before the chain below sets at most one of
                        // them.
                        NativeAdManager.innerCallback = null
                        NativeAdManager.adPreferences = null
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.secondaryCallback = null
                        NativeAdManager.featureThreeCallback = null
                        NativeAdManager.fullScreenCallback = null
                        NativeAdManager.languageCallback = null
                        // Reuse a preloaded native ad, or wait for one that is still loading
                        if (NativeAdManager.featureOneLoading) {
                            NativeAdManager.featureOneCallback = NativeAdLoaded({ loadNativeAd() }) { showNativeAd(it) }
                            return
                        }
                        val cachedFeatureOne = NativeAdManager.featureOneNativeAd
                        if (cachedFeatureOne != null) {
                            showNativeAd(cachedFeatureOne)
                            return
                        }
                        if (NativeAdManager.featureThreeLoading) {
                            NativeAdManager.featureThreeCallback = NativeAdLoaded({ loadNativeAd() }) { showNativeAd(it) }
                            return
                        }
                        val cachedFeatureThree = NativeAdManager.featureThreeNativeAd
                        if (cachedFeatureThree != null) {
                            showNativeAd(cachedFeatureThree)
                            return
                        }
                        if (NativeAdManager.fullScreenLoading) {
                            NativeAdManager.fullScreenCallback = NativeAdLoaded({ loadNativeAd() }) { showNativeAd(it) }
                            return
                        }
                        val cachedFullScreen = NativeAdManager.fullScreenNativeAd
                        if (cachedFullScreen != null) {
                            showNativeAd(cachedFullScreen)
                            return
                        }
                        if (NativeAdManager.languageAdLoading) {
                            NativeAdManager.languageCallback = NativeAdLoaded({ loadNativeAd() }) { showNativeAd(it) }
                            return
                        }
                        val cachedLanguage = NativeAdManager.languageNativeAd
                        if (cachedLanguage != null) {
                            showNativeAd(cachedLanguage)
                            return
                        }
                        // No other source has an ad or a load in progress, so the screen falls
                        // back to its own inner ad.
                        loadNativeAd()
                        return
                    }
                }
            }
        }

        // This line is reached only when no branch above returned early.
        binding.adLayout.setGone()
    }


    /**
     * A cached inner ad is shown at once. Otherwise, while the screen is alive, innerCallback is
     * set before the loading check, so a load already in flight also delivers to this screen. A
     * new request starts only when no inner load is running.
     */
    fun loadNativeAd() {
        val cached = NativeAdManager.innerNativeAd
        if (cached != null) {
            showNativeAd(cached)
            return
        }
        if (!isActivityAlive()) return
        NativeAdManager.innerCallback = NativeAdLoaded { showNativeAd(it) }
        if (NativeAdManager.innerAdLoading) return
        NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "MireZo", this)
    }

    /**
     * This method is handed to populateNativeAd as its trailing lambda and does nothing if the
     * screen is no longer alive.
     */
    fun hideAdLayout() {
        if (!isActivityAlive()) return
        binding.adLayout.setGone()
    }

    /**
     * This can be reached from NativeAdManager callbacks, so it returns without touching views
     * when the activity is no longer alive. mediaMode is the value set by applyMediaMode, which
     * keeps the populated ad matched to the size applied there.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        if (!isActivityAlive()) return
        NativeAdManager.populateNativeAd(this, nativeAd, binding.nativeContainer, binding.admobNativeContainer, mediaMode, AdConfig.accentColor) { hideAdLayout() }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** The screen's binding, inflated from its layout. */
        @JvmStatic
        fun createBinding(activity: MireZoActivity): ActivityMireZoBinding = ActivityMireZoBinding.inflate(activity.layoutInflater)
    }
}
