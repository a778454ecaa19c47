package com.fenberia.penorama.liveearthmap.liveStreet.dravario

import app.camlist.NativeAdLoaded
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.d_2
import app.callbacks2.TabSelectionHandler
import app.camlist.TabObserver
import app.fragments.LiveCategoryPagerAdapter
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import ads.AdMediaType
import ads.NativeAdManager
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import databinding.ActivityCathedralsBinding
import java.util.concurrent.CancellationException

class DravarioActivity : BaseActivity() {

    lateinit var binding: ActivityCathedralsBinding
    var adHelper: TabObserver? = null

    private var mediaMode: AdMediaType = AdMediaType.WITHOUT_MEDIA


    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCathedralsBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root,this)
        setContentView(binding.root)

        binding.backDravario.setOnClickListener {
            super.onBackPressed()
        }

        val totalTabs = binding.tabLayoutDravario.tabCount
        val viewPagerAdapter = LiveCategoryPagerAdapter(this, totalTabs)
        binding.viewPagerDravario.setAdapter(viewPagerAdapter)
        binding.viewPagerDravario.setOffscreenPageLimit(1)
        binding.viewPagerDravario.registerOnPageChangeCallback(d_2(this, 13))
        binding.tabLayoutDravario.addOnTabSelectedListener(TabSelectionHandler(this, 12))

        showNativeAd(adPriority = AdConfig.innerStreetViewNative)

    }

    fun showNativeAd(adPriority: Int) {
        // Premium users never see the ad area.
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // Online means an active network over Wi-Fi, cellular or ethernet
        val connectivityManager = getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
        val isOnline = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        if (!isOnline) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // Only priorities 1 and 2 show an ad; any other value hides the ad area.
        if (adPriority != 1 && adPriority != 2) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // 1 maps to WITHOUT_MEDIA and 2 to WITH_MEDIA_6A. It is kept in a field because
        // displayNativeAd passes the same mode when populating later.
        mediaMode = if (adPriority == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
        NativeAdManager.applyNativeAdSize(this, binding.nativeContainer, binding.admobNativeContainer, binding.nativeBorder, mediaMode)

        binding.root.requestLayout()
        val nativeBorder = binding.nativeBorder
        if (AdConfig.showNativeBorder) {
            val borderColor = AdConfig.primaryColor
            // A blank colour leaves the border's existing tint unchanged.
            if (!borderColor.isBlank()) {
                nativeBorder.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(borderColor)))
            }
            nativeBorder.visibility = View.VISIBLE
        } else {
            nativeBorder.visibility = View.GONE
        }
        // A failure clearing old ad views is only logged so ad setup continues. Coroutine
        // cancellation is still propagated.
        try {
            binding.admobNativeContainer.removeAllViews()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        // The loading indicator stays visible until an ad is populated or the area is hidden.
        binding.nativeContainer.visibility = View.VISIBLE
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE

        // The manager is shared across screens, so every pending callback is cleared first; only
        // the one registered below then receives a finished ad for this screen.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null

        // Ads are tried in the order featureOne, featureThree, fullScreen, language, then the
        // inner ad via loadAd. While a slot is still loading, this waits on it instead of checking
        // later slots.
        if (NativeAdManager.featureOneLoading) {
            NativeAdManager.featureOneCallback = NativeAdLoaded({ loadAd() }) { ad ->
                if (ad != null) {
                    displayNativeAd(ad)
                }
            }
        } else {
            val featureOneAd = NativeAdManager.featureOneNativeAd
            if (featureOneAd != null) {
                displayNativeAd(featureOneAd)
            } else if (NativeAdManager.featureThreeLoading) {
                // The featureThree result is ignored. On completion it reuses a featureOne ad if
                // one has appeared, otherwise it falls back to loadAd.
                NativeAdManager.featureThreeCallback = NativeAdLoaded({ loadAd() }) {
                    if (NativeAdManager.featureOneNativeAd != null) {
                        displayNativeAd(NativeAdManager.featureOneNativeAd!!)
                    } else {
                        loadAd()
                    }
                }
            } else {
                val featureThreeAd = NativeAdManager.featureThreeNativeAd
                if (featureThreeAd != null) {
                    displayNativeAd(featureThreeAd)
                } else if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = NativeAdLoaded({ loadAd() }) { ad ->
                        if (ad != null) {
                            displayNativeAd(ad)
                        }
                    }
                } else {
                    val fullScreenAd = NativeAdManager.fullScreenNativeAd
                    if (fullScreenAd != null) {
                        displayNativeAd(fullScreenAd)
                    } else if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = NativeAdLoaded({ loadAd() }) { ad ->
                            if (ad != null) {
                                displayNativeAd(ad)
                            }
                        }
                    } else {
                        val languageAd = NativeAdManager.languageNativeAd
                        if (languageAd != null) {
                            displayNativeAd(languageAd)
                        } else {
                            loadAd()
                        }
                    }
                }
            }
        }
    }


    fun loadAd() {
        val cachedAd = NativeAdManager.innerNativeAd
        if (cachedAd != null) {
            displayNativeAd(cachedAd)
            return
        }
        // This check comes before registering the callback.
        if (!this.isActivityAlive()) return

        // The callback is set even when a load is already running, so that in-flight load delivers
        // here. A null result hides the ad area.
        NativeAdManager.innerCallback = NativeAdLoaded { ad ->
            if (ad != null) {
                displayNativeAd(ad)
            } else {
                hideAdLayout()
            }
        }
        // This guard keeps a second inner-ad request from starting while one is pending.
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Dravario", this)
        }
    }

    fun hideAdLayout() {
        if (!this.isActivityAlive()) return
        binding.adLayout.visibility = View.GONE
    }

    fun displayNativeAd(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        // Ads can arrive asynchronously after the activity has finished, so the view is not
        // touched then.
        if (!this.isActivityAlive()) return
        val nativeContainer = binding.nativeContainer
        val admobNativeContainer = binding.admobNativeContainer
        NativeAdManager.populateNativeAd(this, nativeAd, nativeContainer, admobNativeContainer, mediaMode, AdConfig.accentColor, { hideAdLayout() })
    }
}
