/*
 * Builds the screen where the user customizes the photo stamp, and shows ads on it. onCreate
 * inflates the layout, checks that every required view exists, and wraps the views in a binding.
 * It then restores the switch states from shared preferences, wires the listeners, fills in the
 * date and weather text, and decides whether to show a native ad. onResume sets up the banner and
 * refreshes the location and date text each time the screen returns. Native ads come from state
 * shared through NativeAdManager: the screen reuses an ad that is already loaded, waits on a load
 * in progress, or starts a new load.
 */
package com.fenberia.penorama.liveearthmap.ui.gpsCamera

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.setGone as gone
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.setVisible as visible
import app.analytics.AnalyticsLogger
import app.bridge.TaggedDelegate
import app.callback2.ListenerAdapter
import app.callbacks3.CustomizeStampCallback
import app.callbacks3.CustomizeStampClickListener
import app.callbacks3.CustomizeSwitchListener
import app.databinding.SharedPrefUtils
import databinding.ActivityCustomizeStampBinding as SpeedMeterBinding
import app.databinding2.AdCallback
import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import app.helpers2.SwitchingCallback
import app.views.ViewLookup
import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.messaging.m_2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Creating the binding in onCreate must happen before any other member touches binding, because it
 * is lateinit and would throw UninitializedPropertyAccessException if read earlier.
 */
class CustomizeStampActivity : AppCompatActivity() {
    lateinit var binding: SpeedMeterBinding
    lateinit var sharedPrefUtils: SharedPrefUtils


    /**
     * Both flags are reset to false in onCreate just before the ad decision. A true pendingAdLoad
     * hides the ad area, and a true adHidden shows it without loading anything.
     */
    var adHidden = false
    var pendingAdLoad = false
    /**
     * The same value goes to applyNativeAdSize and to populateNativeAd, so the container's size
     * matches the layout that gets filled.
     */
    var nativeAdMediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA


    /**
     * Fills both the small and the large container with the given ad. The alive check keeps it
     * from touching views of an activity that has been finished or destroyed.
     */
    fun showNativeAd(ad: NativeAd) {
        if (!isActivityAlive(this@CustomizeStampActivity)) return

        val smallContainer = binding.nativeContainer
        val largeContainer = binding.admobNativeContainer

        NativeAdManager.populateNativeAd(
            this,
            ad,
            smallContainer,
            largeContainer,
            nativeAdMediaType,
            AdConfig.accentColor,
            CustomizeStampCallback(this, 1)
        )
    }


    /**
     * Prefers an ad already held in innerNativeAd. Otherwise it registers this screen as
     * innerCallback and starts a load only when none is running. The callback is set even while a
     * load is already in progress, so a load started elsewhere can still report here.
     */
    fun loadAd() {
        val activity = this@CustomizeStampActivity


        val readyAd = NativeAdManager.innerNativeAd
        if (readyAd != null) {
            showNativeAd(readyAd)
            return
        }


        // Checked only after the ready-ad path, because showNativeAd does its own alive check.
        if (!isActivityAlive(activity)) return


        NativeAdManager.innerCallback = VariantHandler(activity, 28)


        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(
                activity,
                AdConfig.admobNativeInnerId,
                "Customize",
                activity
            )
        }
    }


    /**
     * Hides every banner part. bannerContainer and bannerLoadingAd are reached with ?. while
     * adBannerFrame is used directly.
     */
    fun hideAdViews() {
        binding.bannerContainer?.gone()
        binding.bannerLoadingAd?.gone()
        binding.adBannerFrame.visibility = View.GONE

    }

    /**
     * Hides the whole native ad area, and does nothing once the activity is no longer alive.
     */
    fun hideAdLayout() {
        if (isActivityAlive(this@CustomizeStampActivity)) {
            binding.adLayout.visibility = View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its root is later cast to ConstraintLayout
        // to serve as the binding root.
        val inflated = layoutInflater.inflate(R.layout.activity_customize_stamp, null, false)

        // Every view of the layout must exist; the first missing one is reported by its resource name
        fun requireView(id: Int): View = ViewLookup.findChildView(id, inflated)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )

        // Views kept in a val are passed to the binding. The others are only checked for presence,
        // and a wrong widget type fails the cast with ClassCastException.
        val adBannerFrame = requireView(R.id.adBannerFrame) as FrameLayout
        val adLayout = requireView(R.id.adLayout) as ConstraintLayout
        val admobNativeContainer = requireView(R.id.admob_native_container) as FrameLayout
        val backBtn = requireView(R.id.backBtn) as ImageView
        val bannerContainer = requireView(R.id.bannerContainer) as ConstraintLayout
        val bannerLoadingAd = requireView(R.id.bannerLoadingAd) as TextView
        requireView(R.id.btnDateMore) as ImageView
        requireView(R.id.btnLocationMore) as ImageView
        requireView(R.id.content) as TextView
        requireView(R.id.coordinateIcon) as ImageView
        requireView(R.id.coordinatesConstraint) as ConstraintLayout
        val dateFormatConstraint = requireView(R.id.dateFormatConstraint) as ConstraintLayout
        requireView(R.id.iconDate) as ImageView
        requireView(R.id.iconLoc) as ImageView
        val locationConstraint = requireView(R.id.locationConstraint) as ConstraintLayout
        val root = inflated as ConstraintLayout
        requireView(R.id.mapConstraint) as ConstraintLayout
        requireView(R.id.mapIcon) as ImageView
        val nativeBorder = requireView(R.id.nativeBorder)
        val nativeContainer = requireView(R.id.native_container) as ConstraintLayout
        val nativeLoadingAd = requireView(R.id.nativeLoadingAd) as TextView
        requireView(R.id.sampleImg) as ImageView
        val switchCoordinate = requireView(R.id.switchCoordinate) as Switch
        val switchMap = requireView(R.id.switchMap) as Switch
        val switchWeather = requireView(R.id.switchWeather) as Switch
        requireView(R.id.toolbarConstraint) as ConstraintLayout
        val tvCoordinate = requireView(R.id.tvCoordinate) as TextView
        requireView(R.id.tvCoordinateFormat) as TextView
        val tvDate = requireView(R.id.tvDate) as TextView
        requireView(R.id.tvDateFormat) as TextView
        val tvLocation = requireView(R.id.tvLocation) as TextView
        requireView(R.id.tvLocationFormat) as TextView
        requireView(R.id.tvMap) as TextView
        val tvWeather = requireView(R.id.tvWeather) as TextView
        requireView(R.id.tvWeatherFormat) as TextView
        val view1 = requireView(R.id.view1)
        val view2 = requireView(R.id.view2)
        val view3 = requireView(R.id.view3)
        val view4 = requireView(R.id.view4)
        requireView(R.id.weatherConstraint) as ConstraintLayout
        requireView(R.id.weatherIcon) as ImageView

        // Arguments are positional, so their order must match the binding constructor's parameter
        // order.
        binding = SpeedMeterBinding(
            root, adBannerFrame, adLayout, admobNativeContainer, backBtn,
            bannerContainer, bannerLoadingAd, dateFormatConstraint, locationConstraint, nativeBorder,
            nativeContainer, nativeLoadingAd, switchCoordinate, switchMap, switchWeather, tvCoordinate,
            tvDate, tvLocation, tvWeather, view1, view2, view3, view4
        )
        // Insets are applied to the root before it becomes the content view.
        applyWindowInsets(binding.root, this@CustomizeStampActivity)
        setContentView(binding.root)
        sharedPrefUtils = SharedPrefUtils(this)


        // Uses the last known location from GpsCameraActivity's client. If that client is null, no
        // listener is registered at all.
        GpsCameraActivity.locationClient?.lastLocation?.addOnSuccessListener(m_2(CustomizeStampCallback(this, 2), 20))
        binding.locationConstraint.setOnClickListener(CustomizeStampClickListener(this, 1))

        // The temperature string is formatted with HomeActivity.lastLaunchSource as its argument.
        binding.tvWeather.text = getString(R.string.temperature_celsius, HomeActivity.lastLaunchSource)
        binding.dateFormatConstraint.setOnClickListener(CustomizeStampClickListener(this, 2))



        // Each isChecked is assigned before its listener is attached, so restoring the stored
        // value does not fire the listener. With no stored key, map and weather default to on and
        // coordinates to off.
        binding.switchMap.apply {
            isChecked = sharedPrefUtils.prefs
                .getBoolean("mapEnabled", true)
            setOnCheckedChangeListener(CustomizeSwitchListener(this@CustomizeStampActivity, 0))


        }

        binding.switchWeather.apply {
            isChecked = sharedPrefUtils.prefs
                .getBoolean("weatherEnabled", true)
            setOnCheckedChangeListener(CustomizeSwitchListener(this@CustomizeStampActivity, 1))
        }


        binding.switchCoordinate.apply {
            isChecked = sharedPrefUtils.prefs
                .getBoolean("coordinatesEnabled", false)
            setOnCheckedChangeListener(CustomizeSwitchListener(this@CustomizeStampActivity, 2))
        }


        binding.backBtn.setOnClickListener(CustomizeStampClickListener(this, 0))
        // Formats the current time with the stored date pattern. onResume replaces this text when
        // SetDateTimeActivity.lastSelection is set.
        binding.tvDate.text = SimpleDateFormat(sharedPrefUtils.getDateFormat(), Locale.getDefault()).format(Date())


        AnalyticsLogger.logEvent(
            this@CustomizeStampActivity,
            "customize_stamp_screen_displayed"
        )
        adHidden = false
        pendingAdLoad = false
        nativeAdMediaType = AdMediaType.WITHOUT_MEDIA


        // Everything after this point concerns the native ad, so premium users return here with
        // the ad area hidden.
        if (PremiumBilling.isPremium) {
            binding.adLayout.visibility = View.GONE
            return
        }

        // hasNet is true only for an active network that has Wi-Fi, cellular or Ethernet
        // transport. If getNetworkCapabilities returns null, the let gives null, and null == true
        // is false.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val hasNet = activeNetwork != null && cm.getNetworkCapabilities(activeNetwork)?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } == true

        // The native ad runs only when showCustomizeStampNative is exactly 1 and a usable network exists;
        // any other value hides the whole ad area.
        if (!hasNet || AdConfig.showCustomizeStampNative != 1 || pendingAdLoad) {
            binding.adLayout.visibility = View.GONE
            return
        }
        if (adHidden) {
            binding.adLayout.visibility = View.VISIBLE
            return
        }
        // The container is sized for nativeAdMediaType first, and requestLayout then lets the root
        // lay out the new size.
        binding.nativeContainer.apply {
            NativeAdManager.applyNativeAdSize(
                this@CustomizeStampActivity,
                this,
                binding.admobNativeContainer,
                binding.nativeBorder,
                nativeAdMediaType
            )
            binding.root.requestLayout()

            val tagView = binding.nativeBorder
            // The border is shown only when showNativeBorder is set.
            if (AdConfig.showNativeBorder) {
                // A blank primaryColor leaves the border's existing tint unchanged.
                val borderColor = AdConfig.primaryColor
                if (borderColor.isNotBlank()) {
                    tagView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(borderColor))
                }

                tagView.visibility = View.VISIBLE
            } else {
                tagView.visibility = View.GONE
            }


            // Clears any previously shown ad. CancellationException is rethrown, while any other
            // failure is only logged and the setup goes on.
            try {
                binding.admobNativeContainer.removeAllViews()

            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                logMessage(t.localizedMessage)
            }
            // The loading text stays visible inside the shown container until an ad is populated.
            binding.nativeContainer.visibility = View.VISIBLE
            binding.nativeLoadingAd.visibility = View.VISIBLE
            binding.adLayout.visibility = View.VISIBLE


            // Drops every callback registered earlier, by this screen or another, so that at most
            // one of them points back here after the when.
            NativeAdManager.innerCallback = null
            NativeAdManager.adPreferences = null
            NativeAdManager.featureOneCallback = null
            NativeAdManager.secondaryCallback = null
            NativeAdManager.featureThreeCallback = null
            NativeAdManager.fullScreenCallback = null
            NativeAdManager.languageCallback = null



            // Wait for an ad that is still loading, else show the first ready one, else load a new one
            when {
                // Sources are checked in order featureOne, featureThree, fullScreen, language, and
                // a loading source wins over the ready ad of a later source. For example, if
                // featureOne is still loading and featureThree already holds an ad, the screen
                // waits for featureOne.
                NativeAdManager.featureOneLoading -> {
                    NativeAdManager.featureOneCallback = ListenerAdapter(this@CustomizeStampActivity, 25)
                }

                NativeAdManager.featureOneNativeAd != null -> {
                    showNativeAd(NativeAdManager.featureOneNativeAd!!)
                }

                NativeAdManager.featureThreeLoading -> {
                    NativeAdManager.featureThreeCallback =
                        TaggedDelegate(this@CustomizeStampActivity, 24)
                }

                NativeAdManager.featureThreeNativeAd != null -> {
                    showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                }

                NativeAdManager.fullScreenLoading -> {
                    NativeAdManager.fullScreenCallback =
                        SwitchingCallback(this@CustomizeStampActivity, 22)
                }

                NativeAdManager.fullScreenNativeAd != null -> {
                    showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                }

                NativeAdManager.languageAdLoading -> {
                    NativeAdManager.languageCallback = CallbackHandler(this@CustomizeStampActivity, 29)
                }

                NativeAdManager.languageNativeAd != null -> {
                    showNativeAd(NativeAdManager.languageNativeAd!!)
                }

                else -> {

                    // No source is loading or ready, so loadAd either uses innerNativeAd or
                    // requests a new ad.
                    loadAd()
                }
            }
        }

    }

    /**
     * Network and premium state are checked again on every resume. Without a usable transport, or
     * for a premium user, all banner views are hidden.
     */
    override fun onResume() {
        super.onResume()
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.activeNetwork
        val c = n?.let { cm.getNetworkCapabilities(it) }
        if (n == null || c == null || (!c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) || PremiumBilling.isPremium
        ) {
            hideAdViews()
        } else {
            val holder = binding.adBannerFrame
            // No shared banner exists yet, so this screen registers a callback bound to the frame,
            // shows the loading text, clears the frame and requests a banner.
            if (AdManager.adView == null) {
                AdManager.bannerCallback = AdCallback(18, this@CustomizeStampActivity, holder)
                binding.bannerContainer?.visible()
                binding.adBannerFrame.visible()
                binding.bannerLoadingAd?.visible()

                binding.adBannerFrame.removeAllViews()
                if (holder != null) {
                    AdManager.loadBanner(this@CustomizeStampActivity)
                }
            } else {
                // A shared banner already exists, so the loading text is hidden and the existing
                // banner view is moved into this frame.
                holder?.visible()

                binding.bannerLoadingAd?.gone()

                binding.bannerContainer?.visible()
                binding.adBannerFrame.visible()

                try {
                    val ad = AdManager.adView
                    if (ad != null) {
                        (ad.parent as? ViewGroup)?.removeView(ad)
                        holder?.removeAllViews()
                        if (holder != null) {
                            holder.addView(ad)
                        } else {
                            hideAdViews()
                        }
                    } else {
                        hideAdViews()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    logMessage(t.localizedMessage)
                }
            }
        }
        // getString can return null, so each read falls back to an empty string.
        Log.i("location", "onResume: " + (sharedPrefUtils.prefs
            .getString("tempLocation", "") ?: ""))
        // A non-empty stored tempLocation takes priority. When it is empty, the text falls back to
        // GpsCameraActivity.savedPath.
        if ((sharedPrefUtils.prefs
                .getString("tempLocation", "") ?: "").isNotEmpty()
        ) {
            binding.tvLocation.text = (sharedPrefUtils.prefs
                .getString("tempLocation", "") ?: "")
        } else {
            binding.tvLocation.text = GpsCameraActivity.savedPath
        }
        // A date chosen on SetDateTimeActivity overrides the current-time text set in onCreate.
        if (SetDateTimeActivity.lastSelection != null) {
            binding.tvDate.text = SetDateTimeActivity.lastSelection
        }
    }



    companion object {
        const val FLAG_NONE: Int = 0

    }
}
