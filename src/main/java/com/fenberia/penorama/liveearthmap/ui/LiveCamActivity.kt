/*
 * Builds the live-camera category screen. It inflates the layout by hand, looks up each required
 * child and bundles them into the binding. It then shows or hides a banner ad depending on
 * connectivity and premium status, either loading a new banner or reusing the one already held by
 * AdManager. It opens the shared preferences, launches background work on the IO dispatcher when
 * the onboarding flag is unset, and fills a three-column grid with eight category items. A back
 * press shows an ad before running its callback, and each resume refreshes the adapter's ad item.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.gallery.StreetAdapter
import ads.AdManager
import callbacks.CategoryClickCallback
import app.callbacks2.ClickDispatcher
import app.callbacks2.LiveCamCallback
import app.callbacks2.RecyclerSpanSizeLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import databinding.ActivityLiveCamBinding
import app.databinding2.AudioSinkHandler
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import kotlinx.coroutines.Dispatchers
import app.views.ViewFinder

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel

import java.util.concurrent.CancellationException

class LiveCamActivity : BaseActivity() {

    private lateinit var binding: ActivityLiveCamBinding
    lateinit var placeViewModel: PlaceViewModel

    var timestamp: Long? = 0L

    private lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    /**
     * Computed from LiveCamCallback(0, this) on first read, which happens in onCreate when the
     * adapter is built; it is then cast to Array<String>.
     */
    private val categoryTitles by lazy(LiveCamCallback(0, this))
    /**
     * Eight drawables, passed to the adapter alongside the titles.
     */
    private val categoryIcons = intArrayOf(
        R.drawable.news_two_x, R.drawable.bridge_two_x, R.drawable.beaches_tow_x,
        R.drawable.animals_two_x, R.drawable.earth_tow_x, R.drawable.cafe_two_x,
        R.drawable.railways_two_x, R.drawable.airports_two_x
    )


    var adapter: StreetAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the view gets its parent only at
        // setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_live_cam, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is absent.
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById(id, rootView) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Each lookup throws with the resource name when the id is absent, so a layout missing any
        // of these views fails here in onCreate.
        val adBannerFrame: FrameLayout = requireChild(R.id.adBannerFrame)
        val backLiveCam: TextView = requireChild(R.id.back_live_cam)
        val bannerContainer: ConstraintLayout = requireChild(R.id.bannerContainer)
        val liveCamRv: RecyclerView = requireChild(R.id.liveCamRv)
        val loadingAd: TextView = requireChild(R.id.loadingAd)
        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = rootView as ConstraintLayout
        val viewLiveCamTop: View = requireChild(R.id.view_live_cam_top)
        binding = ActivityLiveCamBinding(
            root, adBannerFrame, backLiveCam, bannerContainer, liveCamRv, loadingAd, viewLiveCamTop
        )
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        logScreenView("live_cam_address_activity_on_create")
        AdConfig.adsEnabled = true
        // The banner area is shown only when the network check passes and the user is not premium;
        // otherwise all three banner views are hidden.
        if (BaseActivity.isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val container: ViewGroup = binding.adBannerFrame
            // With no banner held yet, AudioSinkHandler(7, this, container) is registered before
            // loadBanner, so the handler is already in place when loading finishes; the loading
            // label stays visible until then.
            if (AdManager.adView == null) {
                AdManager.onBannerLoaded = AudioSinkHandler(7, this, container)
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
                // Any failure while moving the banner is logged, except CancellationException,
                // which is rethrown so cancellation is not swallowed.
                runCatching {
                    val bannerView = AdManager.adView
                    if (bannerView != null) {
                        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                        container.removeAllViews()
                        container.addView(bannerView)
                    } else {
                        // AdManager.adView is read again here; if it is null at this point, the
                        // banner area is hidden instead.
                        hideAdBanner()
                    }
                }.onFailure { e ->
                    if (e is CancellationException) throw e
                    logMessage(e.localizedMessage)
                }
            }
        } else hideAdBanner()

        binding.backLiveCam.setOnClickListener(
            ClickDispatcher(
                this,
                5
            )
        )


        sharedPreferences = getSharedPreferences("MySharedPrefCam", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()


        // Defaults to false, so a first run with no stored flag counts as onboarding not
        // completed.
        val isOnBoardingCompleted: Boolean =
            sharedPreferences.getBoolean("OnBoardingCam", false)


        // The provider is scoped to this activity, so the same PlaceViewModel is returned after a
        // configuration change.
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]

        if (!isOnBoardingCompleted){
            // The scope is created here and is not tied to the activity lifecycle, so this work
            // keeps running after the activity finishes.
            CoroutineScope(Dispatchers.IO).launch(block = androidx.work.f_2(
                    this,
                    null,
                    2
                )
            )
        }


        adapter = StreetAdapter(
            this@LiveCamActivity,
            categoryTitles as Array<String>,
            categoryIcons,
            AdConfig.liveCamNative,
            CategoryClickCallback(this, 0)
        )

        val layoutManager = GridLayoutManager(this, 3).apply {
            // Span sizes per position come from RecyclerSpanSizeLookup; with a span count of 3, an
            // item can take one to three columns.
            spanSizeLookup = RecyclerSpanSizeLookup(this@LiveCamActivity, 3)
        }
        binding.liveCamRv.layoutManager = layoutManager
        binding.liveCamRv.adapter = adapter


    }


    override fun onBackPressed() {
        // Runs the "live_camera" ad flow first; LiveCamCallback(1, this) runs only in the block
        // passed to showAdAndRun.
        showAdAndRun("live_camera") { LiveCamCallback(1, this).invoke() }
    }

    /**
     * super can't be called from outside the class, so this private wrapper exposes it to
     * callSuperOnBackPressed in the companion.
     */
    private fun superOnBackPressed() = super.onBackPressed()


    override fun onPause() {
        super.onPause()
        logScreenView("live_cam_address_activity_on_pause")
    }

    override fun onResume() {
        super.onResume()
        // Safe call: adapter is null only if onCreate has not assigned it.
        adapter?.refreshAdItem()
    }

    /** Hides the banner container, the loading label and the banner frame. */
    fun hideAdBanner() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        // Hides the frame by setting its visibility directly rather than through setGone.
        binding.adBannerFrame.visibility = View.GONE
    }

    /**
     * Returns false when there is no active network or no capabilities for it, and true only when
     * the INTERNET capability is present; onCreate uses BaseActivity's check instead.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = cm.activeNetwork ?: return false
        val cap = cm.getNetworkCapabilities(nw)
        return cap?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    companion object {

        const val initialIndex = 0

        // Runs the default back handling once the back-press callback fires.
        @JvmStatic
        fun callSuperOnBackPressed(activity: LiveCamActivity): Any {
            // Returns Unit typed as Any, so the caller receives a value instead of a void result.
            activity.superOnBackPressed()
            return Unit
        }


    }


}
