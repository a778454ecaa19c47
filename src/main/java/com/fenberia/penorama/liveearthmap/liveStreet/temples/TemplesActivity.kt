/*
 * Shows a swipeable set of pages kept in step with a tab bar, plus a native ad slot below them.
 * onCreate inflates the layout, links page and tab selection both ways, and then calls applyAdMode
 * with a configured priority. applyAdMode hides the slot in any of three cases: for premium users,
 * when there is no usable network, or when the priority is unknown. Otherwise it sizes and shows
 * the slot, clears every callback on the shared NativeAdManager, and then reuses an ad another
 * screen has loaded or is loading, falling back to loadAd. Every path that puts an ad on screen
 * ends in showNativeAd, which checks that the activity is still alive.
 */
package com.fenberia.penorama.liveearthmap.liveStreet.temples

import app.camlist.NativeAdLoaded
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.databinding.ActivityTemplesBinding
import app.fragments.LiveCategoryPagerAdapter
import app.camlist.TabObserver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import ads.AdMediaType
import ads.NativeAdManager
import java.util.concurrent.CancellationException

class TemplesActivity : BaseActivity() {
    lateinit var binding: ActivityTemplesBinding
    /**
     * Read by showNativeAd, so applyAdMode must set it before any ad is drawn; the default only
     * applies if no ad path ran.
     */
    private var adMode: AdMediaType = AdMediaType.WITHOUT_MEDIA
    var adHelper: TabObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTemplesBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        binding.backTemples.setOnClickListener { super.onBackPressed() }
        // The page count comes from the tabs declared in the layout, so tab position N always maps
        // to page N.
        val adapter =
            LiveCategoryPagerAdapter(this, binding.tabLayoutTempels.tabCount)
        binding.viewPagerTemples.adapter = adapter
        binding.viewPagerTemples.offscreenPageLimit = 1
        // Swiping selects the matching tab, and tapping a tab scrolls to its page; the round trip
        // stops because reselecting the current tab goes to the empty onTabReselected.
        binding.viewPagerTemples.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tabLayoutTempels.getTabAt(position)?.select()
                }
            },
        )
        binding.tabLayoutTempels.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewPagerTemples.setCurrentItem(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            },
        )
        // A priority of 1 gives an ad without media, 2 gives media layout 6A, and any other value
        // hides the slot.
        applyAdMode(AdConfig.innerStreetViewNative)
    }

    fun applyAdMode(priority: Int) {
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            binding.adLayout.visibility = View.GONE
            return
        }
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // The network must report Wi-Fi, cellular or Ethernet transport; a network with none of
        // these hides the slot as if offline.
        if (capabilities == null ||
            (
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            )
        ) {
            binding.adLayout.visibility = View.GONE
            return
        }
        when (priority) {
            1, 2 -> {
                adMode =
                    if (priority == 1) {
                        AdMediaType.WITHOUT_MEDIA
                    } else {
                        AdMediaType.WITH_MEDIA_6A
                    }
                // The containers are sized for adMode before anything is shown, and requestLayout
                // makes the new sizes take effect.
                NativeAdManager.applyNativeAdSize(this@TemplesActivity, binding.nativeContainer, binding.admobNativeContainer, binding.nativeBorder, adMode)
                binding.root.requestLayout()
                val nativeBorder = binding.nativeBorder
                if (AdConfig.showNativeBorder) {
                    val borderColor = AdConfig.primaryColor
                    // Tint the border only when a color is configured
                    if (borderColor.isNotBlank()) {
                        nativeBorder.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(borderColor))
                    }
                    nativeBorder.visibility = View.VISIBLE
                } else {
                    nativeBorder.visibility = View.GONE
                }
                // Clears any earlier ad view; a failure here is only logged so the slot still
                // appears, while cancellation is rethrown.
                try {
                    binding.admobNativeContainer.removeAllViews()
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    logMessage(e.localizedMessage)
                }
                binding.nativeContainer.visibility = View.VISIBLE
                binding.nativeLoadingAd.visibility = View.VISIBLE
                binding.adLayout.visibility = View.VISIBLE
                // These callbacks are shared, so a callback left by another screen would fire when
                // its ad loads; only the one set below stays active for this screen.
                NativeAdManager.innerCallback = null
                NativeAdManager.secondaryCallback = null
                NativeAdManager.featureOneCallback = null
                NativeAdManager.featureOneExtraCallback = null
                NativeAdManager.featureThreeCallback = null
                NativeAdManager.fullScreenCallback = null
                NativeAdManager.languageCallback = null
                // The sources are checked in this order: featureOne, featureThree, fullScreen,
                // language. For each one, a load in progress is checked before a finished ad, so
                // while featureOne is still loading this screen waits for it even if featureThree
                // already has an ad ready.
                if (NativeAdManager.featureOneLoading) {
                    NativeAdManager.featureOneCallback =
                        NativeAdLoaded { ad -> showNativeAd(ad) }
                } else if (NativeAdManager.featureOneNativeAd != null) {
                    showNativeAd(NativeAdManager.featureOneNativeAd!!)
                } else if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback =
                        NativeAdLoaded { ad -> showNativeAd(ad) }
                } else if (NativeAdManager.featureThreeNativeAd != null) {
                    showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                } else if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback =
                        NativeAdLoaded { ad -> showNativeAd(ad) }
                } else if (NativeAdManager.fullScreenNativeAd != null) {
                    showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                } else if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback =
                        NativeAdLoaded { ad -> showNativeAd(ad) }
                } else if (NativeAdManager.languageNativeAd != null) {
                    showNativeAd(NativeAdManager.languageNativeAd!!)
                } else {
                    // No shared ad is loading or available, so this screen requests its own.
                    loadAd()
                }
            }

            else -> {
                binding.adLayout.visibility = View.GONE
                return
            }
        }
    }

    fun loadAd() {
        // A cached inner ad is shown at once, with no new request.
        NativeAdManager.innerNativeAd?.let {
            showNativeAd(it)
            return
        }
        if (!this.isActivityAlive()) return
        // The callback is set before the load starts so the result is not missed; if a load is
        // already running, only the callback is replaced and no second request is made.
        NativeAdManager.innerCallback = NativeAdLoaded { ad -> showNativeAd(ad) }
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Temples", this@TemplesActivity)
        }
    }

    fun hideAdLayout() {
        // Touching the binding is skipped once the activity is no longer alive.
        if (!this.isActivityAlive()) return
        binding.adLayout.visibility = View.GONE
    }

    fun showNativeAd(newNativeAd: NativeAd) {
        if (!this.isActivityAlive()) return
        // Uses the adMode chosen in applyAdMode, so the layout matches the size set earlier.
        NativeAdManager.populateNativeAd(this, newNativeAd, binding.nativeContainer, binding.admobNativeContainer, adMode, AdConfig.accentColor, { })
    }

    companion object {
        const val defaultTab = 0
    }
}
