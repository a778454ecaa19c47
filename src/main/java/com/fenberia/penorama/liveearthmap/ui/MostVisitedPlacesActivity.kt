/*
 * Shows a three-column grid of twelve fixed landmarks, each with a picture, a localized name and
 * two coordinate numbers. When the device is online and the user is not premium, a banner ad strip
 * appears above the grid. onCreate inflates the layout by hand and checks each required child view
 * before building the binding. It then reuses the banner view held by AdManager, starts a new
 * banner load, or hides the strip. Both the system back press and the on-screen back text run
 * showAdAndRun and leave the screen only from its block.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityFamousMountainsBinding
import app.callbacks2.RecyclerSpanSizeLookup
import com.fenberia.penorama.liveearthmap.R
import app.ads.core.AdConfig
import app.ads.core.MountainItem
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import java.util.concurrent.CancellationException
import app.views.ViewLookup
import app.ads.listener.TaggedHolder
import app.gallery.PlacesAdapter
import ads.AdManager

/**
 * binding, recyclerView and adapter are lateinit and get assigned only in onCreate, so calling
 * hideAdBanner before then throws UninitializedPropertyAccessException.
 */
class MostVisitedPlacesActivity : BaseActivity() {
    lateinit var binding: ActivityFamousMountainsBinding
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled once in onCreate; the same list object is then stored in placesLiveData and read back
     * from it for the adapter.
     */
    private val places = mutableListOf<MountainItem>()
    private val placesLiveData = MutableLiveData<MutableList<MountainItem>>()
    lateinit var adapter: PlacesAdapter

    override fun onBackPressed() {
        this.showAdAndRun("most_visited_place") {
            super.onBackPressed()
        }
    }

    /**
     * Runs the framework back handling directly, with no ad step, and returns Unit typed as Any so
     * that backPressedDefault can return it as a value.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    companion object {
        /** The activity's default back handling, for the merged back-press actions. */
        @JvmStatic
        fun backPressedDefault(activity: MostVisitedPlacesActivity): Any = activity.superOnBackPressed()
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so this view becomes the content root; its top element must be
        // a ConstraintLayout for the later cast to succeed.
        val view = layoutInflater.inflate(R.layout.activity_most_visited_places, null, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A lookup that returns null stops onCreate with a NullPointerException naming the
        // resource; a view of another type fails the cast with ClassCastException instead.
        val adBannerFrame = ViewLookup.findChildView(R.id.adBannerFrame, view) as FrameLayout?
            ?: missingView(R.id.adBannerFrame)
        val backFamousPlaces = ViewLookup.findChildView(R.id.back_famous_places, view) as TextView?
            ?: missingView(R.id.back_famous_places)
        val bannerContainer = ViewLookup.findChildView(R.id.bannerContainer, view) as ConstraintLayout?
            ?: missingView(R.id.bannerContainer)
        val loadingAd = ViewLookup.findChildView(R.id.loadingAd, view) as TextView?
            ?: missingView(R.id.loadingAd)
        val root = view as ConstraintLayout
        val rvMostvisited = ViewLookup.findChildView(R.id.rv_mostvisited, view) as RecyclerView?
            ?: missingView(R.id.rv_mostvisited)
        // Only existence is checked here; this view may be of any type.
        val viewFamousPlacesTop = ViewLookup.findChildView(R.id.view_famous_places_top, view)
            ?: missingView(R.id.view_famous_places_top)
        binding =
            ActivityFamousMountainsBinding(
                root,
                adBannerFrame,
                backFamousPlaces,
                bannerContainer,
                loadingAd,
                rvMostvisited,
                viewFamousPlacesTop
            )
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        logScreenView("most_visited_places_address_activity_on_create")

        AdConfig.adsEnabled = true

        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val container = binding.adBannerFrame
            // With no shared banner view yet, the pending holder gets this activity and the banner
            // frame before loadBanner starts, and the loading label stays visible meanwhile.
            if (AdManager.adView == null) {
                AdManager.pending = TaggedHolder(7, this, container)
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.loadingAd.setVisible()
                // Clears earlier children so the frame starts empty for the new banner.
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            } else {
                // A shared banner already exists, so the loading label is hidden and that view is
                // moved into this screen's frame.
                container.setVisible()
                binding.bannerContainer.setVisible()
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
                        // Reached only if AdManager.adView became null between the two reads; the
                        // strip is then collapsed.
                        hideAdBanner()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            hideAdBanner()
        }

        // Takes the same path as the system back press.
        binding.backFamousPlaces.setOnClickListener {
            this.showAdAndRun("most_visited_place") {
                super.onBackPressed()
            }
        }
        recyclerView = binding.rvMostvisited

        places.add(
            MountainItem(
                R.drawable.kaaba_mecca_saudi_arabia,
                resources.getString(R.string.kaaba),
                21.4228547,
                39.826206
            )
        )
        places.add(
            MountainItem(
                R.drawable.pompidou,
                resources.getString(R.string.georges),
                48.8606,
                2.3522
            )
        )
        places.add(
            MountainItem(
                R.drawable.kuala_lumpur_petronas_towers,
                resources.getString(R.string.kuala_lampur),
                3.1584135,
                101.7113203
            )
        )
        places.add(
            MountainItem(
                R.drawable.scotland_england_edinburgh_castle_0,
                resources.getString(R.string.edinburg),
                55.948612,
                -3.200833
            )
        )
        places.add(
            MountainItem(
                R.drawable.blue_mosque_istanbul_turkey,
                resources.getString(R.string.blue_mosque),
                41.0054,
                28.9768
            )
        )
        places.add(
            MountainItem(
                R.drawable.london_eye_london_clouds,
                resources.getString(R.string.london_eye),
                51.503399,
                -0.119519
            )
        )
        places.add(
            MountainItem(
                R.drawable.brooklyn_bridge_manhattan_bridge,
                resources.getString(R.string.brooklyn_bridge),
                40.7061,
                -73.9969
            )
        )
        places.add(
            MountainItem(
                R.drawable.buckingham_palace_london_uk,
                resources.getString(R.string.buckingham),
                51.501456,
                -0.140654
            )
        )
        places.add(
            MountainItem(
                R.drawable.eiffel_tower_paris_france_4,
                resources.getString(R.string.eiffel),
                48.858093,
                2.294694
            )
        )
        places.add(
            MountainItem(
                R.drawable.statue_christ_redeemer_christ,
                resources.getString(R.string.redeemer),
                -22.951871,
                -43.211180
            )
        )
        places.add(
            MountainItem(
                R.drawable.dubai_burj_khalifa_skyscraper,
                resources.getString(R.string.burj_khalifa),
                25.1973775,
                55.2744332
            )
        )
        places.add(
            MountainItem(
                R.drawable.colosseum_rome_amphitheater_601765,
                resources.getString(R.string.colosseum),
                41.890251,
                12.492373
            )
        )
        // The stored value is the places list itself, which the next statement casts to ArrayList;
        // the cast holds because mutableListOf builds an ArrayList on the JVM.
        placesLiveData.value = places

        // Initialize the adapter with current data
        adapter = PlacesAdapter(this, placesLiveData.value as ArrayList<MountainItem>, AdConfig.visitedPlaceNative, this)
        adapter.activity = this

        // Set up a layout manager and adapter for the RecyclerView
        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 3) // 3 columns
        // The grid has three columns, and RecyclerSpanSizeLookup sets how many of them each
        // position spans.
        val spanSizeLookup = RecyclerSpanSizeLookup(this, 4)
        layoutManager.spanSizeLookup = spanSizeLookup
        recyclerView.layoutManager = layoutManager


        recyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        logScreenView("most_visited_places_address_activity_on_pause")
    }
    /**
     * Collapses the container, the loading label and the frame, so no blank strip remains. It is
     * used when ads are off and when no shared banner view is available.
     */
    fun hideAdBanner() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = android.view.View.GONE
    }
}
