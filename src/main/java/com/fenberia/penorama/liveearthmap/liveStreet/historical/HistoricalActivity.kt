/*
 * Shows a swipeable set of category pages with tabs above them and a native ad slot. onCreate
 * binds every view by hand and fails fast if one is missing. It then keeps the tab strip and the
 * pager in step with each other and calls refreshNativeAd. refreshNativeAd decides whether the
 * slot is shown at all. If it is, the slot reuses an ad that the shared NativeAdManager is loading
 * or already holds for another slot, or falls back to loadAd. Ad results can arrive after the
 * screen is gone, so showNativeAd and hideAdLayout both check that the activity is still alive
 * before touching views.
 */
package com.fenberia.penorama.liveearthmap.liveStreet.historical

import app.camlist.NativeAdLoaded
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.core.AdConfig
import app.ads.core.AppUtils
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.camlist.TabObserver
import app.databinding.ActivityHistoricalBinding
import app.fragments.LiveCategoryPagerAdapter
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import ads.AdMediaType
import ads.NativeAdManager
import app.views.ViewFinder
import java.util.concurrent.CancellationException

class HistoricalActivity : BaseActivity() {

    var adController: TabObserver? = null

    lateinit var binding: ActivityHistoricalBinding

    /**
     * Set by refreshNativeAd from its priority and read later by showNativeAd, so the filled ad
     * uses the same media layout that was applied to the containers.
     */
    var mediaMode = AdMediaType.WITHOUT_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; it becomes the content view only after every required child
        // has been found.
        val root = layoutInflater.inflate(R.layout.activity_historical, null, false)
        // Binds every required view; the id of the first missing one is reported below.
        var missingId = R.id.adLayout
        // Each lookup leaves the block through return@run on null, so missingId still names the
        // view that failed; reaching the explicit return at the end skips the throw.
        run {
            val adLayout = ViewFinder.findChildView(R.id.adLayout, root) as ConstraintLayout? ?: return@run
            missingId = R.id.admob_native_container
            val admobNativeContainer =
                ViewFinder.findChildView(R.id.admob_native_container, root) as FrameLayout? ?: return@run
            missingId = R.id.back_history
            val backHistory = ViewFinder.findChildView(R.id.back_history, root) as TextView? ?: return@run
            // This is an unchecked cast, so a root of another type raises ClassCastException
            // rather than the NullPointerException below.
            val rootLayout = root as ConstraintLayout
            missingId = R.id.nativeBorder
            val nativeBorder = ViewFinder.findChildView(R.id.nativeBorder, root) ?: return@run
            missingId = R.id.native_container
            val nativeContainer =
                ViewFinder.findChildView(R.id.native_container, root) as ConstraintLayout? ?: return@run
            missingId = R.id.nativeLoadingAd
            val nativeLoadingAd = ViewFinder.findChildView(R.id.nativeLoadingAd, root) as TextView? ?: return@run
            missingId = R.id.tabLayout_history
            val tabLayoutHistory =
                ViewFinder.findChildView(R.id.tabLayout_history, root) as TabLayout? ?: return@run
            missingId = R.id.view_bridges_top
            val viewBridgesTop = ViewFinder.findChildView(R.id.view_bridges_top, root) ?: return@run
            missingId = R.id.viewPager_history
            val viewPagerHistory =
                ViewFinder.findChildView(R.id.viewPager_history, root) as ViewPager2? ?: return@run

            binding = ActivityHistoricalBinding(
                rootLayout,
                adLayout,
                admobNativeContainer,
                backHistory,
                nativeBorder,
                nativeContainer,
                nativeLoadingAd,
                tabLayoutHistory,
                viewBridgesTop,
                viewPagerHistory
            )
            // Insets are applied to the root before it is attached with setContentView.
            applyWindowInsets(binding.root, this)
            setContentView(rootLayout)


            binding.backHistory.setOnClickListener {
                // When nothing has focus, a fresh View stands in so that a window token can still
                // be read for the hide call.
                val view = currentFocus ?: View(this)
                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                // Inside this lambda, super refers to BaseActivity's onBackPressed, which is
                // called directly.
                super.onBackPressed()
            }


            // The number of pages follows the tabs declared in the layout, so each tab maps to one
            // pager position.
            val tabCount = binding.tabLayoutHistory.tabCount

            val pagerAdapter =
                LiveCategoryPagerAdapter(this, tabCount)

            binding.viewPagerHistory.adapter = pagerAdapter
            // Keeps one neighbouring page on each side alive while swiping.
            binding.viewPagerHistory.offscreenPageLimit = 1

            // The tabs and the pager update each other both ways. For example, when the pager
            // settles on page 2, tab 2 is selected; onTabSelected then calls setCurrentItem(2) on
            // the page already shown, so the exchange stops there.
            binding.viewPagerHistory.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tabLayoutHistory.selectTab(binding.tabLayoutHistory.getTabAt(position))
                }
            })

            binding.tabLayoutHistory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewPagerHistory.setCurrentItem(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            // The configured value acts as the priority, and only 1 or 2 make the ad slot appear.
            refreshNativeAd(AdConfig.innerStreetViewNative)
            return
        }
        // The resource name of the missing view makes the failure readable instead of showing a
        // raw integer id.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * A premium user, no active network, a network without Wi-Fi, cellular or Ethernet transport,
     * or a priority other than 1 or 2 all fall through to hiding adLayout. For example, priority 0
     * hides the slot.
     */
    fun refreshNativeAd(priority: Int) {
        if (!PremiumBilling.isPremium) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                ) {
                    // Priority 1 selects WITHOUT_MEDIA and priority 2 selects WITH_MEDIA_6A.
                    if (priority == 1 || priority == 2) {
                        mediaMode =
                            if (priority == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                        // The containers are sized for the chosen media mode before any ad content
                        // is added, and the root is then asked to lay out again.
                        NativeAdManager.applyNativeAdSize(
                            this,
                            binding.nativeContainer,
                            binding.admobNativeContainer,
                            binding.nativeBorder,
                            mediaMode
                        )
                        binding.root.requestLayout()
                        binding.nativeBorder.apply {
                            if (AdConfig.showNativeBorder) {
                                val color = AdConfig.primaryColor
                                // A blank colour keeps the existing tint, while a non-blank string
                                // that Color.parseColor cannot read throws
                                // IllegalArgumentException.
                                if (!color.isBlank()) backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                            }
                        }
                        // CancellationException is rethrown so cancellation still propagates; any
                        // other failure while clearing the container is only logged, and the ad
                        // flow continues.
                        try {
                            binding.admobNativeContainer.removeAllViews()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (th: Throwable) {
                            logMessage(th.localizedMessage)
                        }
                        // The slot and the loading label become visible before any ad is known,
                        // and a null result later hides them through hideAdLayout.
                        binding.nativeContainer.visibility = View.VISIBLE
                        binding.nativeLoadingAd.visibility = View.VISIBLE
                        binding.adLayout.visibility = View.VISIBLE
                        // The manager is shared, so every slot's callback is cleared here. That
                        // removes listeners left by other screens, and the branch below registers
                        // at most one again.
                        NativeAdManager.apply {
                            innerCallback = null
                            adPreferences = null
                            featureOneCallback = null
                            secondaryCallback = null
                            featureThreeCallback = null
                            fullScreenCallback = null
                            languageCallback = null
                        }

                        // Reuses an ad that is loading or already loaded elsewhere before requesting a new one.
                        when {
                            // For each slot, an in-progress load is checked before a finished ad,
                            // and slots are tried in a fixed order. For example, if feature one is
                            // still loading while feature three already has an ad, this screen
                            // waits for feature one.
                            NativeAdManager.featureOneLoading -> {
                                // When the load finishes, a non-null ad is shown and a null one
                                // hides the slot.
                                NativeAdManager.featureOneCallback = NativeAdLoaded({ loadAd() }) { ad ->
                                    if (ad != null) showNativeAd(ad) else hideAdLayout()
                                }
                            }

                            NativeAdManager.featureOneNativeAd != null -> {
                                showNativeAd(NativeAdManager.featureOneNativeAd!!)
                            }

                            NativeAdManager.featureThreeLoading -> {
                                NativeAdManager.featureThreeCallback = NativeAdLoaded({ loadAd() }) { ad ->
                                    if (ad != null) showNativeAd(ad) else hideAdLayout()
                                }
                            }

                            NativeAdManager.featureThreeNativeAd != null -> {
                                showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                            }

                            NativeAdManager.fullScreenLoading -> {
                                NativeAdManager.fullScreenCallback = NativeAdLoaded({ loadAd() }) { ad ->
                                    if (ad != null) showNativeAd(ad) else hideAdLayout()
                                }
                            }

                            NativeAdManager.fullScreenNativeAd != null -> {
                                showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                            }

                            NativeAdManager.languageAdLoading -> {
                                NativeAdManager.languageCallback = NativeAdLoaded({ loadAd() }) { ad ->
                                    if (ad != null) showNativeAd(ad) else hideAdLayout()
                                }
                            }

                            NativeAdManager.languageNativeAd != null -> {
                                showNativeAd(NativeAdManager.languageNativeAd!!)
                            }

                            else -> {
                                loadAd()
                            }
                        }
                        // Returning here keeps the slot visible; only the fall-through paths hide
                        // it.
                        return
                    }
                }
            }
        }
        binding.adLayout.visibility = View.GONE
    }


    /**
     * An inner ad that has already loaded is shown immediately. Otherwise a callback is
     * registered, and a load is started only if none is already running.
     */
    fun loadAd() {
        if (NativeAdManager.innerNativeAd != null) {
            showNativeAd(NativeAdManager.innerNativeAd!!)
            return
        }
        // Stops before registering a callback or starting a request when the activity is no longer
        // alive.
        if (!this.isActivityAlive()) return
        NativeAdManager.innerCallback = NativeAdLoaded { ad ->
            if (ad != null) showNativeAd(ad) else hideAdLayout()
        }
        // If a load is already running, no second request is made; the callback set just above
        // receives that load's result instead.
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Historical", this)
        }
    }

    /**
     * Used both when a load returns null and as the failure handler for populateNativeAd.
     */
    fun hideAdLayout() {
        if (this.isActivityAlive()) {
            binding.adLayout.visibility = View.GONE
        }
    }

    /**
     * Fills the containers using the mediaMode chosen in refreshNativeAd and the accent colour,
     * and hides the slot if populating reports a failure.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        if (!this.isActivityAlive()) return
        NativeAdManager.populateNativeAd(
            this, nativeAd,
            binding.nativeContainer,
            binding.admobNativeContainer,
            mediaMode,
            AdConfig.accentColor
        ) { hideAdLayout() }
    }


    companion object {
        val DEFAULT_MODE = 0
    }

}
