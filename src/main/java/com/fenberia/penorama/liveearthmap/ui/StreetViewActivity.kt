/*
 * Builds the street view category screen by inflating and checking the layout by hand into
 * StreetViewBinding. When the device is online and not premium, it shows a banner ad. It reuses
 * the shared AdManager banner if one already exists, and otherwise registers a BannerCallback and
 * loads a new one. On the first run it sets the OnBoarding flag in "MySharedPref" and starts a
 * background task on the IO dispatcher. A three-column grid lists the titles from
 * StreetViewCallback with the drawables in imageIds through StreetAdapter. Submitting a search
 * runs ActivityTaskContinuation, and back presses pass through showAdAndRun before the default
 * handling.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.callbacks2.CallbackDispatcher
import app.callbacks2.ClickDispatcher
import app.callbacks2.RecyclerSpanSizeLookup
import app.callbacks2.StreetViewCallback
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import app.databinding.PreviewDialogBinding
import app.databinding.StreetViewBinding
import app.gallery.StreetAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.BannerCallback
import app.database.schema.ActivityTaskContinuation
import app.views.ViewFinder
import java.util.concurrent.CancellationException

class StreetViewActivity : BaseActivity(), SearchView.OnQueryTextListener {


    /**
     * Set in onCreate before hideKeyboard and hideAdBanner are first called; both read it, so
     * calling either earlier would throw.
     */
    private lateinit var binding: StreetViewBinding
    lateinit var placeViewModel: PlaceViewModel
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Taken once in onCreate and reused, so later puts go through this single editor.
     */
    lateinit var prefsEditor: SharedPreferences.Editor
    /**
     * Null until onCreate builds it; onResume calls refreshAdItem through ?., so that call does
     * nothing while it is null.
     */
    internal var adapter: StreetAdapter? = null
    /**
     * Set to the current time only on the first-run path; otherwise it keeps its initial 0.
     */
    var timestamp: Long? = 0

    @Suppress("UNCHECKED_CAST")
    private val titles: Array<String> by lazy { StreetViewCallback(this, 0).invoke() as Array<String> }

    /**
     * Eight drawables, passed to StreetAdapter together with titles.
     */
    private val imageIds = intArrayOf(
        R.drawable.historical_two_x,
        R.drawable.bridge_two_x,
        R.drawable.dravario_two_x,
        R.drawable.iconic_b_tow_x,
        R.drawable.national_parks_two_x,
        R.drawable.mosques_tow_x,
        R.drawable.temples_two_x,
        R.drawable.museums_tow_x,
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_street_view, null, false)

        // A required child view that is absent from the layout aborts the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val adBannerFrame = ViewFinder.findChildViewById(R.id.adBannerFrame, view) as FrameLayout?
            ?: missingView(R.id.adBannerFrame)
        val backLiveStreet = ViewFinder.findChildViewById(R.id.back_live_street, view) as TextView?
            ?: missingView(R.id.back_live_street)
        val bannerContainer = ViewFinder.findChildViewById(R.id.bannerContainer, view) as ConstraintLayout?
            ?: missingView(R.id.bannerContainer)
        // image_fav and text_fav_ are checked for presence only and are not kept in the binding.
        ViewFinder.findChildViewById(R.id.image_fav, view) as ImageView? ?: missingView(R.id.image_fav)
        val loadingAd = ViewFinder.findChildViewById(R.id.loadingAd, view) as TextView?
            ?: missingView(R.id.loadingAd)
        val root = view as ConstraintLayout
        val searchLiveStreet = ViewFinder.findChildViewById(R.id.search_live_street, view) as SearchView?
            ?: missingView(R.id.search_live_street)
        val streetViewRv = ViewFinder.findChildViewById(R.id.streetViewRv, view) as RecyclerView?
            ?: missingView(R.id.streetViewRv)
        ViewFinder.findChildViewById(R.id.text_fav_, view) as TextView? ?: missingView(R.id.text_fav_)
        val viewLiveStreetTop = ViewFinder.findChildViewById(R.id.view_live_street_top, view) as View?
            ?: missingView(R.id.view_live_street_top)

        // Arguments are positional and must follow the StreetViewBinding constructor order.
        binding = StreetViewBinding(
            root, adBannerFrame, backLiveStreet, bannerContainer, loadingAd, searchLiveStreet, streetViewRv,
            viewLiveStreetTop
        )
        applyWindowInsets(binding.root as ConstraintLayout, this)

        setContentView(root)
        logScreenView("street_view_activity_on_create")
        // Runs before anything has focus; hideKeyboard then falls back to a fresh View, so it
        // never works on a null view.
        hideKeyboard(this)
        (binding.searchLiveStreet as SearchView).clearFocus()
        // Set to true on every creation of this screen, whatever the premium or network state.
        AdConfig.adsEnabled = true
        // Offline and premium users both end in hideAdBanner; only an online, non-premium user
        // reaches the banner code.
        if (isNetworkAvailable(this)) {
            if (!PremiumBilling.isPremium) {
                val bannerFrame: ViewGroup = binding.adBannerFrame as FrameLayout
                // A null AdManager.adView means no banner exists yet. The callback gets the frame
                // to fill, and the loading label stays visible while the empty frame waits for
                // loadBanner.
                if (AdManager.adView == null) {
                    AdManager.bannerCallback = BannerCallback(9, this, bannerFrame)
                    (binding.bannerContainer as ConstraintLayout).setVisible()
                    (binding.adBannerFrame as FrameLayout).setVisible()
                    (binding.loadingAd as TextView).setVisible()
                    (binding.adBannerFrame as FrameLayout).removeAllViews()
                    AdManager.loadBanner(this)
                } else {
                    // A banner already exists, so the loading label is hidden and the containers
                    // are shown before the banner is attached.
                    bannerFrame.setVisible()
                    (binding.bannerContainer as ConstraintLayout).setVisible()
                    (binding.loadingAd as TextView).setGone()
                    (binding.bannerContainer as ConstraintLayout).setVisible()
                    (binding.adBannerFrame as FrameLayout).setVisible()
                    try {
                        // adView is read again here; if it is null at this point, the whole banner
                        // area is hidden.
                        val banner = AdManager.adView
                        if (banner != null) {
                            // A loaded banner can only have one parent, so detach it first
                            (banner.parent as? ViewGroup)?.removeView(banner)
                            bannerFrame.removeAllViews()
                            bannerFrame.addView(banner)
                        } else {
                            hideAdBanner()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        logMessage(e.localizedMessage)
                    }
                }
            } else hideAdBanner()
        } else hideAdBanner()
        (binding.backLiveStreet as TextView).setOnClickListener(ClickDispatcher(this, 13))
        // The key is read with default false, so an absent OnBoarding key counts as the first run.
        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE)
        prefsEditor = sharedPreferences.edit()
        val firstTime = sharedPreferences.getBoolean("OnBoarding", false)
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        (binding.searchLiveStreet as SearchView).setOnQueryTextListener(this)
        // First-run path: the flag set below sends every later creation to the else branch.
        if (!firstTime) {
            (binding.searchLiveStreet as SearchView).clearFocus()
            timestamp = System.currentTimeMillis()

            // A standalone scope, so this write is not cancelled if the activity is destroyed
            // first; apply() commits asynchronously.
            CoroutineScope(Dispatchers.IO).launch {
                prefsEditor.putBoolean("OnBoarding", true).apply()

            }
            // The street view places are stored once, on the first run (f_2 kind 6).
            CoroutineScope(Dispatchers.IO).launch(block = androidx.work.f_2(this, null, 6))

        } else {
            (binding.searchLiveStreet as SearchView).clearFocus()
        }
        // The native-ad configuration is passed into the adapter, and onResume asks the adapter to
        // refresh its ad item.
        val ads = AdConfig.streetViewNative
        val listener = CallbackDispatcher(this, 1)
        adapter = StreetAdapter(this, titles, imageIds, ads, listener)
        // Three columns; RecyclerSpanSizeLookup decides how many columns each position spans.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = RecyclerSpanSizeLookup(this, 5)
        (binding.streetViewRv as RecyclerView).layoutManager = layoutManager
        (binding.streetViewRv as RecyclerView).adapter = adapter

    }

    override fun onPause() {
        super.onPause()
        logScreenView("street_view_activity_on_pause")
    }

    /**
     * Default back handling runs inside the lambda, so it only happens once showAdAndRun invokes
     * it for the "street_view" placement.
     */
    override fun onBackPressed() {
        this.showAdAndRun("street_view") {
            super.onBackPressed()

        }
    }

    /**
     * Null text is ignored. Returning true marks the submit as handled, so SearchView performs no
     * default action of its own.
     */
    override fun onQueryTextSubmit(textSearched: String?): Boolean {

        if (textSearched != null) {
            hideKeyboard(this)
            // lifecycleScope cancels the work when the activity is destroyed, and
            // EXCEPTION_HANDLER receives anything the task throws.
            lifecycleScope.launch(Dispatchers.IO + AdConfig.EXCEPTION_HANDLER) {
                ActivityTaskContinuation(this@StreetViewActivity, textSearched).invoke()
            }

        }

        return true
    }

    /**
     * Always returns true, so typing is consumed and nothing is filtered as the text changes.
     */
    override fun onQueryTextChange(newText: String?): Boolean {

        return true
    }

    /**
     * Unlike onPause, this logs no screen-view event; it only refreshes the adapter's ad item.
     */
    override fun onResume() {
        super.onResume()
        adapter?.refreshAdItem()
    }

    /**
     * Hides the container, the loading label and the banner frame together, so no empty banner
     * space is left.
     */
    fun hideAdBanner() {
        (binding.bannerContainer as ConstraintLayout).setGone()
        (binding.loadingAd as TextView).setGone()
        (binding.adBannerFrame as FrameLayout).visibility = View.GONE
    }

    /**
     * Search focus is cleared both before and after the focused view is resolved. The token of
     * that view, or of a new View when nothing has focus, is passed to the input method manager.
     */
    fun hideKeyboard(activity: StreetViewActivity) {
        (binding.searchLiveStreet as SearchView).clearFocus()

        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        (binding.searchLiveStreet as SearchView).clearFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Calls the platform back handling directly, skipping this class's onBackPressed override and
     * its ad step. It returns Unit typed as Any.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    companion object {

        const val defaultIndex = 0

        /** The activity's default back handling, for the merged back-press actions. */
        @JvmStatic
        fun callSuperOnBackPressed(activity: StreetViewActivity): Any = activity.superOnBackPressed()
    }
}
