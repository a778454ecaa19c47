/*
 * Shows a swipeable full-screen pager of images whose string entries come from the launching
 * intent's "images" extra, with a banner ad area below. onCreate finds each required view
 * (throwing if one is missing), builds the binding and sets the pager adapter. It then runs the
 * banner logic: hide the ad views when offline or premium, start a load with a callback when
 * AdManager holds no banner, or move the existing banner into this screen's frame.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ImageViewerBinding
import app.callbacks2.FullscreenImageAdapter
import com.fenberia.penorama.liveearthmap.R
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isNetworkAvailable
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.views.ViewFinder
import ads.AdManager
import java.util.concurrent.CancellationException

class ImageViewerActivity : AppCompatActivity() {

    /**
     * Null until onCreate; hideAdViews uses `!!`, so calling it earlier throws
     * NullPointerException.
     */
    var binding: ImageViewerBinding? = null

    companion object {
        const val MODE_DEFAULT = 0
    }

    /**
     * Used when offline, premium, or when no banner view is available.
     */
    fun hideAdViews() {
        (binding!!.bannerContainer as ConstraintLayout).setGone()
        (binding!!.loadingAd as TextView).setGone()
        (binding!!.adBannerFrame as FrameLayout).visibility = android.view.View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because this root becomes the whole content view.
        val rootView = layoutInflater.inflate(R.layout.activity_image_viewer, null, false)

        // Thrown when a view required by the layout is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // A missing view, or one of the wrong type, makes the lookup null and throws with that
        // view's resource name.
        val adBannerFrame = ViewFinder.findChildViewById(R.id.adBannerFrame, rootView) as FrameLayout?
            ?: throw missingView(R.id.adBannerFrame)
        val bannerContainer = ViewFinder.findChildViewById(R.id.bannerContainer, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.bannerContainer)
        val loadingAd = ViewFinder.findChildViewById(R.id.loadingAd, rootView) as TextView?
            ?: throw missingView(R.id.loadingAd)
        val root = rootView as ConstraintLayout
        val viewPager = ViewFinder.findChildViewById(R.id.viewPager, rootView) as ViewPager2?
            ?: throw missingView(R.id.viewPager)

        binding = ImageViewerBinding(root, adBannerFrame, bannerContainer, loadingAd, viewPager, 3)
        applyWindowInsets(root, this)
        setContentView(binding!!.root as ConstraintLayout)

        // A missing extra gives an empty list, so the pager shows no pages instead of failing.
        val images = intent.getStringArrayListExtra("images") ?: arrayListOf()
        (binding!!.viewPager as ViewPager2).adapter = FullscreenImageAdapter(images)
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val bannerFrame = binding!!.adBannerFrame as FrameLayout
            // No banner yet: the callback is registered before the load starts, and the loading
            // label stays visible until the banner arrives.
            if (AdManager.adView == null) {
                AdManager.onBannerLoaded = {
                    AdManager.adView?.let { bannerView ->
                        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                        bannerFrame.removeAllViews()
                        // The banner is removed from any previous parent first, because a View
                        // already in a parent cannot be added again.
                        bannerFrame.addView(bannerView)
                    }
                }
                (binding!!.bannerContainer as ConstraintLayout).setVisible()
                (binding!!.adBannerFrame as FrameLayout).setVisible()
                (binding!!.loadingAd as TextView).setVisible()
                (binding!!.adBannerFrame as FrameLayout).removeAllViews()
                AdManager.loadBanner(this)
            } else {
                // The shared banner already exists, so the loading label is hidden and the banner
                // is reused.
                bannerFrame.setVisible()
                (binding!!.bannerContainer as ConstraintLayout).setVisible()
                (binding!!.loadingAd as TextView).setGone()
                (binding!!.bannerContainer as ConstraintLayout).setVisible()
                (binding!!.adBannerFrame as FrameLayout).setVisible()
                // Reparenting errors are logged rather than crashing the screen; cancellation is
                // rethrown.
                try {
                    val bannerView = AdManager.adView
                    if (bannerView != null) {
                        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                        bannerFrame.removeAllViews()
                        bannerFrame.addView(bannerView)
                    } else {
                        // adView is read again here; if it is null, the ad area is hidden.
                        hideAdViews()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            hideAdViews()
        }
    }
}
