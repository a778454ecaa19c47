/*
 * Shows a screen of live-camera category tabs over a view pager and fills a native ad slot below
 * them. onCreate wires the tabs and pager to handler objects, then passes the configured ad mode
 * to showNativeAd. That method hides the ad area for premium users, when no usable network is
 * found, or when the mode is not 1 or 2. Otherwise it sizes and styles the slot, clears the shared
 * NativeAdManager callbacks, and checks four shared ad slots in a fixed order before falling back
 * to loadNativeAd. The mediaType field carries the chosen layout from showNativeAd to populateAd,
 * which renders only while the activity is alive.
 */
package com.fenberia.penorama.liveearthmap.liveCam.railways

import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.viewpager2.adapter.d_2
import app.callback2.DispatchAdapter
import ads.AdMediaType
import ads.NativeAdManager
import callbacks.AdClosedCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import databinding.ActivityRailwaysBinding
import app.dispatch2.SpeedRepository
import app.callbacks3.ActionHandler
import app.callbacks2.TabSelectionHandler
import app.camlist.TabObserver
import app.fragments.LiveCategoryPagerAdapter
import app.player.MultiRoleHandler
import railways.CallbackDispatcher
import java.util.concurrent.CancellationException

class RailwaysActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any view is touched, so showNativeAd, populateAd and
     * hideAdLayout must not run before onCreate.
     */
    lateinit var binding: ActivityRailwaysBinding
    var tabObserver: TabObserver? = null
    companion object{
        const val DEFAULT_MODE = 0
    }
    /**
     * Set from the mode in showNativeAd before any ad is requested, then passed to
     * populateNativeAd, so the rendered ad uses the same layout size that applyNativeAdSize
     * applied.
     */
    var mediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRailwaysBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this@RailwaysActivity)
        setContentView(binding.root)
        binding.backRailways.setOnClickListener { super.onBackPressed() }
        // The tab count comes from the tabs in the inflated layout and is handed to
        // LiveCategoryPagerAdapter, so the tabs and the adapter start from the same number.
        val tabCount = binding.tabLayoutRailways.tabCount

        val adapter = LiveCategoryPagerAdapter(this, tabCount)
        binding.viewPagerRailways.adapter = adapter
        // Keeps one page on each side of the current page alive while swiping.
        binding.viewPagerRailways.offscreenPageLimit = 1
        binding.viewPagerRailways.registerOnPageChangeCallback(d_2(this,11))
        binding.tabLayoutRailways.addOnTabSelectedListener(TabSelectionHandler(this,10))
        // The mode comes from AdConfig.innerLiveCamNative, so that config value picks the
        // layout or hides the ad.
        showNativeAd(AdConfig.innerLiveCamNative)
    }

    fun showNativeAd(mode: Int) {
        // Premium users fall through to the final else, which hides adLayout without any network
        // check.
        if (!PremiumBilling.isPremium) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork

            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // Only Wi-Fi, cellular and Ethernet count as usable. A network reporting null
                // capabilities, or none of these transports, hides the ad the same way as having
                // no active network.
                if (networkCapabilities != null && (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                ) {
                    // Mode 1 picks WITHOUT_MEDIA and mode 2 picks WITH_MEDIA_6A. Any other value,
                    // such as 0, hides adLayout.
                    if ((mode == 1 || mode == 2)) {
                        val adContainer = binding.admobNativeContainer
                        val nativeContainerLayout = binding.nativeContainer
                        val nativeBorder = binding.nativeBorder
                        mediaType = if (mode == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                        NativeAdManager.applyNativeAdSize(this@RailwaysActivity, nativeContainerLayout, adContainer, nativeBorder, mediaType)
                        // Lays the tree out again so the sizes set by applyNativeAdSize take
                        // effect before the ad is shown.
                        binding.root.requestLayout()

                        val border = binding.nativeBorder
                        if (AdConfig.showNativeBorder) {
                            val borderColor = AdConfig.primaryColor
                            // A blank colour keeps the border's existing tint. A non-blank value
                            // must be a colour string that toColorInt can parse, such as
                            // "#FF0000", or the call throws.
                            if (borderColor.isNotBlank()) {
                                border.backgroundTintList = ColorStateList.valueOf(borderColor.toColorInt())
                            }
                            border.visibility = View.VISIBLE
                        } else {
                            border.visibility = View.GONE
                        }
                        // Clears any ad views left from an earlier call. CancellationException is
                        // rethrown so cancellation is not swallowed, and other errors are only
                        // logged.
                        try {
                            binding.admobNativeContainer.removeAllViews()
                        } catch (c: CancellationException) {
                            throw c
                        } catch (t: Throwable) {
                            logMessage(t.localizedMessage)
                        }
                        // The slot and its loading indicator become visible now. They show while
                        // an ad is awaited or loaded.
                        binding.nativeContainer.visibility = View.VISIBLE
                        binding.nativeLoadingAd.visibility = View.VISIBLE
                        binding.adLayout.visibility = View.VISIBLE

                        // Every shared callback slot is emptied first, so after this call at most
                        // the one assigned below holds this activity.
                        NativeAdManager.innerCallback = null
                        NativeAdManager.adPreferences = null
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.secondaryCallback = null
                        NativeAdManager.featureThreeCallback = null
                        NativeAdManager.fullScreenCallback = null
                        NativeAdManager.languageCallback = null

                        // Wait for or show an ad from the other native slots, else load one
                        if (NativeAdManager.featureOneLoading) {
                            // While feature one is still loading, only a callback holding this
                            // activity is stored, and nothing is loaded or shown now. For example,
                            // if feature one is idle with no ad and feature three is loading, only
                            // DispatchAdapter is registered.
                            NativeAdManager.featureOneCallback = AdClosedCallback(this@RailwaysActivity,25)
                        } else {
                            val featureOneAd = NativeAdManager.featureOneNativeAd

                            if (featureOneAd != null) {
                                populateAd(featureOneAd)
                            } else {

                                if (NativeAdManager.featureThreeLoading) {
                                    NativeAdManager.featureThreeCallback = DispatchAdapter(this@RailwaysActivity,21)
                                } else {
                                    val featureThreeAd = NativeAdManager.featureThreeNativeAd

                                    if (featureThreeAd != null) {
                                        populateAd(featureThreeAd)
                                    } else {

                                        if (NativeAdManager.fullScreenLoading) {
                                            NativeAdManager.fullScreenCallback = SpeedRepository(this@RailwaysActivity,21)
                                        } else {
                                            val fullScreenAd = NativeAdManager.fullScreenNativeAd
                                            if (fullScreenAd != null) {
                                                populateAd(fullScreenAd)
                                            } else if (NativeAdManager.languageAdLoading) {
                                                NativeAdManager.languageCallback =
                                                    MultiRoleHandler(this@RailwaysActivity,18)
                                            } else {
                                                val languageAd = NativeAdManager.languageNativeAd
                                                if (languageAd != null) {
                                                    populateAd(languageAd)
                                                } else {
                                                    // Reached only when none of the four slots is
                                                    // loading and none holds an ad.
                                                    loadNativeAd()
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }

                    } else {
                        binding.adLayout.visibility = View.GONE
                    }
                } else {
                    binding.adLayout.visibility = View.GONE
                }
            } else {
                binding.adLayout.visibility = View.GONE
            }
        } else {
            binding.adLayout.visibility = View.GONE
        }
    }
    fun loadNativeAd() {
        // A cached inner ad is reused before any new request is made.
        val adAlreadyLoaded = NativeAdManager.innerNativeAd
        if (adAlreadyLoaded != null) {
            populateAd(adAlreadyLoaded)
        } else {
            // If the activity is no longer alive, nothing is registered or requested, and the
            // loading indicator is left as it is.
            if (this@RailwaysActivity.isActivityAlive()) {
                // The callback is stored even when a load is already running, so an in-flight
                // request still reports to this screen. loadInnerAd starts only when
                // innerAdLoading is false, which avoids a second request.
                NativeAdManager.innerCallback = ActionHandler(this@RailwaysActivity,25)
                if (!NativeAdManager.innerAdLoading) {
                    NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Railway", this@RailwaysActivity)
                }
            }

        }
    }
    /**
     * Hides the whole ad area. The alive check keeps the views of a finished activity from being
     * changed.
     */
    fun hideAdLayout(){
        if (this@RailwaysActivity.isActivityAlive()) {
            binding.adLayout.visibility = View.GONE
        }

    }
    /**
     * Renders with the mediaType chosen in showNativeAd and AdConfig.accentColor. The lambda
     * forwards its argument to a CallbackDispatcher holding this activity.
     */
    fun populateAd(ad: NativeAd){
        if (this@RailwaysActivity.isActivityAlive()) {
            val nativeAdContainer = binding.nativeContainer
            val nativeContainerLayout = binding.admobNativeContainer
            NativeAdManager.populateNativeAd(this, ad, nativeAdContainer, nativeContainerLayout, mediaType, AdConfig.accentColor, { CallbackDispatcher(this@RailwaysActivity, 0)(it) })
        }
    }
}
