/*
 * Hosts the history screen: a two-page pager with tabs for history and saved locations, a delete
 * icon whose visibility marks selection mode, and a banner ad area. onCreate inflates the layout,
 * finds each required view (throwing if one is absent), fills a binding object, then sets up the
 * banner, the pager, the tab listener and the click handlers. The companion keeps the most
 * recently created activity so other classes can reach it, but only after onCreate has run.
 * Pressing back while the delete icon shows leaves selection mode, clears both selection caches
 * and makes each list fragment observe its data again.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.database.schema.DispatchFunction0
import app.databinding.DiscardDialogBinding
import app.callbacks2.ClickDispatcher
import app.callbacks2.TabSelectionHandler
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import app.fragments.HistoryFragment
import app.fragments.LiveCategoryPagerAdapter
import app.fragments.SavedLocationsFragment
import app.places.PlaceCache
import app.places.SavedLocationCache
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import app.ads.core.setGone
import app.ads.core.setVisible
import app.views.ViewFinder
import ads.AdManager
import java.util.concurrent.CancellationException

class HistoryActivity : BaseActivity() {

    lateinit var binding: DiscardDialogBinding
    lateinit var placeViewModel: PlaceViewModel

    /**
     * The icon's visibility is also the selection-mode flag that onBackPressed reads.
     */
    fun setDeleteImageVisible(isVisible: Boolean) {
        (binding.imageDeleteHistoryAndSavedLocations as ImageView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Used when there is no network, the user is premium, or no banner view exists to show.
     */
    fun hideAdViews() {
        (binding.bannerContainer as ConstraintLayout).setGone()
        (binding.loadingAd as TextView).setGone()
        (binding.adBannerFrame as FrameLayout).visibility = View.GONE
    }

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: HistoryActivity

        @JvmStatic
        fun getHistoryActivity(): HistoryActivity = instance

        val historyActivity: HistoryActivity
            @JvmName("historyActivity") get() = instance
    }

    /** History rows that the delete icon removes when nothing is selected. */
    var deletePlaces: List<HistoryLocation> = emptyList()

    /** Saved locations that the delete icon removes when nothing is selected. */
    var deleteCamLocations: List<CurrentLocation> = emptyList()

    fun setDeletePlace(places: List<HistoryLocation>) {
        deletePlaces = places
    }

    fun setDeleteCamLocation(locations: List<CurrentLocation>) {
        deleteCamLocations = locations
    }

    /** The pager's page: 0 is the history, 1 the saved locations. */
    fun currentPage(): Int = (binding.viewPagerHistory as ViewPager2).currentItem

    /** Goes back to the history page. */
    fun setViewPagerPosition() {
        (binding.viewPagerHistory as ViewPager2).currentItem = 0
    }

    /** Ends or starts selection mode; ending it clears the selections and hides the delete icon. */
    fun setSelectionMode(enabled: Boolean) {
        // Only ending the mode clears selections; starting it keeps whatever is already selected.
        if (!enabled) {
            PlaceCache.selectedLocations.clear()
            SavedLocationCache.selectedLocations.clear()
        }
        setDeleteImageVisible(enabled)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // A visible delete icon means selection mode is on, so back exits that mode instead of
        // closing the screen.
        if ((binding.imageDeleteHistoryAndSavedLocations as ImageView).visibility == View.VISIBLE) {
            setDeleteImageVisible(false)
            PlaceCache.selectedPlaces.clear()
            SavedLocationCache.selectedLocations.clear()
            // Creates a fragment when the static instance is null, so the `!!` on the next line
            // cannot fail.
            if (HistoryFragment.instance == null) {
                HistoryFragment.instance = HistoryFragment()
            }
            HistoryFragment.instance!!.observeHistory()
            if (SavedLocationsFragment.instance == null) {
                SavedLocationsFragment.instance = SavedLocationsFragment()
            }
            SavedLocationsFragment.instance!!.observeLocations()
        } else {
            // super is called only on this branch, which is why MissingSuperCall is suppressed.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent because this view becomes the whole content view in
        // setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_history, null, false)

        // Thrown when a view required by the layout is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup casts to the expected type, and a null result throws with the resource name,
        // such as "…:id/adBannerFrame".
        val adBannerFrame = ViewFinder.findChildViewById(R.id.adBannerFrame, rootView) as FrameLayout?
            ?: throw missingView(R.id.adBannerFrame)
        val backHistory = ViewFinder.findChildViewById(R.id.back_history, rootView) as TextView?
            ?: throw missingView(R.id.back_history)
        val bannerContainer = ViewFinder.findChildViewById(R.id.bannerContainer, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.bannerContainer)
        val imageDelete = ViewFinder.findChildViewById(R.id.image_delete_history_and_saved_locations, rootView) as ImageView?
            ?: throw missingView(R.id.image_delete_history_and_saved_locations)
        val loadingAd = ViewFinder.findChildViewById(R.id.loadingAd, rootView) as TextView?
            ?: throw missingView(R.id.loadingAd)
        // The inflated root is cast directly, so a layout whose root is not a ConstraintLayout
        // fails here with ClassCastException.
        val root = rootView as ConstraintLayout
        val tabLayoutHistory = ViewFinder.findChildViewById(R.id.tabLayout_history, rootView) as TabLayout?
            ?: throw missingView(R.id.tabLayout_history)
        val viewHistoryTop = ViewFinder.findChildViewById(R.id.view_history_top, rootView)
            ?: throw missingView(R.id.view_history_top)
        val viewPagerHistory = ViewFinder.findChildViewById(R.id.viewPager_history, rootView) as ViewPager2?
            ?: throw missingView(R.id.viewPager_history)

        // The binding is filled only after every lookup has succeeded, so it is never left half
        // set.
        val historyBinding = DiscardDialogBinding()
        historyBinding.root = root
        historyBinding.adBannerFrame = adBannerFrame
        historyBinding.backHistory = backHistory
        historyBinding.bannerContainer = bannerContainer
        historyBinding.imageDeleteHistoryAndSavedLocations = imageDelete
        historyBinding.loadingAd = loadingAd
        historyBinding.tabLayoutHistory = tabLayoutHistory
        historyBinding.viewHistoryTop = viewHistoryTop
        historyBinding.viewPagerHistory = viewPagerHistory
        binding = historyBinding

        // Insets are applied to the root before it becomes the content view.
        applyWindowInsets(binding.root as ConstraintLayout, this)
        setContentView(root)

        // The banner shows only when online and not premium; otherwise every ad view is hidden.
        if (BaseActivity.isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val bannerFrame = binding.adBannerFrame as FrameLayout
            // No banner exists yet, so a load-complete callback is registered, the loading label
            // is shown and a load is started.
            if (AdManager.adView == null) {
                AdManager.onBannerLoaded = {
                    AdManager.adView?.let { bannerView ->
                        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                        // The frame is emptied so it holds only the banner; the banner is first
                        // removed from any old parent, because a View with a parent cannot be
                        // added again.
                        bannerFrame.removeAllViews()
                        bannerFrame.addView(bannerView)
                    }
                }
                (binding.bannerContainer as ConstraintLayout).setVisible()
                (binding.adBannerFrame as FrameLayout).setVisible()
                (binding.loadingAd as TextView).setVisible()
                (binding.adBannerFrame as FrameLayout).removeAllViews()
                // The callback is set before loading starts, so it is in place when the load
                // completes.
                AdManager.loadBanner(this)
            } else {
                // A banner is already held by AdManager, so it is moved into this screen's frame
                // and the loading label is hidden.
                bannerFrame.setVisible()
                (binding.bannerContainer as ConstraintLayout).setVisible()
                (binding.loadingAd as TextView).setGone()
                (binding.bannerContainer as ConstraintLayout).setVisible()
                (binding.adBannerFrame as FrameLayout).setVisible()
                // A failure while moving the banner is logged instead of crashing;
                // CancellationException is rethrown so cancellation still propagates.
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

        logScreenView("history_activity_on_create")

        // The page count equals the number of tabs in the layout, two for history and saved
        // locations.
        val adapter = LiveCategoryPagerAdapter(this, (binding.tabLayoutHistory as TabLayout).tabCount)

        (binding.viewPagerHistory as ViewPager2).adapter = adapter
        (binding.viewPagerHistory as ViewPager2).offscreenPageLimit = 1
        (binding.viewPagerHistory as ViewPager2).registerOnPageChangeCallback(
            androidx.viewpager2.adapter.d_2(this, 2)
        )
        (binding.tabLayoutHistory as TabLayout).addOnTabSelectedListener(TabSelectionHandler(this, 0))

        // The companion reference becomes valid only from here on.
        instance = this
        // The ViewModel is scoped to this activity and survives configuration changes.
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]

        (binding.backHistory as TextView).setOnClickListener(ClickDispatcher(this, 3))

        (binding.imageDeleteHistoryAndSavedLocations as ImageView).setClickAction(DispatchFunction0(this, 8), 6)
    }

    override fun onResume() {
        super.onResume()
        logScreenView("history_activity_on_resume")
    }

    override fun onPause() {
        super.onPause()
        logScreenView("history_activity_on_pause")
    }
}
