/*
 * Shows a screen with a tab strip and a swipeable pager, plus a native ad panel under rules set by
 * shared ad state. onCreate builds the views, connects the tabs and pager, and then calls
 * updateNativeAd with the configured state. updateNativeAd hides the panel when the user is
 * premium, offline or the state is unsupported. Otherwise it sizes and styles the panel and takes
 * the first preloaded or loading ad from NativeAdManager. If none is found, loadAd reuses or
 * requests the inner ad, and showNativeAd fills the containers while the activity is still alive.
 */
package com.fenberia.penorama.liveearthmap.liveStreet.pellaRo

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.d_2
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.callbacks2.TabSelectionHandler
import app.camlist.TabObserver
import databinding.ActivityIconicBuildingsBinding
import app.fragments.LiveCategoryPagerAdapter
import app.player.MultiRoleHandler
import dravario.CathedralCallback
import app.helpers.CallbackHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import ads.AdMediaType
import ads.NativeAdManager
import railways.CallbackDispatcher
import ui2.ActivityAdCallback
import v2.LanguageCallback
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import java.util.concurrent.CancellationException

class PellaRoActivity : BaseActivity() {
    lateinit var binding: ActivityIconicBuildingsBinding
    /**
     * Chosen in updateNativeAd and read again by showNativeAd, so both lay out the ad in the same
     * size mode.
     */
    private var mediaMode = AdMediaType.WITHOUT_MEDIA
    var adsController: TabObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIconicBuildingsBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        binding.backIconic.setOnClickListener { super.onBackPressed() }

        // The number of pager pages comes from the tabs already in the layout, so adding a tab
        // there adds a page.
        val tabCount = binding.tabLayoutIconic.tabCount
        val pagerAdapter = LiveCategoryPagerAdapter(this, tabCount)
        binding.viewPagerIconic.adapter = pagerAdapter
        // Keeps one neighbouring page alive on each side of the current one.
        binding.viewPagerIconic.offscreenPageLimit = 1
        binding.viewPagerIconic.registerOnPageChangeCallback(
            d_2(this, 15)
        )

        binding.tabLayoutIconic.addOnTabSelectedListener(
            TabSelectionHandler(this, 14)
        )

        updateNativeAd(AdConfig.innerStreetViewNative)
    }

    fun updateNativeAd(switchState: Int) {

        // Premium users never see the panel, and no network or ad work is done for them.
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetwork ?: run {
            binding.adLayout.visibility = View.GONE
            return
        }

        val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: run {
            binding.adLayout.visibility = View.GONE
            return
        }

        // Only Wi-Fi, cellular or Ethernet transports count as online, so a network with none of
        // these hides the panel.
        val isOnline = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

        if (!isOnline) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // 1 shows the ad without media and 2 with media. Any other value, such as DEFAULT_STATE 0,
        // hides the panel in the else branch.
        if (switchState == 1 || switchState == 2) {
            mediaMode = if (switchState == 1) {
                AdMediaType.WITHOUT_MEDIA
            } else {
                AdMediaType.WITH_MEDIA_6A
            }
            NativeAdManager.applyNativeAdSize(this, binding.nativeContainer, binding.admobNativeContainer, binding.nativeBorder, mediaMode)

            // Asks for a new layout pass because the ad containers were just resized.
            binding.root.requestLayout()

            val nativeBorder = binding.nativeBorder
            if (AdConfig.showNativeBorder) {
                val borderColor = AdConfig.primaryColor
                // Color.parseColor throws on a blank string, so a blank primary color keeps the
                // current tint.
                if (!borderColor.isBlank()) {
                    nativeBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(borderColor))
                }
                nativeBorder.visibility = View.VISIBLE
            } else {
                nativeBorder.visibility = View.GONE
            }

            try {
                binding.admobNativeContainer.removeAllViews()
            } catch (e: CancellationException){
                throw e
            } catch (t: Throwable) {
                logMessage(t.localizedMessage)
            }

            binding.nativeContainer.visibility = View.VISIBLE

            // The loading indicator is shown until an ad is populated into the containers.
            binding.nativeLoadingAd.visibility = View.VISIBLE

            binding.adLayout.visibility = View.VISIBLE

            // Every callback slot on the shared manager is cleared first, so only the one
            // registered below is set for this screen.
            NativeAdManager.innerCallback = null
            NativeAdManager.adPreferences = null
            NativeAdManager.featureOneCallback = null
            NativeAdManager.secondaryCallback = null
            NativeAdManager.featureThreeCallback = null
            NativeAdManager.fullScreenCallback = null
            NativeAdManager.languageCallback = null

            // Reuse a preloaded native ad or wait for one still loading; otherwise load the inner ad
            when {
                NativeAdManager.featureOneLoading -> {
                    NativeAdManager.featureOneCallback = CallbackHolder(this,3)
                }
                NativeAdManager.featureOneNativeAd != null -> {
                    showNativeAd(NativeAdManager.featureOneNativeAd!!)
                }
                NativeAdManager.featureThreeLoading -> {
                    NativeAdManager.featureThreeCallback = CathedralCallback(this,4)
                }
                NativeAdManager.featureThreeNativeAd != null -> {
                    showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                }
                NativeAdManager.fullScreenLoading -> {
                    NativeAdManager.fullScreenCallback = ActivityAdCallback(this,2)
                }
                NativeAdManager.fullScreenNativeAd != null -> {
                    showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                }
                NativeAdManager.languageAdLoading -> {
                    NativeAdManager.languageCallback = LanguageCallback(this,1)
                }
                NativeAdManager.languageNativeAd != null -> {
                    showNativeAd(NativeAdManager.languageNativeAd!!)
                    return
                }

                else -> {
                    loadAd()
                }
            }
        } else {
            binding.adLayout.visibility = View.GONE
        }
    }


    fun loadAd() {
        // A cached inner ad is shown at once and no new request is made.
        if (NativeAdManager.innerNativeAd != null) {
            showNativeAd(NativeAdManager.innerNativeAd!!)
            return
        }

        if (!this.isActivityAlive()) return

        // The callback is registered even when a load is already running, and a new load starts
        // only if none is in progress, so duplicate requests are avoided.
        NativeAdManager.innerCallback = MultiRoleHandler(this,26)

        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Iconic", this)
        }
    }


    fun hideAdLayout() {
        // Skips view changes once the activity is no longer alive.
        if (!this.isActivityAlive()) return
        binding.adLayout.visibility = View.GONE
    }


    fun showNativeAd(nativeAd: NativeAd) {
        // The ad is not populated into the views once the activity is no longer alive.
        if (!this.isActivityAlive()) return
        NativeAdManager.populateNativeAd(this,nativeAd, binding.nativeContainer, binding.admobNativeContainer,
            mediaMode, AdConfig.accentColor, CallbackDispatcher(this,11)
        )
    }
    /**
     * Not 1 or 2, so passing it to updateNativeAd hides the ad panel.
     */
    companion object{const val DEFAULT_STATE = 0}
}
