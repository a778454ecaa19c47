/*
 * Shows a tabbed pager of live categories with a native ad slot, and picks which already loaded or
 * loading native ad fills that slot. onCreate binds the views, wires the back button, pager and
 * tab listener, then passes a configured mode to setAdMode. setAdMode hides the slot for premium
 * users, when offline or for an unknown mode. Otherwise it sizes and shows the slot, clears the
 * shared callbacks on NativeAdManager and takes the first ad source in a fixed order, falling back
 * to loadAd. Every ad path ends in showNativeAd.
 */
package com.fenberia.penorama.liveearthmap.liveCam.news

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.d_2
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import app.callback2.DispatchAdapter
import app.callbacks2.TabSelectionHandler
import app.callbacks3.ActionHandler
import app.camlist.TabObserver
import databinding.ActivityNewsBinding
import app.dispatch2.KindDispatcher
import app.dispatch4.DispatchFunction
import app.fragments.LiveCategoryPagerAdapter
import app.player.MultiRoleHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import ads.AdMediaType
import ads.NativeAdManager
import callbacks.AdClosedCallback
import java.util.concurrent.CancellationException

class NewsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; setAdMode, hideAdLayout and showNativeAd read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNewsBinding
    var helper: TabObserver? = null
    /**
     * setAdMode sets this before sizing the slot, and showNativeAd passes the same value to
     * populateNativeAd, so the ad layout matches the size chosen.
     */
    var mediaMode = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)

        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        binding.backLivenews.setOnClickListener { super.onBackPressed() }

        // The page count comes from the tabs in the inflated layout, so three tabs there give
        // three pager pages.
        val yourTabCount = binding.tabLayoutLivenews.tabCount

        binding.viewPagerLivenews.adapter = LiveCategoryPagerAdapter(this, yourTabCount)
        binding.viewPagerLivenews.apply {
            offscreenPageLimit = 1
            registerOnPageChangeCallback(d_2(this@NewsActivity, 10))
        }

        binding.tabLayoutLivenews.addOnTabSelectedListener(TabSelectionHandler(this, 7))
        // Runs last, after binding and content view are set, since it changes those views.
        setAdMode(AdConfig.innerLiveCamNative)
    }

    fun setAdMode(mode: Int) {
        // Premium users never see the slot and no ad is requested.
        if (PremiumBilling.isPremium) {
            binding.adLayout.setVisibility(View.GONE)
            return
        }

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val caps = network?.let { cm.getNetworkCapabilities(it) }

        // No active network or no capabilities counts as offline, as does a network with none of
        // these three transports.
        val isConnected = caps != null && (
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        if (!isConnected) {
            binding.adLayout.setVisibility(View.GONE)
            return
        }

        // Mode 1 means no media and 2 means media; any other value, such as 0, hides the slot and
        // stops before anything is loaded.
        when (mode) {
            1 -> mediaMode = AdMediaType.WITHOUT_MEDIA
            2 -> mediaMode = AdMediaType.WITH_MEDIA_6A
            else ->  {
                binding.adLayout.setVisibility(View.GONE)
                return
            }
        }

        NativeAdManager.applyNativeAdSize(
            this,
            binding.nativeContainer,
            binding.admobNativeContainer,
            binding.nativeBorder,
            mediaMode
        )
        binding.root.requestLayout()
        if (AdConfig.showNativeBorder) {
            // A blank color leaves the border's existing background in place.
            if (!AdConfig.primaryColor.isBlank()) {
                binding.nativeBorder.setBackgroundColor(Color.parseColor(AdConfig.primaryColor))
            }
            binding.nativeBorder.setVisibility(View.VISIBLE)
        } else {
            binding.nativeBorder.setVisibility(View.GONE)
        }
        // Old ad views are cleared before a new ad is placed; a CancellationException is rethrown
        // so cancellation still propagates, while other errors are only logged.
        try {
            binding.admobNativeContainer.removeAllViews()
        }catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        // The slot and its loading indicator show while an ad is still pending.
        binding.nativeContainer.setVisibility(View.VISIBLE)
        binding.nativeLoadingAd.setVisibility(View.VISIBLE)
        binding.adLayout.setVisibility(View.VISIBLE)
        // Clearing every callback means a callback another screen set earlier no longer fires; the
        // chain below then assigns at most one of them to this activity.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null

        // Reuse a native ad from another screen: wait for one still loading, show one already
        // loaded, or fall back to loading this screen's own ad.
        if (NativeAdManager.featureOneLoading) {
            // The order is feature one, feature three, full screen, language, then the inner ad.
            // At each step a load in progress wins: its callback is set and the chain stops, even
            // if a later source already holds an ad.
            NativeAdManager.featureOneCallback = ActionHandler(this, 22)
        } else {
            val ad1 = NativeAdManager.featureOneNativeAd
            if (ad1 != null) {
                showNativeAd(ad1)
            } else if (NativeAdManager.featureThreeLoading) {
                NativeAdManager.featureThreeCallback = AdClosedCallback(this, 23)
            } else {
                val ad3 = NativeAdManager.featureThreeNativeAd
                if (ad3 != null) {
                    showNativeAd(ad3)
                } else if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = DispatchAdapter(this, 20)
                } else {
                    val adFull = NativeAdManager.fullScreenNativeAd
                    if (adFull != null) {
                        showNativeAd(adFull)
                    } else if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = KindDispatcher(this, 19)
                    } else {
                        val adLang = NativeAdManager.languageNativeAd
                        adLang?.let { showNativeAd(it) } ?: loadAd()
                    }
                }
            }
        }
    }

    fun loadAd() {
        // A cached inner ad is shown at once, with no new request.
        val ad = NativeAdManager.innerNativeAd
        if (ad != null) {
            showNativeAd(ad)
            return
        }
        if (!this.isActivityAlive()) return
        // The callback is set even when a load is already running, so that load reports here; a
        // new load starts only when none is running, which avoids duplicate requests.
        NativeAdManager.innerCallback = MultiRoleHandler(this, 16)
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "News", this)
        }
    }

    fun hideAdLayout() {
        // Ad callbacks can arrive late; when isActivityAlive reports false the views are left
        // untouched.
        if (!this.isActivityAlive()) return
        binding.adLayout.setVisibility(View.GONE)
    }

    fun showNativeAd(ad: NativeAd) {
        if (!this.isActivityAlive()) return
        NativeAdManager.populateNativeAd(
            this,
            ad,
            binding.nativeContainer,
            binding.admobNativeContainer,
            mediaMode,
            AdConfig.accentColor,
            DispatchFunction(this, 13)
        )
    }

    companion object {
        // The first page of the pager, read by the ad callbacks.
        const val defaultValue = 0
    }
}
