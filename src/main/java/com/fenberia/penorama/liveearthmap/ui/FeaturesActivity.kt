/*
 * Runs a swipeable feature tour in a ViewPager2. It has two pages, or three when a full-screen
 * native ad is preloaded and may be shown. While the screen exists it turns off app-open ads and
 * keeps a VariantHandler in the companion. onDestroy restores both. The companion also offers
 * launchInLifecycle, which starts a SplashCoroutine block in the activity's lifecycleScope.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.d_2
import androidx.viewpager2.widget.ViewPager2

import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.hasNetworkConnection
import app.ads.core.setImmersiveMode
import app.callbacks.MultiListener
import app.databinding2.ActivityBinding
import app.dispatch.VariantHandler
import app.education.FeatureFirstFragment
import app.education.FeatureThreeFragment
import app.education.FullScreenNativeFragment
import app.gallery.FragmentsAdapter
import app.onboarding.SplashCoroutine
import views.ViewLookup

import ads.AppOpenAdManager
import ads.NativeAdManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.fenberia.penorama.liveearthmap.R

class FeaturesActivity : BaseActivity() {
    lateinit var binding: ActivityBinding
    var currentPage: Int = 0
    /**
     * The default of 3 is replaced in onCreate by the real page count, which is 2 or 3.
     */
    var tabCount: Int = 3
    var selectedTab: Int = 0
    var isActive: Boolean = false

    companion object {
        /**
         * True only when the ad page sits in the middle, so page positions shift by one compared
         * with the two-page case.
         */
        var hasExtraTab = false
        var sessionCallback: VariantHandler? = null

        /** The full-screen native ad dialog while it shows; its skip button dismisses it. */
        var fullScreenAd: android.app.Dialog? = null

        /**
         * Runs on the main dispatcher with AdConfig's exception handler, and lifecycleScope
         * cancels the block when the activity is destroyed.
         */
        fun FeaturesActivity.launchInLifecycle() {
            lifecycleScope.launch(
                Dispatchers.Main + AdConfig.EXCEPTION_HANDLER,
                block = SplashCoroutine(this, null, 1)
            )
        }

        @JvmName("launchFlowOf")
        fun launchInLifecycle(activity: FeaturesActivity) = activity.launchInLifecycle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any content shows, and reset to true in onDestroy.
        AppOpenAdManager.showAppOpenAd = false
        val view = layoutInflater.inflate(R.layout.activity_features, null, false)
        val layout = view as ConstraintLayout
        val pager = ViewLookup.findChildViewById(R.id.viewPager, view) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
        binding = ActivityBinding(5, layout, pager)
        setContentView(layout)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root as ConstraintLayout, MultiListener(22))

        setImmersiveMode()
        logCustomEvent("features_screen_display")

        val fragments = ArrayList<Fragment>()

        // All four must hold, including an already loaded full-screen ad, so the ad page is never
        // added with nothing to show.
        if (AdConfig.preloadEnabled
            && hasNetworkConnection()
            && !PremiumBilling.isPremium
            && NativeAdManager.fullScreenNativeAd != null
        ) {
            hasExtraTab = true
            fragments.add(FeatureFirstFragment())
            fragments.add(FullScreenNativeFragment())
            fragments.add(FeatureThreeFragment())
        } else {
            hasExtraTab = false
            fragments.add(FeatureFirstFragment())
            fragments.add(FeatureThreeFragment())
        }

        val adapter = FragmentsAdapter(fragments, supportFragmentManager, lifecycle)
        // Taken from the adapter's own list, so it always matches the pages actually shown.
        tabCount = adapter.fragments.size

        (binding.viewPager as ViewPager2).adapter = adapter
        (binding.viewPager as ViewPager2).isSaveEnabled = false
        (binding.viewPager as ViewPager2).registerOnPageChangeCallback(d_2(this, 1))
        sessionCallback = VariantHandler(this, 7)
    }

    /**
     * Clears the static callback so the companion does not keep a reference to this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppOpenAdManager.showAppOpenAd = true
        sessionCallback = null
    }
}
