/*
 * Shows a route-finding screen whose two text fields are prefilled from the launching intent, and
 * opens a maps directions link built from whatever the fields hold when the go button is tapped.
 * It also manages a banner ad. When the device is online and the user is not premium, it either
 * reuses the ad view already held by the shared AdManager, moving it into this screen, or
 * registers a listener and asks AdManager to load a new one. In every other case the banner views
 * are hidden. Resume and pause only log screen views.
 */
package com.fenberia.penorama.liveearthmap.ui

import ads.AdManager
import app.databinding.RouteFinderBinding
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import app.ads.core.setGone
import app.ads.core.setVisible
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import java.util.concurrent.CancellationException

class RouteFinderActivity : BaseActivity() {
    /**
     * Assigned in onCreate before anything else touches it; the ad listener and hideAdViews both
     * read it, so neither may run before inflation.
     */
    lateinit var binding : RouteFinderBinding
    /**
     * Both values are kept only to prefill the fields; the route itself is built from the field
     * text at tap time, not from these.
     */
    var startingPoint: String? = null
    var destinationPoint: String? = null



    override fun onResume() {
        super.onResume()
        logScreenView("route_finder_activity_on_resume")
    }
    override fun onPause() {
        super.onPause()
        logScreenView("route_finder_activity_on_pause")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RouteFinderBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root , this)
        setContentView(binding.root)

        // Check if the network is available
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            // adContainer and binding.adBannerFrame are the same view, so visibility and
            // removeAllViews calls made through either name act on one container.
            val adContainer = binding.adBannerFrame as ViewGroup
            // Configure the AdManager listener to manage ad loading states
            if (AdManager.adView == null) {
                // Show the loaded ad in the container, or hide the banner when none arrives
                AdManager.listener = { adView: View? ->
                    if (adView != null) {
                        adContainer.removeAllViews()
                        adContainer.addView(adView)
                    } else {
                        hideAdViews()
                    }
                }
                // Start displaying the ad container and loading indicator
                binding.bannerContainer.setVisible()
                adContainer.setVisible()
                binding.loadingAd.setVisible()
                // Clear any existing views in the ad container
                binding.adBannerFrame.removeAllViews()
                // Load the ad
                AdManager.loadBanner(this)
            } else {
                // An ad is already loaded, so there is nothing to wait for and the loading
                // indicator is hidden at once.
                adContainer.setVisible()
                binding.loadingAd.setGone()
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                try {
                    // If an ad is available, add it to the container
                    AdManager.adView?.let {
                        // Detach the AdView from its previous parent before adding it here
                        val parent = it.parent
                        // A View can have only one parent, and addView throws
                        // IllegalStateException if the shared ad is still attached to another
                        // screen's container.
                        if (parent is ViewGroup) {
                            parent.removeView(it)
                        }
                        // Clear any existing views in the ad container
                        adContainer.removeAllViews()
                        adContainer.addView(it)
                    } ?: run {
                        hideAdViews()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            // Offline or premium: no ad is requested.
            hideAdViews()
        }
        logScreenView("route_finder_activity_on_create")
        AdConfig.adsEnabled = true

        binding.backRouteFinder.setOnClickListener { onBackPressedDispatcher.onBackPressed() }


        // getStringExtra returns null when the extra is absent, and setText(null) leaves the field
        // empty.
        startingPoint =  intent.getStringExtra("start")
        destinationPoint =  intent.getStringExtra("des")
        binding.editTextDestinationPoint.setText(destinationPoint)
        binding.editTextStartingPoint.setText(startingPoint)

        binding.imageGoFindRoute.setClickAction {
            // Read at tap time so any edits the user made are used.
            val start = binding.editTextStartingPoint.text.toString()
            val destination = binding.editTextDestinationPoint.text.toString()

            // The field text is inserted as typed; for start "A" and destination "B" this gives
            // ...saddr=A&daddr=B.
            val news = "http://maps.google.com/maps?f=d&hl=en&saddr=$start&daddr=$destination"
            val intent = Intent(Intent.ACTION_VIEW, news.toUri())
            startActivity(intent)
        }
    }
    /**
     * Shared by the offline/premium path, the failed-load listener and the missing-ad case.
     */
    fun hideAdViews() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }
}
