/*
 * Shows a screen listing a fixed set of mountains in a three-column grid, with an optional banner
 * ad above it. onCreate first inflates the binding. It then sets the banner state: with a network
 * and no premium, it reuses the banner view held by AdManager, or registers a callback and starts
 * loading one; otherwise it hides the banner views. Next it fills the mountains list, publishes it
 * through the LiveData and passes it to PlacesAdapter. Back presses go through showAdAndRun before
 * the default back handling.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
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

import ads.AdManager

import app.gallery.PlacesAdapter

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamousMountainsActivity : BaseActivity() {


    /**
     * Assigned first in onCreate; hideAdViews and every banner step read it, so none of them may
     * run before that assignment.
     */
    lateinit var binding: ActivityFamousMountainsBinding
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PlacesAdapter

    /**
     * Filled only in onCreate; each entry holds a drawable, a localized name, a latitude and a
     * longitude.
     */
    private val mountains = arrayListOf<MountainItem>()
    private val _mountainsData = MutableLiveData<ArrayList<MountainItem>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamousMountainsBinding.inflate(layoutInflater)
        val root = binding.root
        applyWindowInsets(binding.root, this)
        setContentView(root)
        logScreenView("famous_mountains_activity_on_create")
        // Set to true on every creation, before the network and premium check runs.
        AdConfig.adsEnabled = true
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val bannerFrame: ViewGroup = binding.adBannerFrame
            val adView = AdManager.adView
            // A null adView means no banner view is held yet, so one must be loaded and attached
            // later through the callback.
            if (adView == null) {
                // No cached banner yet: show the loading state and attach the banner once it is loaded
                AdManager.callback = { loadedView: View? ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Launched in lifecycleScope on Dispatchers.Main, so the view is added on
                        // the main thread and the job is cancelled once this activity is
                        // destroyed.
                        bannerFrame.addView(loadedView)
                    }
                }
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.loadingAd.setVisible()

                    // Clears the frame before the load starts, so the view the callback adds is
                    // the frame's only child.
                    binding.adBannerFrame.removeAllViews()
                    AdManager.loadBanner(this)

            } else {
                binding.adBannerFrame.setVisible()
                binding.bannerContainer.setVisible()
                binding.loadingAd.setGone()
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()

                try {
                    val adView1 = AdManager.adView
                    if (adView1 != null) {
                        (adView1.parent as? ViewGroup)?.removeView(adView1)
                        bannerFrame.removeAllViews()
                        bannerFrame.addView(adView1)
                    } else {
                        hideAdViews()
                    }
                }catch (e :CancellationException ){
                    // Cancellation is rethrown so the Throwable handler below cannot swallow it;
                    // any other error is only logged and the banner views stay visible.
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            hideAdViews()
        }

        binding.backFamousMountains.setOnClickListener { onBackPressed() }

        recyclerView = binding.rvFamousMountains
        mountains.add(
            MountainItem(
                R.drawable.annapurna,
                resources.getString(R.string.annapurna),
                28.5300,
                83.8780
            ))
        mountains.add(
            MountainItem(
                R.drawable.ben,
                resources.getString(R.string.ben),
                56.797394,
                -5.003361
            ))
        mountains.add(
            MountainItem(
                R.drawable.everest,
                resources.getString(R.string.mount_everst),
                28.0022,
                86.8523
            ))
        mountains.add(
            MountainItem(
                R.drawable.chimbo__1_,
                resources.getString(R.string.chimborazo),
                -1.469302,
                -78.816940
            ))
        mountains.add(
            MountainItem(
                R.drawable.k_tow__1_,
                resources.getString(R.string.k2),
                35.8799875,
                76.51510009999993
            ))
        mountains.add(
            MountainItem(
                R.drawable.nanga_parbat_mountain,
                resources.getString(R.string.nanga_parbat),
                35.3199,
                74.585
            ))
        mountains.add(
            MountainItem(
                R.drawable.manaslu,
                resources.getString(R.string.mansalu),
                28.5958571,
                84.6058999
            ))
        // The LiveData holds the same list instance as mountains, so the adapter receives this
        // list.
        _mountainsData.value = mountains
        // The empty-list fallback applies only if the LiveData value were null.
        adapter = PlacesAdapter(
            this, _mountainsData.value ?: arrayListOf(),
            adMediaMode = AdConfig.famousMountainNative,
            itemClickListener = this
        )
        adapter.activity = this
        // Three columns, with the span size for each position supplied by RecyclerSpanSizeLookup.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = RecyclerSpanSizeLookup(this, 0)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back handling runs only when showAdAndRun invokes this lambda.
        this.showAdAndRun("famous_mountain") {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenView("famous_mountains_activity_on_resume")
    }

    override fun onPause() {
        super.onPause()
        logScreenView("famous_mountains_activity_on_pause")
    }

    /**
     * Called when the held banner is missing after the null check, and when there is no network or
     * the user is premium.
     */
    fun hideAdViews() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }


    /**
     * Returns Unit typed as Any, so it matches the return type of the companion's
     * invokeBackPressed.
     */
    private fun superOnBackPressed(): Any {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        return Unit
    }

    companion object {
        const val defaultFlag = 0

        /** The activity's default back handling, for the merged back-press actions. */
        @JvmStatic
        fun invokeBackPressed(activity: FamousMountainsActivity): Any = activity.superOnBackPressed()
    }
}
