/*
 * Shows a captured photo under a stamp overlay that the user picked, and places native and banner
 * ads around it. onCreate wires the buttons and loads the photo once, and onResume rebuilds the
 * ads and the overlay each time the screen returns. Back presses open a discard sheet that can
 * hold its own native ad. Both ad slots take a ready ad from NativeAdManager or register an
 * EditTemplateAdCallback, and isFromTemplate selects the target slot in every ad method. The flags
 * isResumed, nativeAdShown and discardPending are shared between the screen slot and the sheet
 * slot, and onResume resets all three.
 */
package com.fenberia.penorama.liveearthmap.ui.gpsCamera

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.databinding.DiscardDialogBinding
import databinding.ActivityEditTemplateBinding as FeedbackBinding
import app.databinding.SharedPrefUtils

import app.callbacks3.EditTemplateAdCallback
import app.callbacks3.EditTemplateToggleCallback
import app.callbacks3.OverlayData

import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logDebug
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible

import app.databinding2.TaggedDispatcher

import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.HomeActivity

import app.analytics.AnalyticsLogger

import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Native ad state lives in the static NativeAdManager, so each slot clears its callbacks before it
 * registers its own. This keeps a stale callback from an earlier slot or screen from filling these
 * views.
 */
class EditTemplateActivity : AppCompatActivity() {
    /**
     * Read from the intent in onCreate; only "photo" leads to an image being shown.
     */
    private var mediaType: String? = null
    private var mediaUri: Uri? = null

    var isMediaLoaded = false
    private lateinit var sharedPrefUtils: SharedPrefUtils

    /**
     * Stays null until onCreate inflates it, so every later access goes through ?. or an early
     * return.
     */
    private var templateBinding: FeedbackBinding? = null
    /**
     * Kept in a field so populateNativeAd can check that the sheet is still showing before it
     * fills the sheet's ad slot.
     */
    var discardDialog: ActionSheet? = null

    /**
     * When true, loadAdIfOnline shows the existing ad area again instead of starting a new ad.
     * onResume sets it to false before each ad load.
     */
    @JvmField var isResumed = false
    /**
     * Set when the screen slot starts an ad. onBackPressed reads it to decide whether to reset the
     * slot flags before the sheet takes over.
     */
    @JvmField var nativeAdShown = false
    @JvmField var discardPending = false
    /**
     * Replaced with a fresh binding on every back press, so it always refers to the newest sheet.
     */
    var discardBinding: DiscardDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeedbackBinding.inflate(layoutInflater)
        templateBinding = binding
        // Insets are applied to the root before it becomes the content view.
        applyWindowInsets(binding.root, this)
        setContentView(templateBinding?.root)
        sharedPrefUtils = SharedPrefUtils(this)
        AnalyticsLogger.logEvent(this, "edit_template_screen_displayed")

        // The photo's address and kind come as string extras from the screen that opened this one.
        val mediaUriString = intent.getStringExtra("media_uri")
        mediaUri = Uri.parse(mediaUriString)
        mediaType = intent.getStringExtra("media_type")

        templateBinding?.apply {
            backBtn.setOnClickListener { onBackPressed() }
            // Opens the camera screen with CLEAR_TOP and finishes this one, so the user returns to
            // the camera rather than stacking a new one.
            editTemplateBtn.setOnClickListener {
                AnalyticsLogger.logEvent(this@EditTemplateActivity, "remove_audio_button_pressed")
                val intent = Intent(this@EditTemplateActivity, GpsCameraActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            customStampBtn.setOnClickListener {
                AnalyticsLogger.logEvent(this@EditTemplateActivity, "custom_stamp_button_pressed")
                Toast.makeText(
                    this@EditTemplateActivity,
                    "Feature Under Development. It will available soon.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // setOnClickListener replaces the listener set in the apply block, so a back tap is logged
        // and then opens the discard sheet through onBackPressed.
        templateBinding?.backBtn?.setOnClickListener {
            AnalyticsLogger.logEvent(this@EditTemplateActivity, "back_btn_pressed")
            onBackPressed()
        }
        templateBinding?.saveBtn?.setOnClickListener {
            AnalyticsLogger.logEvent(this@EditTemplateActivity, "save_btn_pressed")
        }
        if (mediaType == "photo") {
            templateBinding?.capturedImage?.setVisible()

            logDebug("", "RenderIssue", "URI")
            logDebug(mediaUri, "RenderIssue", "URI")
            // The view gets the URI directly first, and Glide then loads the same URI into it and
            // replaces that image.
            templateBinding?.capturedImage?.setImageURI(mediaUri)

            try {
                templateBinding?.capturedImage?.let { capturedImage ->
                    Glide.with(capturedImage.context)
                        .load(mediaUri)
                        .into(capturedImage)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so coroutine cancellation still propagates; any other
                // failure is only logged and the screen stays open.
                throw e
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }

        } else if (mediaType == "video") {
        }
    }

    /**
     * Decides whether the screen's native ad slot is shown and fills it from the first usable
     * source in a fixed order. The loading placeholder stays visible until a callback or
     * populateNativeAd replaces it.
     */
    fun loadAdIfOnline() {
        val feedbackBinding = templateBinding ?: return
        val nativeBorder = feedbackBinding.nativeBorder
        val nativeAdContainer = feedbackBinding.admobNativeContainer
        val nativeAdLayout = feedbackBinding.nativeContainer
        val adLayout = feedbackBinding.adLayout

        // Premium users count as offline here, so they never get this ad. A network counts as
        // online only if it has Wi-Fi, cellular or ethernet transport; any other transport, or no
        // active network, counts as offline.
        val isOnline = if (!PremiumBilling.isPremium) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            false
        }

        // The template ad is hidden when offline or premium, when showEditTemplateNative is anything but
        // 1, or while a discard is pending.
        if (!isOnline || AdConfig.showEditTemplateNative != 1 || discardPending) {
            adLayout.visibility = View.GONE
            return
        }

        // An ad already placed is shown again without changing its contents.
        if (isResumed) {
            adLayout.visibility = View.VISIBLE
            return
        }

        // Set before the load starts, so onBackPressed can tell that this slot is active.
        nativeAdShown = true

        // Sizes the slot for the small layout without media before it becomes visible, and
        // requests a layout of the screen's root.
        layoutNativeAd(
            nativeAdLayout,
            nativeAdContainer,
            nativeBorder,
            AdMediaType.WITHOUT_MEDIA_SMALL_3A,
            true
        )

        setVisibleOrGone(nativeBorder)
        try {
            // Clears any ad view left from an earlier resume before the loading indicator appears.
            nativeAdContainer.removeAllViews()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        nativeAdLayout.visibility = View.VISIBLE
        feedbackBinding.nativeLoadingAd.visibility = View.VISIBLE
        adLayout.visibility = View.VISIBLE

        // Every shared callback is cleared first, so only the one registered below can deliver an
        // ad to this screen.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null

        // The priority order is feature one, feature three, full screen, language, then the inner
        // ad. For each source, a load in progress wins over a ready ad. For example, if feature
        // one is neither loading nor loaded and feature three is loading, only
        // featureThreeCallback is set, with 1, and no new load starts. Waiting cases pass 0 to 3
        // and the inner ad passes 4.
        when {
            NativeAdManager.featureOneLoading ->
                NativeAdManager.featureOneCallback = EditTemplateAdCallback(this, true, 0)
            NativeAdManager.featureOneNativeAd != null ->
                populateNativeAd(NativeAdManager.featureOneNativeAd!!, true)
            NativeAdManager.featureThreeLoading ->
                NativeAdManager.featureThreeCallback = EditTemplateAdCallback(this, true, 1)
            NativeAdManager.featureThreeNativeAd != null ->
                populateNativeAd(NativeAdManager.featureThreeNativeAd!!, true)
            NativeAdManager.fullScreenLoading ->
                NativeAdManager.fullScreenCallback = EditTemplateAdCallback(this, true, 2)
            NativeAdManager.fullScreenNativeAd != null ->
                populateNativeAd(NativeAdManager.fullScreenNativeAd!!, true)
            NativeAdManager.languageAdLoading ->
                NativeAdManager.languageCallback = EditTemplateAdCallback(this, true, 3)
            NativeAdManager.languageNativeAd != null ->
                populateNativeAd(NativeAdManager.languageNativeAd!!, true)
            else ->
                loadInnerNativeAd(true)
        }
    }

    /**
     * Falls back to the inner ad. A cached inner ad is placed at once; otherwise a callback is
     * registered and a load starts if none is running.
     */
    fun loadInnerNativeAd(isFromTemplate: Boolean) {
        if (NativeAdManager.innerNativeAd != null) {
            populateNativeAd(NativeAdManager.innerNativeAd!!, isFromTemplate)
            return
        }
        if (isActivityAlive()) {
            logDebug(isFromTemplate.toString(), "AdTesting", "loadInnerNativeAd")
            // The callback is replaced even while a load is running, so the newest caller gets the
            // result. The second check then keeps a second load from starting.
            NativeAdManager.innerCallback = EditTemplateAdCallback(this, isFromTemplate, 4)
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Edit", this)
            }
        }
    }

    // Tints the native ad border with the configured color and shows it, or hides it when disabled
    fun setVisibleOrGone(view: View) {
        // When a border color is set it must be a string Color.parseColor accepts, such as
        // "#RRGGBB", or that call throws. A blank value keeps the current tint but still shows the
        // border.
        if (AdConfig.showNativeBorder) {
            val borderColor = AdConfig.primaryColor
            if (!borderColor.isBlank()) {
                view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(borderColor))
            }
            view.visibility = View.VISIBLE
            return
        }
        view.visibility = View.GONE
    }

    /**
     * Puts a ready ad into the slot that isFromTemplate selects, and does nothing once the
     * activity is no longer alive.
     */
    fun populateNativeAd(nativeAd: NativeAd, isFromTemplate: Boolean) {
        if (!isActivityAlive()) return
        logDebug(isFromTemplate.toString(), "AdTesting", "populateNativeAd")
        // The screen slot uses the small layout without media and toggle callback 0. The sheet
        // slot uses the layout without media and toggle callback 1.
        if (isFromTemplate) {
            templateBinding?.let { binding ->
                val nativeAdLayout = binding.nativeContainer
                val nativeAdContainer = binding.admobNativeContainer

                NativeAdManager.populateNativeAd(
                    this,
                    nativeAd,
                    nativeAdLayout,
                    nativeAdContainer,
                    AdMediaType.WITHOUT_MEDIA_SMALL_3A,
                    AdConfig.accentColor,
                    EditTemplateToggleCallback(this, isFromTemplate, 0)
                )
            }
        } else {
            // The sheet's ad is placed only while the sheet is showing and its binding exists;
            // otherwise this ad is not shown anywhere.
            discardDialog?.let { dialog ->
                if (dialog.isShowing) {
                    discardBinding?.let { binding ->
                        val nativeAdLayout = binding.nativeContainer
                        val nativeAdContainer = binding.admobNativeContainer

                        NativeAdManager.populateNativeAd(
                            this,
                            nativeAd,
                            nativeAdLayout,
                            nativeAdContainer,
                            AdMediaType.WITHOUT_MEDIA,
                            AdConfig.accentColor,
                            EditTemplateToggleCallback(this, isFromTemplate, 1)
                        )
                    }
                }
            }
        }
    }

    /**
     * Lets NativeAdManager size the ad views for the given media type, then asks the matching root
     * to lay out again so the new size takes effect.
     */
    fun layoutNativeAd(
        nativeAdLayout: ConstraintLayout,
        nativeAdContainer: FrameLayout,
        border: View,
        adMediaType: AdMediaType,
        isFromTemplate: Boolean
    ) {
        NativeAdManager.applyNativeAdSize(this, nativeAdLayout, nativeAdContainer, border, adMediaType)
        if (isFromTemplate) {
            templateBinding?.root?.requestLayout()
        } else {
            discardBinding?.root?.requestLayout()
        }
    }

    /**
     * Hides the whole ad area of the slot that isFromTemplate selects, and does nothing once the
     * activity is no longer alive.
     */
    fun hideAdLayout(isFromTemplate: Boolean) {
        if (!isActivityAlive()) return
        if (isFromTemplate) {
            templateBinding?.adLayout?.visibility = View.GONE
        } else {
            discardBinding?.adLayout?.visibility = View.GONE
        }
    }

    /**
     * Runs on every return to the screen. It resets the slot flags, reloads the native ad, sets up
     * the banner, and rebuilds the overlay from the latest date, time, location and saved
     * template.
     */
    override fun onResume() {
        super.onResume()
        isResumed = false
        nativeAdShown = false
        this@EditTemplateActivity.discardPending = false

        loadAdIfOnline()
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // Same transport test as loadAdIfOnline, with premium excluded in the same expression.
        val isOnline = (capabilities != null && ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) && !PremiumBilling.isPremium))

        if (isOnline) {
            val adContainer: FrameLayout? = templateBinding?.let {
                it.adBannerFrame
            }

            // With no cached banner view, the loading state is shown and a dispatcher tagged 18 is
            // handed to AdManager along with the container. A load starts only if that container
            // exists.
            if (AdManager.adView == null) {
                AdManager.pendingDispatcher = TaggedDispatcher(18, this, adContainer)

                templateBinding?.bannerContainer?.setVisible()
                templateBinding?.adBannerFrame?.setVisible()
                templateBinding?.bannerAdLoading?.setVisible()
                templateBinding?.adBannerFrame?.removeAllViews()

                if (adContainer != null) {
                    AdManager.loadBanner(this)
                }
            } else {
                // Show the cached ad immediately
                adContainer?.setVisible()
                templateBinding?.bannerAdLoading?.setGone()
                templateBinding?.bannerContainer?.setVisible()
                templateBinding?.adBannerFrame?.setVisible()

                try {
                    AdManager.adView?.let { adView ->
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        adContainer?.removeAllViews()
                        // The safe call gives null when the container is missing, and the run
                        // block then hides the banner views instead.
                        adContainer?.addView(adView) ?: run {
                            hideBannerViews()
                        }
                    } ?: hideBannerViews()
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    logMessage(t.localizedMessage)
                }
            }
        } else {
            hideBannerViews()
        }

        val source = HomeActivity.lastLaunchSource
        // A date picked on SetDateTimeActivity wins; otherwise today's date is formatted with the
        // pattern saved in preferences.
        val date = SetDateTimeActivity.lastSelection
            ?: SimpleDateFormat(
                sharedPrefUtils.getDateFormat(),
                Locale.getDefault()
            ).format(Date())
        // The fallback time uses a 12-hour clock with an AM/PM marker, in the pattern "hh:mm a".
        val time = SetDateTimeActivity.timeText
            ?: SimpleDateFormat("hh:mm a", Locale.getDefault())
                .format(Calendar.getInstance().time)
        val location = GpsCameraActivity.locationText
        val tempLocation =
            sharedPrefUtils.prefs.getString("tempLocation", "") ?: ""
        // A non-empty tempLocation preference takes priority over the path saved by
        // GpsCameraActivity.
        val path =
            if (tempLocation.isEmpty()) GpsCameraActivity.savedPath else tempLocation
        // The day of the selected date, or the current day when none is selected or it cannot be
        // read, as a short name in capitals, for example "MON" in an English locale.
        val weekdayDate = SetDateTimeActivity.lastSelection?.let {
            try {
                // The parse pattern is fixed, so a selection written in any other format gives
                // null here and the current day is used.
                SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).parse(it)
            } catch (e: ParseException) {
                null
            }
        } ?: Date()
        val weekday = SimpleDateFormat("EEE", Locale.getDefault())
            .format(weekdayDate)
            .uppercase()
        val data = OverlayData(source, date, time, location, path, dayName = weekday)

        // A missing key or null value gives "template_default". Any ID not listed below also uses
        // the default layout.
        val templateId = sharedPrefUtils.prefs.getString(sharedPrefUtils.templateKey, "template_default")
            ?: "template_default"
        when (templateId) {
            "template_default" -> inflateTemplate(R.layout.template_deafult, data)
            "template_good_time" -> inflateTemplate(R.layout.template_good_time, data)
            "template_good_time_map" -> inflateTemplate(R.layout.template_good_time_map, data)
            "template_simple" -> inflateTemplate(R.layout.template_simple, data)
            "template_map" -> inflateTemplate(R.layout.template_map, data)
            "template_motivation" -> inflateTemplate(R.layout.template_motivation, data)
            "template_click_in" -> inflateTemplate(R.layout.template_click_in, data)
            "template_capture_moments" -> inflateTemplate(R.layout.template_capture_moments, data)
            "template_cleaned" -> inflateTemplate(R.layout.template_cleaned, data)
            else -> inflateTemplate(R.layout.template_deafult, data)
        }
    }

    fun hideBannerViews() {
        templateBinding?.bannerContainer?.setGone()
        templateBinding?.bannerAdLoading?.setGone()
        templateBinding?.adBannerFrame?.visibility = View.GONE
    }

    /**
     * Replaces whatever overlay is in templateFrame with a fresh copy of the given layout filled
     * from data. It does nothing if the binding is not ready.
     */
    fun inflateTemplate(
        layoutId: Int,
        data: OverlayData,
    ) {
        with(data) {
            // Template
            val templateFrame = templateBinding?.templateFrame ?: return
            // Removing the old overlay first keeps repeated onResume calls from stacking one
            // template on another.
            templateFrame.removeAllViews()
            // Inflated with attachToRoot false and added at the end, so the frame's layout params
            // apply without the view being attached twice.
            val templateView = LayoutInflater.from(this@EditTemplateActivity)
                .inflate(layoutId, templateFrame, false)


            // Set visibility
            templateView.findViewById<TextView>(R.id.txtDay)?.apply {
                text = dayName
                // The day label follows whether a date is present, not dayName, so it hides
                // together with the date.
                isVisible = !date.isNullOrEmpty()
            }
            // Coordinates are off unless the preference is set. Weather and map below are on by
            // default. Each icon and its text read the same key, so they show or hide together.
            templateView.findViewById<ImageView>(R.id.coordImage)?.isVisible = sharedPrefUtils.prefs.getBoolean("coordinatesEnabled", false)
            templateView.findViewById<TextView>(R.id.txtCoordinates)?.apply {
                text = coordinates
                isVisible = sharedPrefUtils.prefs.getBoolean("coordinatesEnabled", false)
            }
            templateView.findViewById<ImageView>(R.id.weatherImage)?.isVisible = sharedPrefUtils.prefs.getBoolean("weatherEnabled", true)
            templateView.findViewById<TextView>(R.id.txtTemperature)?.apply {
                text = temperature
                isVisible = sharedPrefUtils.prefs.getBoolean("weatherEnabled", true)
            }
            templateView.findViewById<ImageView>(R.id.mapIcon)?.isVisible = sharedPrefUtils.prefs.getBoolean("mapEnabled", true)
            templateView.findViewById<ImageView>(R.id.imgMap)?.isVisible = sharedPrefUtils.prefs.getBoolean("mapEnabled", true)
            templateView.findViewById<TextView>(R.id.txtDate)?.apply {
                text = date
                isVisible = !date.isNullOrEmpty()
            }
            templateView.findViewById<TextView>(R.id.txtTime)?.apply {
                text = time
                isVisible = !time.isNullOrEmpty()
            }
            templateView.findViewById<TextView>(R.id.txtLocation)?.apply {
                text = location
                isVisible = !location.isNullOrEmpty()
            }


            // Add template
            templateFrame.addView(templateView)

        }
    }

    /**
     * Each back press builds a new sheet and binding. Cancel only closes the sheet. Discard, a
     * swipe away or a tap outside all leave the screen.
     */
    override fun onBackPressed() {
        discardBinding = DiscardDialogBinding.inflate(layoutInflater)
        val dialog = ActionSheet(this)
        discardDialog = dialog
        dialog.apply {
            setContentView(discardBinding!!.root)

            // Set before any button-driven dismiss, so the dismiss listener can tell a button
            // close from a swipe or outside tap.
            var dismissedByButton = false
            discardBinding!!.btnCancel.setOnClickListener {
                dismissedByButton = true
                dismiss()
            }
            discardBinding!!.btnDiscard.setOnClickListener {
                dismissedByButton = true
                // dismiss() runs the dismiss listener, but the flag set above makes it skip, so
                // the screen leaves only through this super call.
                dismiss()
                super.onBackPressed()
            }
            setOnDismissListener {
                if (!dismissedByButton) {
                    super.onBackPressed()
                    finish()
                }
            }
            setOnCancelListener {
                if (!dismissedByButton) {
                    super.onBackPressed()
                    finish()
                }
            }

            // The sheet is shown before its ad is set up, because populateNativeAd fills the sheet
            // only while isShowing is true, and a cached ad is placed right away below.
            show()

            discardBinding?.let { discardBinding ->
                val border: View = discardBinding.nativeBorder
                val adContainer: FrameLayout =
                    discardBinding.admobNativeContainer
                val nativeAdLayout: ConstraintLayout =
                    discardBinding.nativeContainer
                val adLayout: ConstraintLayout =
                    discardBinding.adLayout

                // Same online test as loadAdIfOnline: premium users and networks without Wi-Fi,
                // cellular or ethernet count as offline.
                val isOnline = if (!PremiumBilling.isPremium) {
                    val connectivityManager = getSystemService(
                        CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    val networkCapabilities =
                        activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                    networkCapabilities != null &&
                            ((networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                                    )
                } else {
                    false
                }

                // The discard sheet's ad depends on showEditTemplateDiscardNative, not showEditTemplateNative.
                if (isOnline && AdConfig.showEditTemplateDiscardNative == 1) {
                    // When the screen slot had started an ad and no discard is pending, its flag
                    // is reset so the sheet slot is treated as the active one.
                    if (!isResumed && !discardPending && nativeAdShown) {
                        nativeAdShown = false
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.secondaryCallback = null
                        NativeAdManager.featureThreeCallback = null
                        NativeAdManager.fullScreenCallback = null
                        NativeAdManager.languageCallback = null
                        NativeAdManager.innerCallback = null
                    }
                    // Sized for the layout without media, and the sheet's root is asked to lay out
                    // again.
                    layoutNativeAd(nativeAdLayout, adContainer, border, AdMediaType.WITHOUT_MEDIA, false)

                    setVisibleOrGone(border)
                    try {
                        adContainer.removeAllViews()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        logMessage(e.localizedMessage)
                    }

                    nativeAdLayout.visibility = View.VISIBLE
                    discardBinding.nativeLoadingAd.visibility = View.VISIBLE
                    adLayout.visibility = View.VISIBLE

                    // Cleared again right before registering, so only the sheet's callback can
                    // deliver.
                    NativeAdManager.innerCallback = null
                    NativeAdManager.adPreferences = null
                    NativeAdManager.featureOneCallback = null
                    NativeAdManager.secondaryCallback = null
                    NativeAdManager.featureThreeCallback = null
                    NativeAdManager.fullScreenCallback = null
                    NativeAdManager.languageCallback = null

                    // The same priority order as the screen slot, with isFromTemplate false, so
                    // any ad or callback result goes to the sheet.
                    if (NativeAdManager.featureOneLoading) {
                        NativeAdManager.featureOneCallback = EditTemplateAdCallback(this@EditTemplateActivity, false, 0)
                    } else if (NativeAdManager.featureOneNativeAd != null) {
                        populateNativeAd(NativeAdManager.featureOneNativeAd!!, false)
                    } else if (NativeAdManager.featureThreeLoading) {
                        NativeAdManager.featureThreeCallback = EditTemplateAdCallback(this@EditTemplateActivity, false, 1)
                    } else if (NativeAdManager.featureThreeNativeAd != null) {
                        populateNativeAd(NativeAdManager.featureThreeNativeAd!!, false)
                    } else if (NativeAdManager.fullScreenLoading) {
                        NativeAdManager.fullScreenCallback = EditTemplateAdCallback(this@EditTemplateActivity, false, 2)
                    } else if (NativeAdManager.fullScreenNativeAd != null) {
                        populateNativeAd(NativeAdManager.fullScreenNativeAd!!, false)
                    } else if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = EditTemplateAdCallback(this@EditTemplateActivity, false, 3)
                    } else if (NativeAdManager.languageNativeAd != null) {
                        populateNativeAd(NativeAdManager.languageNativeAd!!, false)
                    } else {
                        loadInnerNativeAd(false)
                    }
                } else {
                    adLayout.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * The discard sheet's Discard button: the close counts as a button press, the sheet closes
         * and the screen leaves through the default back handling, as super.onBackPressed() does.
         */
        @JvmStatic
        fun dismissDiscardDialog(dismissedByButton: kotlin.jvm.internal.Ref.BooleanRef, dialog: ActionSheet, activity: EditTemplateActivity) {
            // Marking the close as a button press before dismiss keeps the dismiss listener from
            // also running its own back handling.
            dismissedByButton.element = true
            dialog.dismiss()
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
