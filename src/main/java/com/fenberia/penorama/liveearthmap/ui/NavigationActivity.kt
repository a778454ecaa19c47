/*
 * Collects a start point and a destination, typed or spoken, plus a travel mode, and opens the
 * route in the Google Maps app through a directions URL. On creation it also fills a native ad
 * slot and a banner slot for non-premium users. It reuses ads already held by NativeAdManager and
 * AdManager, or registers callbacks and asks them to load, with results routed into showNativeAd,
 * loadAd, hideAdLayout or hideBanner. All speech input shares one launcher: startSpeechRecognition
 * stores the target field's callback in speechResultCallback, and the launcher's result goes to
 * whichever callback was stored last. The mode cards write travelMode, and openGoogleMaps reads it
 * when the route button is pressed.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.hasNetworkConnection
import app.ads.core.isActivityAlive
import app.ads.core.isNetworkAvailable
import app.ads.core.logAnalyticsEvent
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.databinding.NavigationBinding
import app.databinding.SharedPrefUtils
import app.util.CoordinateFormatter
import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import ads.NativeAdCallbacks
import com.google.android.material.card.MaterialCardView
import com.fenberia.penorama.liveearthmap.R
import java.util.concurrent.CancellationException

class NavigationActivity : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; every listener, callback and helper below reads it, so
     * none of them may run before onCreate.
     */
    lateinit var binding: NavigationBinding
    /**
     * Reset to false in onCreate and checked before the native slot is prepared; while it is true,
     * the native block falls through and hides the ad layout.
     */
    var isNativeAdShown = false
    /**
     * When true, the native block only makes adLayout visible and returns without sizing or
     * loading a native ad.
     */
    var isBannerShown = false
    /**
     * Chosen from AdConfig.navigationNative in onCreate and passed to both applyNativeAdSize and
     * populateNativeAd, so the slot is sized for the same layout the ad is bound into.
     */
    var mediaType = AdMediaType.WITHOUT_MEDIA
    /**
     * Holds the travelmode value for the Maps URL; it starts as driving, and the mode cards set it
     * to one of the four values that openGoogleMaps accepts.
     */
    var travelMode = "driving"

    /**
     * A single slot shared by every speech trigger, so a result always goes to the field whose
     * trigger was tapped most recently.
     */
    var speechResultCallback: ((String) -> Unit)? = null

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val spokenText = result.data
            ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            ?.firstOrNull()
            ?.trim()

        // Only the first recognition hypothesis is used, trimmed; a cancelled attempt (no data) or
        // a blank result leaves the field untouched.
        if (!spokenText.isNullOrEmpty()) {
            speechResultCallback?.invoke(spokenText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NavigationBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        logAnalyticsEvent("navigation_on_create")

        // These fields are reset on every creation, so the native block below always starts from a
        // clean state.
        isBannerShown = false
        isNativeAdShown = false
        mediaType = AdMediaType.WITHOUT_MEDIA

        // Native ad is only set up for non-premium users on a Wi-Fi, cellular or ethernet network
        run nativeAd@{
            if (!PremiumBilling.isPremium) {
                // Only an active network with Wi-Fi, cellular or ethernet transport gets past
                // here; no active network or any other transport ends at the line that hides
                // adLayout.
                val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    ) {
                        // Only values 1 and 2 enable the slot: 1 gives WITHOUT_MEDIA and 2 gives
                        // WITH_MEDIA_6A, while any other value, such as 0, falls through and hides
                        // adLayout.
                        val type = AdConfig.navigationNative
                        if ((type == 1 || type == 2) && !isNativeAdShown) {
                            mediaType = if (type == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                            if (isBannerShown) {
                                binding.adLayout.visibility = View.VISIBLE
                                return@nativeAd
                            }
                            // The slot is sized before the border and loading views are shown, and
                            // requestLayout makes the new size take effect on the next pass.
                            NativeAdManager.applyNativeAdSize(
                                this, binding.nativeContainer, binding.admobNativeContainer, binding.nativeBorder, mediaType
                            )
                            binding.root.requestLayout()
                            binding.nativeBorder.apply {
                                if (AdConfig.showNativeBorder) {
                                    // The configured primary colour tints the border only when it
                                    // is non-blank; otherwise the border keeps its layout tint.
                                    if (AdConfig.primaryColor.isNotBlank())
                                        backgroundTintList = ColorStateList.valueOf(Color.parseColor(AdConfig.primaryColor))
                                    visibility = View.VISIBLE
                                } else visibility = View.GONE
                            }
                            // A CancellationException is rethrown so cancellation still
                            // propagates, while any other failure is only logged and the slot
                            // setup carries on.
                            try {
                                binding.admobNativeContainer.removeAllViews()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                logMessage(e.localizedMessage)
                            }
                            binding.nativeContainer.visibility = View.VISIBLE
                            binding.nativeLoadingAd.visibility = View.VISIBLE
                            binding.adLayout.visibility = View.VISIBLE
                            // Every slot callback and adPreferences on the shared NativeAdManager
                            // is cleared, so no callback registered earlier fires; at most one is
                            // set again below.
                            NativeAdManager.innerCallback = null
                            NativeAdManager.adPreferences = null
                            NativeAdManager.featureOneCallback = null
                            NativeAdManager.secondaryCallback = null
                            NativeAdManager.featureThreeCallback = null
                            NativeAdManager.fullScreenCallback = null
                            NativeAdManager.languageCallback = null

                            // Sources are tried in a fixed order, checking each one's in-flight
                            // load before its cached ad. For example, if featureOne is still
                            // loading, this waits for it even when featureThreeNativeAd is already
                            // cached. A waited-for load that fails (null ad) falls back to loadAd,
                            // and so does the case where no source has anything.
                            when {
                                NativeAdManager.featureOneLoading -> {
                                    NativeAdManager.featureOneCallback = nativeAdCallback { _, ad ->
                                        if (ad != null) showNativeAd(ad) else loadAd()
                                    }
                                }
                                NativeAdManager.featureOneNativeAd != null -> {
                                    showNativeAd(NativeAdManager.featureOneNativeAd!!)
                                }
                                NativeAdManager.featureThreeLoading -> {
                                    NativeAdManager.featureThreeCallback = nativeAdCallback { _, ad ->
                                        if (ad != null) showNativeAd(ad) else loadAd()
                                    }
                                }
                                NativeAdManager.featureThreeNativeAd != null -> {
                                    showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                                }
                                NativeAdManager.fullScreenLoading -> {
                                    NativeAdManager.fullScreenCallback = nativeAdCallback { _, ad ->
                                        if (ad != null) showNativeAd(ad) else loadAd()
                                    }
                                }
                                NativeAdManager.fullScreenNativeAd != null -> {
                                    showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                                }
                                NativeAdManager.languageAdLoading -> {
                                    NativeAdManager.languageCallback = nativeAdCallback { _, ad ->
                                        if (ad != null) showNativeAd(ad) else loadAd()
                                    }
                                }
                                NativeAdManager.languageNativeAd != null -> {
                                    showNativeAd(NativeAdManager.languageNativeAd!!)
                                }
                                else -> {
                                    loadAd()
                                }
                            }
                            // This return skips the line below, which hides adLayout; that line is
                            // reached only by premium users, unsuitable networks, a config other
                            // than 1 or 2, or an ad already marked as shown.
                            return@nativeAd
                        }
                    }
                }
            }
            binding.adLayout.visibility = View.GONE
        }

        // A tap on either field also starts speech input, and its result replaces that field's
        // whole text.
        binding.edTxtStartingLoc.setOnClickListener { startSpeechRecognition { spokenText -> binding.edTxtStartingLoc.setText(spokenText) } }
        // The watcher bodies are empty, so edits trigger nothing here.
        binding.edTxtStartingLoc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.edTxtDestinationLoc.setOnClickListener { startSpeechRecognition { spokenText -> binding.edTxtDestinationLoc.setText(spokenText) } }
        binding.edTxtDestinationLoc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.backBtn.setOnClickListener { finish() }

        // Each card click sets travelMode, styles that card as selected and styles the other three
        // as unselected, so exactly one card looks selected after any click; before the first
        // click, the layout's own styling applies.
        with(binding) {
            cardDriving.setOnClickListener {
                travelMode = "driving"
                applySelectedMode(cardDriving, constraintDriving, iconDriving, textDriving)
                applyUnselectedMode(cardWalking, constraintWalking, iconWalking, textWalking)
                applyUnselectedMode(cardCycling, constraintCycling, iconCycling, textCycling)
                applyUnselectedMode(cardTransit, constraintTransit, iconTransit, textTransit)
            }
            cardWalking.setOnClickListener {
                travelMode = "walking"
                applySelectedMode(cardWalking, constraintWalking, iconWalking, textWalking)
                applyUnselectedMode(cardDriving, constraintDriving, iconDriving, textDriving)
                applyUnselectedMode(cardCycling, constraintCycling, iconCycling, textCycling)
                applyUnselectedMode(cardTransit, constraintTransit, iconTransit, textTransit)
            }
            cardCycling.setOnClickListener {
                // The Maps directions URL uses bicycling, not cycling, as its cycling mode value.
                travelMode = "bicycling"
                applySelectedMode(cardCycling, constraintCycling, iconCycling, textCycling)
                applyUnselectedMode(cardDriving, constraintDriving, iconDriving, textDriving)
                applyUnselectedMode(cardWalking, constraintWalking, iconWalking, textWalking)
                applyUnselectedMode(cardTransit, constraintTransit, iconTransit, textTransit)
            }
            cardTransit.setOnClickListener {
                travelMode = "transit"
                applySelectedMode(cardTransit, constraintTransit, iconTransit, textTransit)
                applyUnselectedMode(cardDriving, constraintDriving, iconDriving, textDriving)
                applyUnselectedMode(cardWalking, constraintWalking, iconWalking, textWalking)
                applyUnselectedMode(cardCycling, constraintCycling, iconCycling, textCycling)
            }
        }

        binding.btnFindRoute.setOnClickListener { openGoogleMaps() }
        // The mic buttons feed the same fields as tapping the fields directly.
        binding.voiceStart.setOnClickListener { startSpeechRecognition { spokenText -> binding.edTxtStartingLoc.setText(spokenText) } }
        binding.voiceDest.setOnClickListener { startSpeechRecognition { spokenText -> binding.edTxtDestinationLoc.setText(spokenText) } }

        // Offline or premium users get the banner area hidden; otherwise a shared banner view is
        // reused or a new one is loaded.
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val adContainer: ViewGroup = binding.adBannerFrame
            if (AdManager.adView == null) {
                // The callback is registered before loadBanner so the result is not missed; a null
                // view hides the banner area.
                AdManager.bannerCallback = AdManager.Callback { bannerView ->
                    if (bannerView != null) {
                        adContainer.removeAllViews()
                        adContainer.addView(bannerView)
                        binding.bannerLoadingAd.setGone()
                    } else hideBanner()
                }
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.bannerLoadingAd.setVisible()
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            } else {
                adContainer.setVisible(); binding.bannerLoadingAd.setGone(); binding.bannerContainer.setVisible(); binding.adBannerFrame.setVisible()
                try {
                    val bannerView = AdManager.adView
                    if (bannerView != null) {
                        // The shared banner view may still be attached to a previous container,
                        // and a view that has a parent cannot be added elsewhere, so it is
                        // detached first.
                        val parent = bannerView.parent as? ViewGroup
                        parent?.removeView(bannerView)
                        adContainer.removeAllViews()
                        adContainer.addView(bannerView)
                    } else hideBanner()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else hideBanner()
    }

    /**
     * A cached inner ad is shown at once. Otherwise a callback is registered and a load starts
     * only if none is already running, so a load already in progress delivers to this new callback
     * instead of starting a second request. A failed load hides the ad layout.
     */
    fun loadAd() {
        val preFetchedAd = NativeAdManager.innerNativeAd
        if (preFetchedAd != null) {
            showNativeAd(preFetchedAd)
            return
        }

        // Guards against callbacks that arrive after the activity has finished or been destroyed.
        if (!this.isActivityAlive()) return
        NativeAdManager.innerCallback = nativeAdCallback { _, ad ->
            if (ad != null) {
                showNativeAd(ad)
            } else hideAdLayout()
        }
        if (!NativeAdManager.innerAdLoading) NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "Navigation", this@NavigationActivity)
    }

    /**
     * Hides only the native ad area and leaves the banner untouched.
     */
    fun hideAdLayout() {
        if (!this.isActivityAlive()) return
        binding.adLayout.visibility = View.GONE
    }

    /**
     * populateNativeAd reports whether the ad could be bound; false hides the whole ad layout, so
     * no empty slot stays on screen.
     */
    fun showNativeAd(ad: NativeAd) {
        if (!this.isActivityAlive()) return
        NativeAdManager.populateNativeAd(this, ad, binding.nativeContainer, binding.admobNativeContainer, mediaType, AdConfig.accentColor) { bound ->
            if (!bound) hideAdLayout()
        }
    }

    /**
     * Only hides the banner views; AdManager's view and callback are left as they are.
     */
    fun hideBanner() {
        binding.bannerContainer.setGone(); binding.bannerLoadingAd.setGone()
        binding.adBannerFrame.visibility = View.GONE
    }

    /**
     * Sets only tints and backgrounds, so the stroke and radius keep whatever the layout or
     * applyUnselectedMode last set.
     */
    fun applySelectedMode(card: MaterialCardView, container: ConstraintLayout, icon: ImageView, text: TextView) {
        card.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.blue)))
        container.setBackgroundColor(getColor(R.color.blue))
        icon.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
        text.setTextColor(getColor(R.color.white))
    }

    /**
     * Resets the stroke, radius and card background along with the colours, so a card that was
     * selected returns fully to its idle look.
     */
    fun applyUnselectedMode(card: MaterialCardView, container: ConstraintLayout, icon: ImageView, text: TextView) {
        card.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.transparent)))
        card.setCardBackgroundColor(getColor(R.color.white))
        card.strokeWidth = resources.getDimensionPixelSize(R.dimen._1sdp)
        card.radius = resources.getDimension(R.dimen._15sdp)
        card.strokeColor = getColor(R.color.blue_light)
        container.setBackgroundColor(getColor(R.color.white))
        icon.imageTintList = ColorStateList.valueOf(getColor(R.color.feedback_text))
        text.setTextColor(getColor(R.color.feedback_text))
    }

    /**
     * The callback is stored before launching, so the result can reach it. The recognition
     * language comes from the saved app language, resolved through CoordinateFormatter and turned
     * into a BCP 47 tag. If the launch throws, for example when no recognizer is installed, a
     * toast is shown and the stored callback simply never fires.
     */
    fun startSpeechRecognition(callback: (String) -> Unit) {
        speechResultCallback = callback
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        val sharedPrefUtils = SharedPrefUtils(this)
        val localeTag = CoordinateFormatter.toLocale(CoordinateFormatter.resolveLanguage(sharedPrefUtils.getSavedLanguage())).toLanguageTag()
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeTag)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.hint_speak_query))
        try {
            speechLauncher.launch(intent)
        } catch (_: Exception) {
            Toast.makeText(this, getString(R.string.error_speech_not_supported), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Without a connection, only a toast is shown.
     */
    fun openGoogleMaps() {
        if (!this.hasNetworkConnection()) {
            Toast.makeText(
                this,
                resources.getString(R.string.connect_with_internet),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        try {
            val origin = binding.edTxtStartingLoc.text.toString().trim()
            val destination = binding.edTxtDestinationLoc.text.toString().trim()

            // Each field is trimmed and percent-encoded before being placed in the query; for
            // example, New York becomes New%20York. Empty fields are passed on as empty
            // parameters.
            val encodedOrigin = Uri.encode(origin)
            val encodedDestination = Uri.encode(destination)
            val mode = travelMode.lowercase()

            val validModes = listOf(
                "driving",
                "walking",
                "bicycling",
                "transit"
            )

            // The cards only ever set one of these four values, so this check rejects only values
            // set some other way.
            if (mode !in validModes) {

                Toast.makeText(
                    this,
                    getString(R.string.error_invalid_travel_mode),
                    Toast.LENGTH_SHORT
                ).show()

                return
            }

            val mapsUri =
                "https://www.google.com/maps/dir/" +
                        "?api=1&origin=$encodedOrigin" +
                        "&destination=$encodedDestination" +
                        "&travelmode=$mode"

            // setPackage limits the intent to the Google Maps app, and resolveActivity returns
            // null when no matching activity is found, which leads to the toast.
            val intent = Intent(Intent.ACTION_VIEW, mapsUri.toUri()).apply {
                setPackage("com.google.android.apps.maps")
            }

            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.error_maps_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } catch (e: Exception) {
            // Any exception thrown while building or starting the Maps intent opens the Maps
            // listing on the Play Store instead.
            e.printStackTrace()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=com.google.android.apps.maps".toUri()
                )
            )
        }
    }

    companion object {
        /**
         * Not used anywhere in this class.
         */
        const val VIEW_ID_NONE = 0
        /**
         * Takes the window token from the focused view, or from a new unattached view when nothing
         * has focus, so there is always a view to ask for one.
         */
        fun hideKeyboard(activity: Activity) {
            (activity.currentFocus ?: View(activity)).also {
                (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }
}

/** A native-ad slot's callback from a block that gets the failure (null on load) and the ad. */
private fun nativeAdCallback(block: (String?, NativeAd?) -> Unit) = object : NativeAdCallbacks {
    // Every callback built in this class ignores the error string and branches only on whether the
    // ad is null.
    override fun onNativeAdLoaded(ad: NativeAd?) = block(null, ad)
    override fun onAdFailedToLoad(error: String) = block(error, null)
}
