/*
 * Shows a three-column grid of famous landmarks, each built from an image, a localized name and a
 * coordinate pair, with an optional banner ad above it. onCreate inflates the layout, checks that
 * each required view exists, and copies the ones it keeps into a DiscardDialogBinding. It then
 * picks the banner state: hidden when offline or premium, reusing AdManager's cached banner when
 * one exists, or starting a fresh load otherwise. The place list is filled once per onCreate and
 * handed to PlacesAdapter. Back presses and the static invokeBackPressed both end in the
 * activity's default back handling.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.core.AdConfig
import app.ads.core.MountainItem
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import app.callbacks2.ClickDispatcher
import app.callbacks2.RecyclerSpanSizeLookup
import app.databinding.DiscardDialogBinding
import app.databinding2.TaggedDispatcher
import app.gallery.PlacesAdapter
import app.views.ViewLookup

import ads.AdManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.fenberia.penorama.liveearthmap.R

import java.util.concurrent.CancellationException

class FamousPlacesActivity : BaseActivity() {
    lateinit var binding: DiscardDialogBinding
    lateinit var recyclerView: RecyclerView
    /**
     * Built at the end of onCreate over displayedPlaces, so it must not be touched before onCreate
     * finishes.
     */
    lateinit var adapter: PlacesAdapter
    val places = ArrayList<MountainItem>()
    /**
     * After onCreate this is the same list object as places and placesData.value, since
     * MutableLiveData stores the reference it is given, so changes to one show in the others.
     */
    var displayedPlaces = ArrayList<MountainItem>()
    val placesData = MutableLiveData<ArrayList<MountainItem>>()

    /**
     * The default back action is passed as the block, so the screen only closes if showAdAndRun
     * runs that block under the "famous_place" key.
     */
    override fun onBackPressed() {
        this.showAdAndRun("famous_place") {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_famous_places, null, false)
        // Each required view is looked up by id; a missing one throws a NullPointerException
        // naming the resource, so a layout change fails at once instead of later on a null cast.
        val adBannerFrame = ViewLookup.findChildViewById(R.id.adBannerFrame, view) as FrameLayout?
            ?: throw missingView(view, R.id.adBannerFrame)
        val backFamousPlaces = ViewLookup.findChildViewById(R.id.back_famous_places, view) as TextView?
            ?: throw missingView(view, R.id.back_famous_places)
        val bannerContainer = ViewLookup.findChildViewById(R.id.bannerContainer, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.bannerContainer)
        val loadingAd = ViewLookup.findChildViewById(R.id.loadingAd, view) as TextView?
            ?: throw missingView(view, R.id.loadingAd)
        val rootLayout = view as ConstraintLayout
        // These views are looked up only to prove they exist; their results are not kept in the
        // binding.
        ViewLookup.findChildViewById(R.id.nativeAdCardLarge, view) as MaterialCardView?
            ?: throw missingView(view, R.id.nativeAdCardLarge)
        ViewLookup.findChildViewById(R.id.nativeAdCardSmall, view) as MaterialCardView?
            ?: throw missingView(view, R.id.nativeAdCardSmall)
        val nativeAdFrameLarge = ViewLookup.findChildViewById(R.id.nativeAdFrameLarge, view) as FrameLayout?
            ?: throw missingView(view, R.id.nativeAdFrameLarge)
        val nativeAdFrameSmall = ViewLookup.findChildViewById(R.id.nativeAdFrameSmall, view) as FrameLayout?
            ?: throw missingView(view, R.id.nativeAdFrameSmall)
        ViewLookup.findChildViewById(R.id.nativeConstraint, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.nativeConstraint)
        val rvFamous = ViewLookup.findChildViewById(R.id.rv_famous, view) as RecyclerView?
            ?: throw missingView(view, R.id.rv_famous)
        ViewLookup.findChildViewById(R.id.shimmerLarge, view) as ShimmerFrameLayout?
            ?: throw missingView(view, R.id.shimmerLarge)
        ViewLookup.findChildViewById(R.id.shimmerSmall, view) as ShimmerFrameLayout?
            ?: throw missingView(view, R.id.shimmerSmall)
        val viewFamousPlacesTop = ViewLookup.findChildViewById(R.id.view_famous_places_top, view)
            ?: throw missingView(view, R.id.view_famous_places_top)
        // The binding is filled field by field, so every field later read as binding.x must be
        // assigned here or the later cast meets an unset value.
        val famousBinding = DiscardDialogBinding()
        famousBinding.root = rootLayout
        famousBinding.adBannerFrame = adBannerFrame
        famousBinding.backFamousPlaces = backFamousPlaces
        famousBinding.bannerContainer = bannerContainer
        famousBinding.loadingAd = loadingAd
        famousBinding.nativeAdFrameLarge = nativeAdFrameLarge
        famousBinding.nativeAdFrameSmall = nativeAdFrameSmall
        famousBinding.rvFamous = rvFamous
        famousBinding.viewFamousPlacesTop = viewFamousPlacesTop
        binding = famousBinding
        val root = binding.root as ConstraintLayout
        // Insets go on the root before setContentView attaches it.
        applyWindowInsets(root, this)
        setContentView(rootLayout)
        logScreenView("famous_places_activity_on_create")

        AdConfig.adsEnabled = true
        // Ads are shown only when both checks pass; offline or premium users go straight to
        // hideAdViews.
        if (isNetworkAvailable(this@FamousPlacesActivity) && !PremiumBilling.isPremium) {
            val loadingBtn = binding.loadingAd as TextView
            val adContainer = binding.adBannerFrame as FrameLayout
            val bannerContainer = binding.bannerContainer as ConstraintLayout
            val loader = AdManager
            val cachedBanner = AdManager.adView
            // With no cached banner, a TaggedDispatcher holding this activity and the container is
            // set as the banner callback before loading, and the "loading" label stays visible
            // until that callback acts.
            if (cachedBanner == null) {
                loader.bannerCallback = TaggedDispatcher(6, this@FamousPlacesActivity, adContainer)
                bannerContainer.setVisible()
                (binding.adBannerFrame as FrameLayout).setVisible()
                loadingBtn.setVisible()
                (binding.adBannerFrame as FrameLayout).removeAllViews()
                loader.loadBanner(this@FamousPlacesActivity)
            } else {
                adContainer.setVisible()
                bannerContainer.setVisible()
                loadingBtn.setGone()
                bannerContainer.setVisible()
                (binding.adBannerFrame as FrameLayout).setVisible()
                // AdManager.adView is read again here instead of reusing cachedBanner; if it turns
                // out null, the ad views are hidden.
                try {
                    // Move the already loaded banner into this screen's container
                    val banner = AdManager.adView
                    if (banner != null) {
                        // A View can have only one parent, so the shared banner is detached from
                        // whatever screen held it before it is added here.
                        val parent = (banner.parent as? ViewGroup)
                        parent?.removeView(banner)
                        adContainer.removeAllViews()
                        adContainer.addView(banner)
                    } else {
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
        (binding.backFamousPlaces as TextView).setOnClickListener(ClickDispatcher(this, 2))
        // Read after the ad setup; the list below does not depend on which banner branch ran.
        recyclerView = binding.rvFamous as RecyclerView
        // Entries are added in a fixed order, and that order is the grid order; the first uses
        // getString directly, the rest resources.getString, with the same result.
        places.add(MountainItem(R.drawable.athens_greece_acropolis_ruins, getString(R.string.place_acropolis), 37.9715, 23.7257))
        places.add(MountainItem(R.drawable.big_ben_thames_river, resources.getString(R.string.place_big), 51.5007, -0.1245))
        places.add(MountainItem(R.drawable.louvre_glass_pyramid_paris, resources.getString(R.string.place_carou), 48.8606111, 2.337644))
        places.add(MountainItem(R.drawable.colosseum_rome_amphitheater_601765, resources.getString(R.string.place_colosseum), 41.890209, 12.492231))
        places.add(MountainItem(R.drawable.eiffel_tower_paris_france_4, resources.getString(R.string.place_effel), 48.858372, 2.294481))
        places.add(MountainItem(R.drawable.empire_state_building_1350511, resources.getString(R.string.place_empir), 40.748817, -73.985428))
        places.add(MountainItem(R.drawable.shah_faisal_masjid_islamabad, resources.getString(R.string.place_faisel), 33.729511, 73.037567))
        places.add(MountainItem(R.drawable.golden_gate_bridge_california_1, resources.getString(R.string.place_golden), 37.819792, -122.4788401))
        places.add(MountainItem(R.drawable.google_plex_california_logo, resources.getString(R.string.place_google), 37.42208, -122.08284))
        places.add(MountainItem(R.drawable.grand_canyon_national_parks_5, resources.getString(R.string.place_grand), 36.106964, -112.112999))
        places.add(MountainItem(R.drawable.hollywood_signs_hollywood_signs, resources.getString(R.string.place_holly), 34.134113, -118.321548))
        places.add(MountainItem(R.drawable.pisa_leaning_tower_dom_0, resources.getString(R.string.place_leaning), 43.722952, 10.396597))
        places.add(MountainItem(R.drawable.machu_picchu_ruins_mountains, resources.getString(R.string.place_machu), -13.163141, -72.54496))
        places.add(MountainItem(R.drawable.everest, resources.getString(R.string.place_mount), 28.0022, 86.8523))
        places.add(MountainItem(R.drawable.niagara_falls_waterfall_niagara_1, resources.getString(R.string.place_niagara), 43.0828, -79.0742))
        places.add(MountainItem(R.drawable.parliament_london_england_sunset_0, resources.getString(R.string.place_parlia), 51.4991545, -0.1261881))
        places.add(MountainItem(R.drawable.st_peter_st_peter, resources.getString(R.string.place_st_peter), 41.902168, 12.453937))
        places.add(MountainItem(R.drawable.statue_liberty_freedom_america_1, resources.getString(R.string.place_statue), 40.689247, -74.044502))
        places.add(MountainItem(R.drawable.sydney_opera_house_sydney_5, resources.getString(R.string.place_sydeny), -33.856785, 151.215302))
        places.add(MountainItem(R.drawable.taj_mahal_india_mahal_0, resources.getString(R.string.place_taj), 27.175014, 78.042152))
        places.add(MountainItem(R.drawable.egypt_giza_pyramid_tourism, resources.getString(R.string.place_the_great), 29.9792, 31.1342))
        places.add(MountainItem(R.drawable.travel_mark_tokyo_tower, resources.getString(R.string.place_tokyo), 35.658581, 139.745438))
        // Publishing through placesData and reading it back yields the same list, so
        // displayedPlaces ends up as places itself.
        placesData.value = places
        displayedPlaces = placesData.value!!
        adapter = PlacesAdapter(this, displayedPlaces, AdConfig.famousPlaceNative, this@FamousPlacesActivity)
        adapter.activity = this
        // The grid has three spans per row; RecyclerSpanSizeLookup decides how many of those three
        // each position takes.
        recyclerView.layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = RecyclerSpanSizeLookup(this@FamousPlacesActivity, 1)
        }
        recyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        logScreenView("famous_places_activity_on_pause")
    }

    override fun onResume() {
        super.onResume()
        logScreenView("famous_places_activity_on_resume")
    }

    /**
     * Hides the container, the loading label and the frame together, so no empty ad box or stale
     * "loading" text is left; used both when ads are off and when no banner is found.
     */
    fun hideAdViews() {
        (binding.bannerContainer as ConstraintLayout).setGone()
        (binding.loadingAd as TextView).setGone()
        (binding.adBannerFrame as FrameLayout).visibility = View.GONE
    }

    // Builds the error thrown when a required view is absent from the inflated layout
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))


    /**
     * Returns Unit typed as Any so it can serve as the result of invokeBackPressed.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    /**
     * invokeBackPressed reaches the default back handling directly, skipping the ad that
     * onBackPressed shows first.
     */
    companion object {
        const val missingViewId = 0

        /** The activity's default back handling, for the merged back-press actions. */
        @JvmStatic
        fun invokeBackPressed(activity: FamousPlacesActivity): Any = activity.superOnBackPressed()
    }
}
