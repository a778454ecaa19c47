/*
 * Shows a tabbed pager screen with a back button and a native ad slot below it. onCreate inflates
 * the binding, links the ViewPager2 and TabLayout so each follows the other, then calls
 * refreshNativeAd with the configured mode. refreshNativeAd hides the ad area for premium users,
 * when there is no Wi-Fi, cellular or ethernet network, or for modes other than 1 and 2. Otherwise
 * it sizes the slot and clears the shared NativeAdManager callbacks, then shows an ad another
 * placement already holds, waits on one still loading, or falls back to showOrLoadNativeAd. That
 * method shows the cached inner ad, or registers a callback and starts a load only when none is
 * running.
 */
package com.fenberia.penorama.liveearthmap.liveCam.animals

import app.camlist.NativeAdLoaded
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import ads.AdMediaType
import ads.NativeAdManager
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.camlist.TabObserver
import app.fragments.LiveCategoryPagerAdapter
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.databinding.ActivityAnimalsBinding
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import java.util.concurrent.CancellationException

class AnimalsActivity : BaseActivity() {
    /**
     * Assigned in onCreate; every other method reads it, so none of them may run before onCreate.
     */
    lateinit var binding: ActivityAnimalsBinding
    var adManager: TabObserver? = null
    /**
     * Layout variant used both to size the slot and to populate the ad, so showNativeAd renders in
     * the same mode refreshNativeAd sized the views for.
     */
    var adMode = AdMediaType.WITHOUT_MEDIA
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnimalsBinding.inflate(layoutInflater)

        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        binding.backAnimals.setOnClickListener {
            super.onBackPressed()
        }
        // The page count comes from the tabs declared in the layout, so pages and tabs stay
        // one-to-one; four tabs in the XML give four pages.
        val tabCount = binding.tabLayoutAnimals.tabCount
        val adapter = LiveCategoryPagerAdapter(
            this, tabCount
        )
        binding.viewPagerAnimals.adapter = adapter
        binding.viewPagerAnimals.offscreenPageLimit = 1
        // The two listeners drive each other without looping: selecting the already-selected tab
        // fires onTabReselected (a no-op), and setting the current page again does not fire
        // onPageSelected.
        binding.viewPagerAnimals.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayoutAnimals.selectTab(binding.tabLayoutAnimals.getTabAt(position))
            }
        })
        binding.tabLayoutAnimals.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the first page.
                binding.viewPagerAnimals.setCurrentItem(tab?.position ?: 0, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        refreshNativeAd(AdConfig.innerLiveCamNative)
    }
    fun refreshNativeAd(nativeAnimal: Int) {
        val isPremiumUser = PremiumBilling.isPremium
        if (!isPremiumUser) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            // activeNetwork is null when offline, which leaves capabilities null and hides the ad.
            val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            // A network carrying only other transports counts as offline here, so the ad area is
            // hidden.
            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                // Only modes 1 and 2 show a native ad
                if (nativeAnimal == 1 || nativeAnimal == 2) {
                    // Mode 1 maps to WITHOUT_MEDIA and mode 2 to WITH_MEDIA_6A.
                    adMode = if (nativeAnimal == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                    var nativeContainer: ConstraintLayout
                    var admobNativeContainer: FrameLayout
                    var nativeBorder: View

                    nativeContainer = binding.nativeContainer
                    admobNativeContainer = binding.admobNativeContainer
                    nativeBorder = binding.nativeBorder

                    ads.NativeAdManager.applyNativeAdSize(this, nativeContainer, admobNativeContainer, nativeBorder, adMode)

                    // Forces a new layout pass so the sizes just applied to the containers take
                    // effect.
                    binding.root.requestLayout()

                    if (AdConfig.showNativeBorder) {
                        val borderColor = AdConfig.primaryColor
                        // A blank colour string skips tinting and leaves the border's default
                        // background.
                        if (!borderColor.isBlank()) {
                            nativeBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(borderColor))
                        }
                        binding.nativeBorder.visibility = View.VISIBLE
                    } else {
                        binding.nativeBorder.visibility = View.GONE
                    }
                    try {
                        // Clears any ad view populated earlier before a new one goes in. Other
                        // errors are only logged, while CancellationException is rethrown so
                        // cancellation still propagates.
                        binding.admobNativeContainer.apply { removeAllViews() }
                    } catch (c: CancellationException) {
                        throw c
                    } catch (e: Throwable) {
                        logMessage(e.localizedMessage)
                    }
                    // The container and loading placeholder stay visible until populateNativeAd
                    // fills the slot.
                    binding.nativeContainer.visibility = View.VISIBLE
                    binding.nativeLoadingAd.visibility = View.VISIBLE
                    binding.adLayout.visibility = View.VISIBLE
                    // Every callback slot in the shared manager is cleared, so a callback left by
                    // another screen cannot fire into this one; only the slot set in the branch
                    // below stays active.
                    ads.NativeAdManager.innerCallback = null
                    ads.NativeAdManager.innerAdFailedCallback = null
                    ads.NativeAdManager.featureTwoCallback = null
                    ads.NativeAdManager.featureTwoFailedCallback = null
                    ads.NativeAdManager.featureOneCallback = null
                    ads.NativeAdManager.featureThreeCallback = null
                    ads.NativeAdManager.fullScreenCallback = null
                    // Branch order sets priority. Each placement's loading check comes before its
                    // cached ad, and earlier placements win. For example, if feature two is
                    // loading while feature one already holds an ad, the screen still waits for
                    // feature two.
                    when {
                        ads.NativeAdManager.isFeatureTwoLoading -> {
                            ads.NativeAdManager.featureTwoCallback = {
                                showOrLoadNativeAd()
                            }
                        }
                        ads.NativeAdManager.featureTwoNativeAd != null -> {
                            showNativeAd(ads.NativeAdManager.featureTwoNativeAd!!)
                        }

                        ads.NativeAdManager.featureOneLoading -> {
                            // Both lambdas call showOrLoadNativeAd, so whichever one
                            // NativeAdLoaded invokes, the screen moves on to the inner placement.
                            ads.NativeAdManager.featureOneCallback = NativeAdLoaded({ showOrLoadNativeAd() }) {
                                showOrLoadNativeAd()
                            }
                        }

                        ads.NativeAdManager.featureOneNativeAd != null -> {
                            showNativeAd(ads.NativeAdManager.featureOneNativeAd!!)
                        }
                        ads.NativeAdManager.featureThreeLoading -> {
                            ads.NativeAdManager.featureThreeCallback = NativeAdLoaded({ showOrLoadNativeAd() }) {
                                showOrLoadNativeAd()
                            }
                        }

                        ads.NativeAdManager.featureThreeNativeAd != null -> {
                            showNativeAd(ads.NativeAdManager.featureThreeNativeAd!!)
                        }

                        ads.NativeAdManager.fullScreenLoading -> {
                            ads.NativeAdManager.fullScreenCallback = NativeAdLoaded({ showOrLoadNativeAd() }) {
                                showOrLoadNativeAd()
                            }
                        }

                        ads.NativeAdManager.fullScreenNativeAd != null -> {
                            showNativeAd(ads.NativeAdManager.fullScreenNativeAd!!)
                        }

                        else -> {
                            // No other placement holds or is loading an ad, so the screen uses its
                            // own inner placement.
                            showOrLoadNativeAd()
                        }
                    }
                } else {
                    // Any other mode, for example 0, hides the ad area.
                    binding.adLayout.visibility = View.GONE
                }
            } else {
                binding.adLayout.visibility = View.GONE
            }
        } else {
            binding.adLayout.visibility = View.GONE
        }
    }
    fun showOrLoadNativeAd() {
        // A cached inner ad is reused directly without a new request.
        val inner = ads.NativeAdManager.innerNativeAd
        if (inner != null) {
            showNativeAd(inner)
            return
        }
        // Placed after the cached-ad branch because showNativeAd does its own alive check; this
        // one stops a dead activity from registering a callback or starting a load.
        if (!this.isActivityAlive()) return

        // Registered before the load starts so a quick result still reaches this screen; it
        // replaces any inner callback set earlier.
        ads.NativeAdManager.innerCallback = NativeAdLoaded {
            showNativeAd(it)
        }

        // If a load is already running, only the callback is swapped and no second request is
        // made.
        if (!ads.NativeAdManager.innerAdLoading) {
            ads.NativeAdManager.loadInnerAd(
                context = this,
                adUnitId = AdConfig.admobNativeInnerId,
                screenName = "Animal",
                activity = this@AnimalsActivity
            )

        }
    }
    fun hideAdLayout() {
        if (!this.isActivityAlive()) return
        binding.adLayout.visibility = View.GONE // layout hide
    }
    fun showNativeAd(nativeAd: NativeAd) {
        // Ad callbacks can arrive after the activity has gone, so population is skipped then
        // rather than touching stale views.
        if (!this.isActivityAlive()) return
        val nativeContainer = binding.nativeContainer
        val admobNativeContainer = binding.admobNativeContainer

       ads.NativeAdManager.populateNativeAd(this, nativeAd, nativeContainer, admobNativeContainer, adMode, AdConfig.accentColor, { })

    }

    companion object {
        // The first page of the pager, read by the ad callbacks.
        const val defaultTab = 0

        /** The screen's binding, inflated from its layout. */
        @JvmStatic
        fun createBinding(activity: AnimalsActivity): ActivityAnimalsBinding = ActivityAnimalsBinding.inflate(activity.layoutInflater)
    }
}
