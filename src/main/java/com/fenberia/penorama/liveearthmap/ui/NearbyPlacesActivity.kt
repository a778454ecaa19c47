/*
 * Shows eight categories of nearby places as swipeable pages under tabs, with a banner ad strip at
 * the top. onCreate builds the binding from checked child views and sets up the banner. It reuses
 * AdManager's shared banner view, starts a new load, or hides the strip when offline or premium.
 * It then pairs a fixed fragment list with a title list of the same order through
 * TabLayoutMediator. openMapsSearch sends a keyword to the Google Maps app as a geo query, falling
 * back to a toast or to the Maps store page, and back actions run showAdAndRun before leaving.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding2.AdCallback
import app.callbacks2.NearbyTabListener
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.R
import app.education.EducationFragment
import app.education.FoodPointFragment
import app.education.HealthFragment
import app.education.OfficeFragment
import app.education.OtherFragment
import app.education.ReligiousFragment
import app.education.ServiceFragment
import app.education.ShoppingFragment
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.hasNetworkConnection
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import java.util.concurrent.CancellationException
import app.views.ViewLookup
import og.NearbyPlacesBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.gallery.FragmentsAdapter
import ads.AdManager

class NearbyPlacesActivity : AppCompatActivity() {

    private lateinit var binding: NearbyPlacesBinding
    private lateinit var pagerAdapter: FragmentsAdapter

    companion object {
        const val DEFAULT_FLAG = 0

        /** The activity's default back handling, without the ad, for NearbyPlacesCallback action 0. */
        @JvmStatic
        fun backPressedDefault(activity: NearbyPlacesActivity): Any = activity.superOnBackPressed()
    }

    /**
     * Runs the framework back handling directly, skipping the ad step, and returns Unit typed as
     * Any so backPressedDefault can return it.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    /**
     * Collapses the container, the loading label and the frame, so no blank strip is left.
     */
    fun hideAdBanner() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = android.view.View.GONE
    }

    /**
     * Without a connection, only a toast is shown and no intent is sent.
     */
    fun openMapsSearch(keyword: String) {
        if (this.hasNetworkConnection()) {
            try {
                // Uri.encode escapes the keyword, so "coffee shop" becomes
                // geo:0,0?q=coffee%20shop.
                val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(keyword))

                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Limiting the intent to the Maps package makes resolveActivity return null when
                // that app is absent, which leads to the toast.
                mapIntent.setPackage("com.google.android.apps.maps")

                @Suppress("DEPRECATION")
                if (mapIntent.resolveActivity(packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.error_maps_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                // Any exception while building or starting the Maps intent opens the Maps listing
                // on the Play Store.
                e.printStackTrace()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                    )
                )
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.connect_with_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onBackPressed() {
        this.showAdAndRun("nearby_place") {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so this view becomes the content root and must be a
        // ConstraintLayout for the later cast.
        val view = layoutInflater.inflate(R.layout.activity_nearby_places, null, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing view stops onCreate with a NullPointerException naming its resource; a view of
        // another type fails the cast.
        val adBannerFrame = ViewLookup.findChildView(R.id.adBannerFrame, view) as FrameLayout?
            ?: missingView(R.id.adBannerFrame)
        val backIcon = ViewLookup.findChildView(R.id.backIcon, view) as ImageView?
            ?: missingView(R.id.backIcon)
        val bannerContainer = ViewLookup.findChildView(R.id.bannerContainer, view) as ConstraintLayout?
            ?: missingView(R.id.bannerContainer)
        val loadingAd = ViewLookup.findChildView(R.id.loadingAd, view) as TextView?
            ?: missingView(R.id.loadingAd)
        val root = view as ConstraintLayout
        // The screen title must exist but is not kept in the binding
        ViewLookup.findChildView(R.id.screenName, view) as TextView? ?: missingView(R.id.screenName)
        val tabLayout = ViewLookup.findChildView(R.id.tabLayout, view) as TabLayout?
            ?: missingView(R.id.tabLayout)
        val viewPager = ViewLookup.findChildView(R.id.viewPager, view) as ViewPager2?
            ?: missingView(R.id.viewPager)
        binding = NearbyPlacesBinding(root, adBannerFrame, backIcon, bannerContainer, loadingAd, tabLayout, viewPager, 3)

        applyWindowInsets(binding.root, this)

        setContentView(binding.root)

        if (this.hasNetworkConnection() && !PremiumBilling.isPremium) {
            val container = binding.adBannerFrame

            if (AdManager.adView == null) {
                // The pending AdCallback gets this activity and the banner frame before loadBanner
                // starts.
                AdManager.pending = AdCallback(8, this, container)

                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.loadingAd.setVisible()
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            } else {
                container.setVisible()
                binding.loadingAd.setGone()
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()

                try {
                    val existing = AdManager.adView
                    if (existing != null) {
                        (existing.parent as? android.view.ViewGroup)?.removeView(existing)
                        container.removeAllViews()
                        container.addView(existing)
                    } else {
                        hideAdBanner()
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown; other errors are only logged.
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            hideAdBanner()
        }

        // Titles are looked up by pager position, so this list and tabTitles must have the same
        // length and order. With eight entries each, position 2 gets R.string.service, and a
        // shorter title list would throw IndexOutOfBoundsException in the mediator.
        val fragmentsList = listOf(
            ShoppingFragment(),
            FoodPointFragment(),
            ServiceFragment(),
            OfficeFragment(),
            HealthFragment(),
            EducationFragment(),
            ReligiousFragment(),
            OtherFragment(),
            )

        val tabTitles = listOf(
            getString(R.string.shopping),
            getString(R.string.food_points),
            getString(R.string.service),
            getString(R.string.office),
            getString(R.string.health),
            getString(R.string.education),
            getString(R.string.religious),
            getString(R.string.other),
        )

        pagerAdapter = FragmentsAdapter(this, fragmentsList)

        // Must come before attach, because TabLayoutMediator.attach throws IllegalStateException
        // when the ViewPager2 has no adapter.
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
            tab.text = tabTitles[i]
        }.attach()

        // The listener gets the same titles list, in tab order.
        binding.tabLayout.addOnTabSelectedListener(NearbyTabListener(this, tabTitles))

        // Takes the same ad-then-exit path as the system back press.
        binding.backIcon.setOnClickListener {
            this.showAdAndRun("nearby_place") {
                super.onBackPressed()
            }
        }
    }
}
