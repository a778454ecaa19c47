/*
 * Shows a two-column grid of templates with a preview of the saved one, and on Save writes the
 * selected template id to shared preferences and closes. Around that, it decides from premium
 * status, connectivity and remote config whether to show a native ad. It reuses a native ad that
 * NativeAdManager already holds or is loading before it requests a new one. onResume then attaches
 * or loads the shared banner. selectedTemplate is filled from preferences at the end of onCreate
 * and is read by the save button.
 */
package com.fenberia.penorama.liveearthmap.ui.gpsCamera

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.templates
import app.databinding.SelectTemplateBinding
import app.databinding.SharedPrefUtils
import app.callbacks3.SelectTemplateCallback
import app.template.select.TemplateAdapter
import app.template.select.TemplateModel

import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R

import app.analytics.AnalyticsLogger

import java.util.concurrent.CancellationException

class SelectTemplateActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: SelectTemplateBinding
    /**
     * Stays null when no entry in templates has the saved id, and while it is null the save button
     * does nothing.
     */
    var selectedTemplate: TemplateModel? = null
    lateinit var sharedPrefs: SharedPrefUtils
    /**
     * Both flags are reset to false in onCreate before the ad checks read them; when
     * adLayoutHidden is true, the ad layout is made visible again without resizing, clearing or
     * loading.
     */
    var adLayoutHidden = false
    var adDisabled = false
    /**
     * Passed to both applyNativeAdSize and populateNativeAd, so the containers are sized for the
     * same layout the ad is filled into.
     */
    private var adMediaType = AdMediaType.WITHOUT_MEDIA





    /**
     * A cached ad is shown at once; otherwise the callback set here re-enters this method when
     * loading finishes, and the cached ad is then picked up by the first branch.
     */
    fun loadNativeAd() {
        NativeAdManager.nativeAd?.let { cached ->
            showNativeAd(cached)
            return
        }
        // Returns before registering any callback when isActivityAlive is false.
        if (!isActivityAlive(this)) return

        // Assigning replaces any callback another caller set on nativeCallback.
        NativeAdManager.nativeCallback = {
            loadNativeAd()
        }

        // Starts a request only when none is running; a running one will still call the callback
        // set above.
        if (!NativeAdManager.isNativeLoading) {
            NativeAdManager.loadNativeAd(this, AdConfig.admobNativeInnerId, "SelectTemplate", this)
        }
    }

    /**
     * Hides the outer container, the loading view and the frame, so no empty banner space remains.
     */
    fun hideBannerAd() {
        binding.bannerContainer.setGone()
        binding.loadingAdBanner.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }

    fun hideAdLayout() {
        if (isActivityAlive(this)) {
            binding.adLayout.visibility = View.GONE
        }
    }

    /**
     * The lambda handed to populateNativeAd hides the whole ad layout when populateNativeAd
     * invokes it.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        if (!isActivityAlive(this)) return
        NativeAdManager.populateNativeAd(
            this,
            nativeAd,
            binding.nativeContainer,
            binding.admobNativeContainer,
            adMediaType,
            AdConfig.accentColor,
            {
                hideAdLayout()
            }
        )
    }

    /**
     * Glide loads the drawable resource id straight into the preview view, replacing any earlier
     * preview.
     */
    fun loadPreviewImage(imageRes: Int) {
        Glide.with(this)
            .load(imageRes)
            .into(binding.templatePreviewContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectTemplateBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        sharedPrefs =  SharedPrefUtils(this)
        // A tap keeps the template and shows its preview (SelectTemplateCallback index 1).
        val adapter = TemplateAdapter(this, sharedPrefs,templates, SelectTemplateCallback(this, 1))

        // Two columns per row.
        binding.recyclerTemplates.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerTemplates.adapter = adapter

        binding.backBtn.setOnClickListener { finish() }
        // apply() writes the preference asynchronously and the activity finishes right away;
        // without a selection the tap leaves the screen open.
        binding.saveBtn.setOnClickListener {
            selectedTemplate?.let { template ->
                sharedPrefs.preferences.edit().putString( sharedPrefs.templateKey, template.templateId).apply()
                finish()
            }
        }

        adLayoutHidden = false
        adDisabled = false
        adMediaType = AdMediaType.WITHOUT_MEDIA

        // First, check if app is premium
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility = View.GONE
        } else {
            // App is not premium, check if internet is available
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            // Counts as connected only when the active network has a Wi-Fi, cellular or Ethernet
            // transport; a missing network or null capabilities gives false.
            val connected = network != null &&
                    (cm.getNetworkCapabilities(network)?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false)

            if (!connected) {
                // We are not connected, hide ad layout
                binding.adLayout.visibility = View.GONE
            } else {
                // Connected and not premium: check the ad config
                if (AdConfig.showSelectTemplateNative!=1||adDisabled) {
                    binding.adLayout.visibility = View.GONE
                    // Skip the rest of internal ad-loading logic
                } else {
                    adMediaType = AdMediaType.WITHOUT_MEDIA
                    if (adLayoutHidden) {
                        binding.adLayout.visibility = View.VISIBLE
                    } else {
                        val nativeContainer  = binding.nativeContainer
                        val admobNativeContainer  = binding.admobNativeContainer
                        val nativeBorder       = binding.nativeBorder


                        // Sizes the native containers for the media type before any ad arrives,
                        // and requestLayout makes the root measure again with those sizes.
                        NativeAdManager.applyNativeAdSize(this,nativeContainer, admobNativeContainer, nativeBorder, adMediaType)
                        binding.root.requestLayout()


                        // The border is tinted from primaryColor only when that string is not
                        // blank; otherwise it keeps the tint from the layout.
                        if (AdConfig.showNativeBorder) {
                            if (AdConfig.primaryColor.isNotBlank()) {
                                val color = Color.parseColor(AdConfig.primaryColor)
                                nativeBorder.backgroundTintList = ColorStateList.valueOf(color)
                            }
                            nativeBorder.visibility = View.VISIBLE
                        } else {
                            nativeBorder.visibility = View.GONE
                        }

                        // Removes views left from an earlier ad; CancellationException is rethrown
                        // and any other error is only logged.
                        try {  binding.admobNativeContainer.removeAllViews() }
                        catch (e: CancellationException) { throw e }
                        catch (e: Throwable) { logMessage(e.localizedMessage) }

                        // The loading view stays visible until an ad is populated into the
                        // containers.
                        nativeContainer.visibility = View.VISIBLE
                        binding.nativeLoadingAd.visibility = View.VISIBLE
                        binding.adLayout.visibility = View.VISIBLE

                        // clear all callbacks
                        NativeAdManager.nativeCallback = null
                        NativeAdManager.setMailAdCallback(null)
                        NativeAdManager.setExitAdCallback(null)
                        NativeAdManager.setExitAfterSaveCallback(null)
                        NativeAdManager.setQuitMainAdCallback(null)
                        NativeAdManager.setQuitProcessingCallback(null)
                        NativeAdManager.setIntroAdCallback(null)



                        // Reuse a preloaded native ad if one is ready or loading, otherwise load a new one
                        when {
                            // Only the first matching branch runs, checked in order: exit, quit
                            // main, quit processing, intro, and in each slot "loading" is checked
                            // before "ready". For example, if the exit slot is empty and idle but
                            // quit main is loading, the screen waits for quit main even when an
                            // intro ad is already ready.
                            NativeAdManager.exitAdLoading -> {
                                NativeAdManager.setExitAdCallback { NativeAdManager.exitNativeAd?.let { showNativeAd(it) } }
                            }
                            NativeAdManager.exitNativeAd != null -> {
                                showNativeAd(NativeAdManager.exitNativeAd!!)
                            }

                            NativeAdManager.isQuitMainAdLoading() -> {
                                NativeAdManager.setQuitMainAdCallback { NativeAdManager.getQuitMainNativeAd()?.let { showNativeAd(it) } }
                            }
                            NativeAdManager.getQuitMainNativeAd() != null -> {
                                showNativeAd(NativeAdManager.getQuitMainNativeAd()!!)
                            }

                            NativeAdManager.isQuitProcessingLoading() -> {
                                NativeAdManager.setQuitProcessingCallback { NativeAdManager.getQuitProcessingNativeAd()?.let { showNativeAd(it) } }
                            }
                            NativeAdManager.getQuitProcessingNativeAd() != null -> {
                                showNativeAd(NativeAdManager.getQuitProcessingNativeAd()!!)
                            }
                            NativeAdManager.isIntroAdLoading() -> {
                                NativeAdManager.setIntroAdCallback { NativeAdManager.getIntroNativeAd()?.let { showNativeAd(it) } }
                            }
                            NativeAdManager.getIntroNativeAd() != null -> {
                                showNativeAd(NativeAdManager.getIntroNativeAd()!!)
                            }

                            else -> {
                                // No slot holds or is loading an ad, so a new request is made with
                                // the inner native unit id.
                                loadNativeAd()
                            }
                        }
                    }
                }
            }
        }

        // Logged on every onCreate, including recreation after a configuration change.
        AnalyticsLogger.logEvent(this, "select_template_screen_displayed")


        // A missing preference falls back to "template_default", and any id not listed below also
        // shows the default preview.
        val savedKey = sharedPrefs.preferences.getString( sharedPrefs.templateKey, "template_default") ?: "template_default"
        when (savedKey) {
            "template_default"-> loadPreviewImage(R.drawable.temp_def)
            "template_simple"-> loadPreviewImage(R.drawable.temp1)
            "template_motivation"-> loadPreviewImage(R.drawable.temp2)
            "template_good_time"-> loadPreviewImage(R.drawable.temp3)
            "template_click_in"-> loadPreviewImage(R.drawable.temp4)
            "template_map"-> loadPreviewImage(R.drawable.temp5)
            "template_good_time_map"-> loadPreviewImage(R.drawable.temp6)
            "template_capture_moments"-> loadPreviewImage(R.drawable.temp7)
            "template_cleaned"-> loadPreviewImage(R.drawable.temp8)
            else-> loadPreviewImage(R.drawable.temp_def)
        }
        // find returns the first template with a matching id, or null when none matches.
        selectedTemplate = templates.find {
            it.templateId == (sharedPrefs.preferences.getString( sharedPrefs.templateKey, "template_default")
                ?: "template_default")
        }
    }


    /**
     * The banner is checked on every resume, so connectivity or premium changes made while the
     * screen was in the background take effect here.
     */
    override fun onResume() {
        super.onResume()
        val connectionManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectionManager.activeNetwork
        val isConnected = network != null && connectionManager.getNetworkCapabilities(network)?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
        if (!isConnected||PremiumBilling.isPremium) {
            hideBannerAd()
        } else {
            val frame = binding.adBannerFrame
            // With no banner loaded yet, pendingLoadCallback attaches it to this screen's frame
            // once loading completes, and meanwhile the container and loading view are shown over
            // an emptied frame.
            if (AdManager.adView == null) {
                AdManager.pendingLoadCallback = {
                    AdManager.adView?.let { adView ->
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        frame.removeAllViews()
                        frame.addView(adView)
                    }
                }

                (binding.bannerContainer).setVisible()

                (binding.adBannerFrame).setVisible()
                (binding.loadingAdBanner).setVisible()

                binding.adBannerFrame.removeAllViews()

                // Starts the banner request that ends by calling pendingLoadCallback.
                AdManager.loadBanner(this)
            } else {
                (frame).setVisible()
                // A banner already exists, so the loading view is hidden and the banner is moved
                // into this frame.
                binding.loadingAdBanner.setGone()

                (binding.bannerContainer).setVisible()

                (binding.adBannerFrame).setVisible()
                try {
                    AdManager.adView?.apply {
                        (parent as? ViewGroup)?.removeView(this)

                        frame.removeAllViews()

                        frame.addView(this)
                    }?: run {
                        hideBannerAd()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        }
    }


}
