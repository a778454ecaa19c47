/*
 * Holds app-wide native ad state for many screens and provides loaders, a view binder and a sizer
 * for Google Mobile Ads native ads. Each placement keeps its own ad, in-flight flag and callback
 * in mutable fields on this singleton. A load function requests an ad only when its slot is empty
 * and not loading, and otherwise returns, logging in most of them. Premium users, and contexts
 * that fail the WebView check, get a failure callback with a reason code instead of a request.
 * Screens pass a loaded ad to populateNativeAd, which inflates the layout for an AdMediaType,
 * binds the assets and reports success as a Boolean, while applyNativeAdSize sizes the surrounding
 * views for the same type.
 */
package ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ads.core.PremiumBilling
import app.ads.core.isWebViewAvailable
import app.ads.core.logMessage
import app.ads.core.setHeightDp
import app.ads.core.setViewHeightRes
import app.ads.listener.TaggedHolder
import app.support.AppComponentHandler
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.admob_ads.FeatureOneNativeAdListener
import com.fenberia.penorama.liveearthmap.admob_ads.FeatureThreeNativeAdListener
import com.fenberia.penorama.liveearthmap.admob_ads.FullScreenNativeAdListener
import com.fenberia.penorama.liveearthmap.admob_ads.InnerNativeAdListener
import tracking.AdEventTracker
import app.ads.core.logAnalyticsEvent
import java.util.concurrent.CancellationException

/**
 * This is a singleton, so every slot below lives for the whole process and is shared by every
 * screen and listener that touches it. An ad left in a slot stays there until something sets the
 * field back to null.
 */
object NativeAdManager {

    /**
     * A placement's slot is its cached ad, a flag set while a request is in flight, and a callback
     * told of the outcome. The loaders below read the ad and the flag before requesting, so a
     * non-null ad or a true flag blocks a second request.
     */
    var fullScreenLoading = false
    var fullScreenNativeAd: NativeAd? = null
    var fullScreenCallback: NativeAdCallbacks? = null
    var secondaryCallback: NativeAdCallbacks? = null

    var languageAdLoading = false
    var languageNativeAd: NativeAd? = null
    var languageCallback: NativeAdCallbacks? = null

    var exitAdLoading = false
    var exitNativeAd: NativeAd? = null
    var innerCallback: NativeAdCallbacks? = null
    var innerNativeAd: NativeAd? = null
    var innerAdLoading = false

    var featureOneShown = false
    var featureOneLoading = false
    var featureOneNativeAd: NativeAd? = null
    var featureOneCallback: NativeAdCallbacks? = null
    var featureOneRequested = false

    var featureThreeLoading = false
    var featureThreeNativeAd: NativeAd? = null
    var featureThreeCallback: NativeAdCallbacks? = null
    var featureThreeRequested = false

    var adPreferences: TaggedHolder? = null

    // Slots of the other placements: each screen reads its own ad, loading flag and callback.
    var secondaryNativeAd: NativeAd? = null
    var isSecondaryAdLoading = false

    var featureTwoNativeAd: NativeAd? = null
    var isFeatureTwoLoading = false
    var featureTwoCallback: (() -> Unit)? = null
    var featureTwoFailedCallback: (() -> Unit)? = null
    var featureOneFailedCallback: (() -> Unit)? = null
    var featureOneExtraCallback: (() -> Unit)? = null

    var innerAdCallback: ((NativeAd) -> Unit)? = null
    var innerAdFailedCallback: (() -> Unit)? = null
    var innerFailedCallback: (() -> Unit)? = null

    var thirdAd: NativeAd? = null
    var isThirdLoading = false
    var thirdCallback: NativeAdCallbacks? = null

    var nationalParksNativeAd: NativeAd? = null
    var isNationalParksAdLoading = false
    var onNationalParksAdLoaded: (() -> Unit)? = null
    var pellaRoNativeAd: NativeAd? = null
    var isPellaRoAdLoading = false
    var onPellaRoAdLoaded: (() -> Unit)? = null
    var historicalNativeAd: NativeAd? = null
    var isHistoricalAdLoading = false
    var onHistoricalAdLoaded: (() -> Unit)? = null
    var museumsNativeAd: NativeAd? = null

    // The list ads fall back through three more ads in turn; each task waits for its ad.
    var loadedAd: NativeAd? = null
    var firstFallbackAd: NativeAd? = null
    var isFirstFallbackLoading = false
    var firstFallbackTask: Any? = null
    var secondFallbackAd: NativeAd? = null
    var isSecondFallbackLoading = false
    var secondFallbackTask: Any? = null
    var thirdFallbackAd: NativeAd? = null
    var isThirdFallbackLoading = false
    var thirdFallbackTask: Any? = null

    var homeNativeAd: NativeAd? = null
    var homeAdLoading = false
    var isHomeLoading = false
    var homeCallback: NativeAdCallbacks? = null
    var onHomeAdLoaded: Any? = null
    var onLanguageAdLoaded: Any? = null
    var backupAd: NativeAd? = null
    var backupAdLoading = false
    var onBackupAdLoaded: Any? = null
    var templateAd: NativeAd? = null
    var currencyAd: NativeAd? = null

    var nativeAd: NativeAd? = null
    var isNativeLoading = false
    var nativeCallback: (() -> Unit)? = null
    var nativeAdView: View? = null
    var isNativeShown = false
    var isNativeFailed = false
    var secondNativeAd: NativeAd? = null
    var isSecondShown = false
    var onboardingNativeAd: NativeAd? = null
    var isOnboardingLoading = false
    var onboardingCallback: NativeAdCallbacks? = null
    var onboardingAdView: View? = null
    var isLanguageShown = false
    var exitCallback: (() -> Unit)? = null

    // The exit dialog keeps the last request it made, to show its ad again.
    var isLoading = false
    var adListener: NativeAdCallbacks? = null
    var cachedAd: NativeAd? = null
    var cachedAdView: View? = null
    var cachedAdRequest: AdRequest? = null
    var cachedAdLoader: AdLoader? = null
    var cachedAdContainer: ViewGroup? = null
    var cachedAdActivity: Activity? = null

    // The template screen's slots, read and set through these functions.
    private var quitMainNativeAd: NativeAd? = null
    private var quitMainAdLoading = false
    private var quitMainAdCallback: (() -> Unit)? = null
    private var quitProcessingNativeAd: NativeAd? = null
    private var quitProcessingLoading = false
    private var quitProcessingCallback: (() -> Unit)? = null
    private var introNativeAd: NativeAd? = null
    private var introAdLoading = false
    private var introAdCallback: (() -> Unit)? = null
    private var mailAdCallback: (() -> Unit)? = null
    private var exitAfterSaveCallback: (() -> Unit)? = null

    /**
     * The private slots above are exposed only through these getters and callback setters, so
     * their ads and loading flags cannot be written from outside this object.
     */
    fun getQuitMainNativeAd() = quitMainNativeAd
    fun isQuitMainAdLoading() = quitMainAdLoading
    fun setQuitMainAdCallback(callback: (() -> Unit)?) { quitMainAdCallback = callback }
    fun getQuitProcessingNativeAd() = quitProcessingNativeAd
    fun isQuitProcessingLoading() = quitProcessingLoading
    fun setQuitProcessingCallback(callback: (() -> Unit)?) { quitProcessingCallback = callback }
    fun getIntroNativeAd() = introNativeAd
    fun isIntroAdLoading() = introAdLoading
    fun setIntroAdCallback(callback: (() -> Unit)?) { introAdCallback = callback }
    fun setExitAdCallback(callback: (() -> Unit)?) { exitCallback = callback }
    fun setMailAdCallback(callback: (() -> Unit)?) { mailAdCallback = callback }
    fun setExitAfterSaveCallback(callback: (() -> Unit)?) { exitAfterSaveCallback = callback }

    /** A NativeAdCallbacks told apart as loaded or failed. */
    interface Callback : NativeAdCallbacks {
        fun onLoaded(ad: NativeAd?)
        fun onFailed()
        /**
         * The error string is dropped, so onFailed cannot tell "PREMIUM" from
         * "WEBVIEW_UNSUPPORTED" or an SDK load error.
         */
        override fun onNativeAdLoaded(ad: NativeAd?) = onLoaded(ad)
        override fun onAdFailedToLoad(error: String) = onFailed()
    }

    /** Hears whether populateNativeAd bound the ad. */
    interface PopulateNativeCallback {
        fun onPopulated()
        fun onFailed()
    }

    /**
     * Preloads the full-screen placement. The ad arrives through the AppComponentHandler given to
     * forNativeAd, and the outcome through FullScreenNativeAdListener. This method only starts the
     * request, so its result shows up later in the fields and callbacks, not in a return value.
     */
    fun loadFeatureFullScreenAd(context: Context,adUnitId:String,screenName: String, activity: FragmentActivity) {
        // A stored ad or a true loading flag stops a duplicate request; e.g. a second call while
        // the first is still in flight only logs "already loaded or loading".
        if (fullScreenNativeAd == null && !fullScreenLoading) {
            // The premium and WebView checks come after the slot check, so a premium user with an
            // ad already cached gets no callback. When fullScreenCallback is null the refusal is
            // dropped silently.
            if (PremiumBilling.isPremium){
                fullScreenCallback?.onAdFailedToLoad("PREMIUM")
            }else {
                if (context.isWebViewAvailable()) {
                    Log.i("native_ad_log", "PreLoadNative: FeatureFullScreen Native Loading Native Ad with ID: $adUnitId")
                    // The flag is set before the loader is built, and nothing in this method
                    // clears it; while it stays true, further calls take the log-only branch. The
                    // premium and WebView branches leave it false, so a later call tests both
                    // conditions again.
                    fullScreenLoading = true
                    // ADCHOICES_TOP_RIGHT places the AdChoices badge in the top-right corner of
                    // the ad view.
                    var adLoader = AdLoader.Builder(context, adUnitId).forNativeAd(AppComponentHandler(21)).withAdListener(
                        FullScreenNativeAdListener(
                            context,
                            screenName,
                            activity
                        )
                    ).withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    ).build()
                    // The request event is logged before loadAd, so it counts attempts even when
                    // the load later fails; e.g. screenName "MapScreen" logs
                    // "mapscreen_native_requested".
                    logFirebaseEvent(context, screenName.lowercase() + "_native_requested")
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    fullScreenCallback?.onAdFailedToLoad("WEBVIEW_UNSUPPORTED")
                }
            }
        } else {
            Log.i("native_ad_log", "PreLoadNative: FeatureFullScreen Native ad is already loaded or loading")
        }
    }

    /**
     * This follows the same flow as loadFeatureFullScreenAd for the feature-one slot, with its own
     * listener and handler.
     */
    fun loadFeatureOneAd(context: Context,adUnitId:String,screenName: String, activity: FragmentActivity) {
        if (featureOneNativeAd == null && !featureOneLoading) {
            if (PremiumBilling.isPremium){
                featureOneCallback?.onAdFailedToLoad("PREMIUM")
            }else {
                if (context.isWebViewAvailable()) {
                    Log.i("native_ad_log", "PreLoadNative: FeatureOne Native Loading Native Ad with ID: $adUnitId")
                    featureOneLoading = true
                    var adLoader = AdLoader.Builder(context, adUnitId).forNativeAd(AppComponentHandler(23)).withAdListener(
                        FeatureOneNativeAdListener(
                            context,
                            screenName,
                            activity
                        )
                    ).withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    ).build()
                    logFirebaseEvent(context, screenName.lowercase() + "_native_requested")
                    // featureOneRequested records that a request was sent. Unlike
                    // featureOneLoading, no code here resets it.
                    featureOneRequested = true
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    featureOneCallback?.onAdFailedToLoad("WEBVIEW_UNSUPPORTED")
                }
            }
        } else {
            Log.i("native_ad_log", "PreLoadNative: FeatureOne Native ad is already loaded or loading")
        }
    }


    /**
     * This follows the same flow again for the feature-three slot, and featureThreeRequested is
     * likewise set once a request is sent.
     */
    fun loadFeatureThreeAd(context: Context,adUnitId:String,screenName: String, activity: FragmentActivity) {
        if (featureThreeNativeAd == null && !featureThreeLoading) {
            if (PremiumBilling.isPremium){
                featureThreeCallback?.onAdFailedToLoad("PREMIUM")
            }else {
                if (context.isWebViewAvailable()) {
                    Log.i("native_ad_log", "PreLoadNative: FeatureThree Native Loading Native Ad with ID: $adUnitId")
                    featureThreeLoading = true
                    var adLoader = AdLoader.Builder(context, adUnitId).forNativeAd(AppComponentHandler(20)).withAdListener(
                        FeatureThreeNativeAdListener(
                            context,
                            screenName,
                            activity
                        )
                    ).withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    ).build()
                    logFirebaseEvent(context, screenName.lowercase() + "_native_requested")
                    featureThreeRequested = true
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    featureThreeCallback?.onAdFailedToLoad("WEBVIEW_UNSUPPORTED")
                }
            }
        } else {
            Log.i("native_ad_log", "PreLoadNative: FeatureThree Native ad is already loaded or loading")
        }
    }

    /**
     * Same flow as loadFeatureOneAd, for the template screen's slot; a load runs nativeCallback.
     * A failure drops it, since the screen's callback asks for the ad again.
     */
    fun loadNativeAd(context: Context, adUnitId: String, screenName: String, activity: Activity) {
        // Unlike the loaders above, an occupied or busy slot returns without a log line, and no
        // failure reason is passed on.
        if (nativeAd == null && !isNativeLoading) {
            // Both refusals drop nativeCallback without calling it, so the waiting screen is never
            // called back in these cases, and isNativeLoading stays false for a later try.
            if (PremiumBilling.isPremium || !context.isWebViewAvailable()) {
                nativeCallback = null
            } else {
                isNativeLoading = true
                // The ad is stored as soon as the SDK hands it over, and the listener below
                // reports the outcome.
                val adLoader = AdLoader.Builder(context, adUnitId).forNativeAd { ad -> nativeAd = ad }.withAdListener(
                    object : AdListener() {
                        // On failure nativeAd is still null and the flag is cleared, so the next
                        // call to loadNativeAd sends a fresh request.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            isNativeLoading = false
                            nativeCallback = null
                        }

                        // The flag is cleared before the callback runs, so the callback sees the
                        // slot as idle with nativeAd already set.
                        override fun onAdLoaded() {
                            isNativeLoading = false
                            nativeCallback?.invoke()
                        }
                    }
                ).build()
                logFirebaseEvent(context, screenName.lowercase() + "_native_requested")
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Loads the inner placement's ad, with InnerNativeAdListener receiving the outcome and
     * innerCallback receiving the premium and WebView refusals.
     */
    fun loadInnerAd(context: Context,adUnitId:String,screenName: String, activity: Activity) {
        // The guard and the in-flight flag used here are exitNativeAd and exitAdLoading. A request
        // is therefore blocked while that slot holds an ad or is loading, and sending one marks
        // that slot as loading.
        if (exitNativeAd == null && !exitAdLoading) {
            if (PremiumBilling.isPremium){
                innerCallback?.onAdFailedToLoad("PREMIUM")
            }else {
                if (context.isWebViewAvailable()) {
                    Log.i("native_ad_log", "PreLoadNative: Inner Native Loading Native Ad with ID: $adUnitId")
                    exitAdLoading = true
                    var adLoader = AdLoader.Builder(context, adUnitId).forNativeAd(AppComponentHandler(19)).withAdListener(
                        InnerNativeAdListener(
                            context,
                            screenName,
                            activity
                        )
                    ).withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    ).build()
                    logFirebaseEvent(context, screenName.lowercase() + "_native_requested")
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    innerCallback?.onAdFailedToLoad("WEBVIEW_UNSUPPORTED")
                }
            }
        } else {
            Log.i("native_ad_log", "PreLoadNative: Inner Native ad is already loaded or loading")
        }
    }

    /**
     * Binds ad into a freshly inflated NativeAdView inside adMobNativeContainer and reports the
     * outcome once through adClosePressed: true after binding, and false when ad is null or any
     * step throws. Whatever adClosePressed returns is ignored.
     */
    fun populateNativeAd(
        context: Activity,
        ad: NativeAd?,
        nativeContainer: ConstraintLayout,
        adMobNativeContainer: FrameLayout,
        nativeAdSize: AdMediaType,
        ctaColor: String,
        adClosePressed: (Boolean) -> Any?
    ) {


        try {
            if (ad != null) {
                Log.d("native_ad_log", "Populate: $ad");
                // The shown event is tracked before any view work, so it is recorded even when
                // binding then fails.
                AdEventTracker.trackAdShown(context, "native_ad")
                // Containers name their loading label either loading_ad or nativeLoadingAd. The
                // first one found is hidden, and when neither exists nothing happens.
                val loadingView: TextView? = nativeContainer.findViewById(R.id.loading_ad)
                    ?: nativeContainer.findViewById(R.id.nativeLoadingAd)
                loadingView?.visibility = View.GONE

                val inflater = LayoutInflater.from(context)
                // The when covers every AdMediaType with no else, so a new type will not compile
                // until it is mapped to a layout. Inflating with a null parent drops the root's
                // layout params, so addView later gives the view the container's defaults. Each
                // cast throws ClassCastException if the layout's root is not a NativeAdView.
                val adView : NativeAdView = when (nativeAdSize) {
                    AdMediaType.WITHOUT_MEDIA -> inflater.inflate(R.layout.native_7b_design, null) as NativeAdView
                    AdMediaType.WITH_MEDIA_6A -> inflater.inflate(R.layout.admob_native_6_a, null) as NativeAdView
                    AdMediaType.WITHOUT_MEDIA_SMALL_3A -> inflater.inflate(
                        R.layout.admob_small_without_media_native_3_a,
                        null
                    ) as NativeAdView
                    AdMediaType.FULL_SCREEN_NATIVE -> inflater.inflate(R.layout.old_admob_native_full_screen, null) as NativeAdView
                }


                val ctaColorView = adView.findViewById<ImageFilterView>(R.id.call_to_action_bg)
                // A blank ctaColor keeps the layout's own background. "#1A73E8" sets the color,
                // but a value Color.parseColor rejects, e.g. "1A73E8" without its "#", throws
                // IllegalArgumentException, and the general catch then reports false and hides
                // nativeContainer.
                if (ctaColor.isNotBlank()) {
                    ctaColorView.setBackgroundColor(Color.parseColor(ctaColor))
                }

                // Old content is removed first so that repeated calls never stack ad views, and
                // the container is shown before the assets are bound.
                adMobNativeContainer.visibility = View.VISIBLE
                adMobNativeContainer.removeAllViews()
                adMobNativeContainer.addView(adView)

                // When the inflated layout has no ad_media view, mediaView is left unset.
                if (adView.findViewById<View>(R.id.ad_media) != null) {
                    adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
                }
                if (adView.findViewById<View>(R.id.ad_media) != null) {
                    val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
                    if(adView.mediaView!=null)
                    {
                        adView.mediaView = mediaView
                    }
                    else
                    {
                        mediaView.visibility = View.INVISIBLE
                    }
                }
                // These four views are looked up by id in every layout. A layout that lacks one
                // gets null, and that view's block below is skipped.
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)

                // isSelected is set because a TextView runs a marquee only while it is selected,
                // which lets a long headline scroll if the layout uses marquee ellipsizing.
                if (adView.headlineView != null) {
                    if(ad.headline==null)
                    {
                        (adView.headlineView as TextView).visibility = View.INVISIBLE
                    }
                    else
                    {
                        (adView.headlineView as TextView).text = ad.headline
                        (adView.headlineView as TextView).isSelected = true
                    }

                }

                // Missing body text leaves its view INVISIBLE, so its space is kept, while a
                // missing call to action or icon below uses GONE and frees the space.
                if (adView.bodyView != null) {
                    if (ad.body == null) {
                        adView.bodyView?.visibility = View.INVISIBLE
                    } else {
                        adView.bodyView?.visibility = View.VISIBLE
                        (adView.bodyView as TextView).text = ad.body
                    }
                }

                // Without a call to action, the colored background behind it is hidden too, so no
                // empty button shape remains.
                if (adView.callToActionView != null) {
                    if (ad.callToAction == null) {
                        adView.callToActionView?.visibility = View.GONE
                        ctaColorView.visibility = View.GONE
                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as TextView).text = ad.callToAction
                    }
                }

                // The icon view is filled from the ad's image drawable and is shown only when the
                // ad has an icon.
                if (adView.iconView != null) {
                    if (ad.icon == null) {
                        adView.iconView?.visibility = View.GONE
                    } else {
                        (adView.iconView as ImageView).setImageDrawable(
                            ad.icon?.drawable
                        )
                        adView.iconView?.visibility = View.VISIBLE
                    }
                }

                if (adView.priceView != null) {
                    if (ad.price == null) {
                        adView.priceView?.visibility = View.GONE
                    } else {
                        adView.priceView?.visibility = View.GONE
                        (adView.priceView as TextView).text = ad.price
                    }
                }

                if (adView.storeView != null) {
                    if (ad.store == null) {
                        adView.storeView?.visibility = View.GONE
                    } else {
                        adView.storeView?.visibility = View.GONE
                        (adView.storeView as TextView).text = ad.store
                    }
                }

                // starRating is a Double, and going through its string gives a Float; e.g. 4.5
                // becomes "4.5" and then 4.5f.
                if (adView.starRatingView != null) {
                    if (ad.starRating != null)
                        (adView.starRatingView as RatingBar).setRating(ad.starRating.toString().toFloat())
                    else {
                        (adView.starRatingView as RatingBar).visibility = View.INVISIBLE
                    }
                    adView.starRatingView?.visibility = View.GONE
                }

                if (adView.advertiserView != null) {
                    if (ad.advertiser != null) {
                        (adView.advertiserView as TextView).setText(ad.advertiser)
                    } else {
                        (adView.advertiserView as TextView).visibility = View.INVISIBLE
                    }
                    adView.advertiserView?.visibility = View.GONE
                }

                // The ad is attached last, after every asset view is assigned and filled, so the
                // NativeAdView holds its final set of asset views when it receives the ad.
                adView.setNativeAd(ad)
                adClosePressed.invoke(true)
            } else {
                // A null ad counts as a failure: the caller is told false, and the whole wrapper
                // is hidden instead of being left with a loading label.
                adClosePressed.invoke(false)
                nativeContainer.visibility = View.GONE
            }
        } catch (e: ClassCastException) {
            adClosePressed.invoke(false)
            Log.i("native_ad_log", "Ad Populate Failed $e")
            nativeContainer.visibility = View.GONE
        } catch (e: Exception) {
            adClosePressed.invoke(false)
            Log.i("native_ad_log", "Ad Populate Failed $e")
            nativeContainer.visibility = View.GONE
        }
    }

    /** populateNativeAd for callers that hear the result through a PopulateNativeCallback. */
    fun populateNativeAd(
        context: Activity,
        ad: NativeAd?,
        nativeContainer: ConstraintLayout,
        adMobNativeContainer: FrameLayout,
        nativeAdSize: AdMediaType,
        ctaColor: String,
        callback: PopulateNativeCallback
    ) = populateNativeAd(context, ad, nativeContainer, adMobNativeContainer, nativeAdSize, ctaColor) { bound ->
        if (bound) callback.onPopulated() else callback.onFailed()
    }

    /**
     * Logs an analytics event without letting a failure escape. CancellationException is rethrown
     * so that a cancelled coroutine or task still stops, and any other Throwable is reduced to a
     * logged message.
     */
    fun logFirebaseEvent(context: Context, eventName: String) {
        try {
            context.logAnalyticsEvent(eventName)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // localizedMessage can be null for an exception built without a message, and it is
            // passed on as it is.
            logMessage(e.localizedMessage)
        }
    }
    /**
     * Sizes the wrapper, the ad container and the border for each ad type. The border is slightly
     * taller than the wrapper, and the wrapper is taller than the container, e.g. WITHOUT_MEDIA
     * gives 135dp, 132dp and 125dp.
     */
    fun applyNativeAdSize(
        context: Context,
        nativeContainer: ConstraintLayout,
        adMobContainer: FrameLayout,
        nativeBorder: View,
        nativeAdSize: AdMediaType
    ) {
        when (nativeAdSize) {
            AdMediaType.WITHOUT_MEDIA -> {
                // WITHOUT_MEDIA is the only type sized with literal dp values.
                nativeContainer.setHeightDp(132f)
                adMobContainer.setHeightDp(125f)
                nativeBorder.setHeightDp(135f)
            }

            AdMediaType.WITH_MEDIA_6A -> {
                // The media and small layouts take their heights from dimension resources instead
                // of literals.
                nativeContainer.setViewHeightRes(context, R.dimen._222sdp)
                adMobContainer.setViewHeightRes(context, R.dimen._217sdp)
                nativeBorder.setViewHeightRes(context, R.dimen._224sdp)
            }

            AdMediaType.WITHOUT_MEDIA_SMALL_3A -> {
                nativeContainer.setViewHeightRes(context, R.dimen._75sdp)
                adMobContainer.setViewHeightRes(context, R.dimen._70sdp)
                nativeBorder.setViewHeightRes(context, R.dimen._77sdp)
            }

            // Full-screen layouts keep their own size
            AdMediaType.FULL_SCREEN_NATIVE -> {
                return
            }
        }
    }
}
