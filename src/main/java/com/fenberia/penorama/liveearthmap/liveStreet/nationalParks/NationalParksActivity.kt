/*
 * Shows a tabbed pager of national-park categories above a native ad slot. onCreate builds the
 * view binding, sizes the pager adapter from the tab layout's tab count, registers the pager and
 * tab callbacks, then calls loadNativeAd. loadNativeAd hides the slot for premium users, when
 * offline, or for an unsupported mode. Otherwise it sizes and styles the slot, clears the
 * callbacks on the shared NativeAdManager and reuses an ad another slot holds or is loading,
 * falling back to requestAd for the inner ad. mediaMode carries the chosen layout from
 * loadNativeAd to showNativeAd, and both showNativeAd and hideAdLayout touch views only while the
 * activity is alive.
 */
package com.fenberia.penorama.liveearthmap.liveStreet.nationalParks

import app.camlist.NativeAdLoaded
import app.fragments.LiveCategoryPagerAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.d_2
import app.callbacks2.TabSelectionHandler
import app.camlist.TabObserver
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import databinding.ActivityNationalParksBinding
import java.util.concurrent.CancellationException
import ads.AdMediaType
import ads.NativeAdManager

class NationalParksActivity : BaseActivity() {
    /**
     * Assigned in onCreate; every other method reads it, so they must not run before onCreate.
     */
    lateinit var binding: ActivityNationalParksBinding
    var camAdapter: TabObserver? = null
    /**
     * Chosen in loadNativeAd and passed to populateNativeAd, so the rendered ad matches the size
     * applied to the slot.
     */
    private var mediaMode = AdMediaType.WITHOUT_MEDIA


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNationalParksBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        binding.backNationalParks.setOnClickListener { super.onBackPressed() }
        // The page count handed to the adapter is the number of tabs declared in the layout,
        // keeping pages and tabs in step.
        val tabIndex = binding.tabLayoutNationalParks.tabCount
        val pagerAdapter = LiveCategoryPagerAdapter(this, tabIndex)
        binding.viewPagerNationalParks.apply {
            adapter = pagerAdapter
            // Keeps one neighbouring page on each side alive while swiping.
            offscreenPageLimit = 1

            this.registerOnPageChangeCallback(d_2(this@NationalParksActivity, 18))
        }

        binding.tabLayoutNationalParks.apply {
            addOnTabSelectedListener(TabSelectionHandler(this@NationalParksActivity, 17))
        }
        loadNativeAd(AdConfig.innerStreetViewNative)
    }

    fun loadNativeAd(adBackgroundNumber: Int) {
        // For premium users no connectivity is queried; null capabilities make hasInternet false,
        // so the slot is hidden.
        val capabilities = if (PremiumBilling.isPremium) null else {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        }
        // Only Wi-Fi, cellular or Ethernet transports count as online; a missing active network
        // counts as offline.
        val hasInternet = capabilities != null && (
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            )
        // Only modes 1 (without media) and 2 (with media) show a native ad
        if (!hasInternet || (adBackgroundNumber != 1 && adBackgroundNumber != 2)) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // For example, 1 gives WITHOUT_MEDIA and 2 gives WITH_MEDIA_6A, because any other value
        // already returned above.
        mediaMode = if (adBackgroundNumber == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
        NativeAdManager.applyNativeAdSize(
            this@NationalParksActivity, binding.nativeContainer, binding.admobNativeContainer, binding.nativeBorder, mediaMode
        )
        // Re-lays out the hierarchy so the new container sizes take effect.
        binding.root.requestLayout()
        val nativeBorder = binding.nativeBorder
        if (AdConfig.showNativeBorder) {
            val borderColor = AdConfig.primaryColor
            if (borderColor.isNotBlank()) {
                nativeBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(borderColor))
            }
            nativeBorder.visibility = View.VISIBLE
        } else {
            nativeBorder.visibility = View.GONE
        }

        // Cancellation is rethrown; any other failure is only logged, so the load continues.
        try {
            binding.admobNativeContainer.removeAllViews()
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            logMessage(throwable.localizedMessage)
        }

        // The loading indicator stays visible until populateNativeAd renders an ad or hideAdLayout
        // hides the slot.
        binding.nativeContainer.visibility = View.VISIBLE
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE

        // Clears every shared callback so that loads started by earlier screens do not deliver
        // into them; at most one callback is set again below.
        NativeAdManager.apply {
            innerCallback = null
            adPreferences = null
            featureOneCallback = null
            secondaryCallback = null
            featureThreeCallback = null
            fullScreenCallback = null
            languageCallback = null
        }

        // Reuse a native ad that is already loaded or still loading before requesting a new one
        if (NativeAdManager.featureOneLoading) {
            // A non-null result is shown; a null ad or the first lambda leads to requestAd
            // instead.
            NativeAdManager.featureOneCallback = NativeAdLoaded({ requestAd() }) { nativeAd: NativeAd? ->
                nativeAd?.let { showNativeAd(it) } ?: requestAd()
            }
            return
        }
        // Sources are tried in a fixed order: feature one, feature three, full screen, then
        // language. For each source, an in-progress load is checked before a finished ad.
        if (NativeAdManager.featureOneNativeAd != null) {
            showNativeAd(NativeAdManager.featureOneNativeAd!!)
            return
        }
        if (NativeAdManager.featureThreeLoading) {
            NativeAdManager.featureThreeCallback = NativeAdLoaded({ requestAd() }) { nativeAd: NativeAd? ->
                nativeAd?.let { showNativeAd(it) } ?: requestAd()
            }
            return
        }
        if (NativeAdManager.featureThreeNativeAd != null) {
            showNativeAd(NativeAdManager.featureThreeNativeAd!!)
            return
        }
        if (NativeAdManager.fullScreenLoading) {
            NativeAdManager.fullScreenCallback = NativeAdLoaded({ requestAd() }) { nativeAd: NativeAd? ->
                nativeAd?.let { showNativeAd(it) } ?: requestAd()
            }
            return
        }
        if (NativeAdManager.fullScreenNativeAd != null) {
            showNativeAd(NativeAdManager.fullScreenNativeAd!!)
            return
        }

        if (NativeAdManager.languageAdLoading) {
            NativeAdManager.languageCallback = NativeAdLoaded({ requestAd() }) { nativeAd ->
                nativeAd?.let { showNativeAd(it) } ?: requestAd()
            }
            return
        }

        if (NativeAdManager.languageNativeAd != null) {
            showNativeAd(NativeAdManager.languageNativeAd!!)
            return
        }

        // Reached only when no other slot has an ad ready or loading.
        requestAd()
    }

    fun requestAd() {
        // A cached inner ad is shown at once, and no callback or request is made.
        NativeAdManager.innerNativeAd?.let {
            showNativeAd(it)
            return
        }

        if (this@NationalParksActivity.isActivityAlive()) {
            // A null result hides the slot instead of leaving the loading indicator up.
            NativeAdManager.innerCallback = NativeAdLoaded { nativeAd ->
                if (nativeAd != null) {
                    showNativeAd(nativeAd)
                } else {
                    hideAdLayout()
                }
            }
            // When a load is already running, only the callback is replaced, so no second request
            // is issued; the new callback receives that load's result.
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(this@NationalParksActivity, AdConfig.admobNativeInnerId, "NationalParks", this@NationalParksActivity)
            }
        }
    }

    fun hideAdLayout() {
        // A result can arrive after the activity has closed, so views are changed only while it is
        // alive.
        if (this@NationalParksActivity.isActivityAlive()) {
            binding.adLayout.visibility = View.GONE
        }
    }
    fun showNativeAd(nativeAd: NativeAd) {
        if (!this@NationalParksActivity.isActivityAlive()) return
        // The accent colour and mediaMode are passed through; the trailing lambda ignores its
        // argument.
        NativeAdManager.populateNativeAd(this@NationalParksActivity, nativeAd, binding.nativeContainer, binding.admobNativeContainer, mediaMode, AdConfig.accentColor) { _ -> }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
