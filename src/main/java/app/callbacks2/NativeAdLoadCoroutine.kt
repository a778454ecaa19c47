/*
 * Preloads the native ads for the onboarding screens of a MainActivity, and holds flow-sharing and
 * place-saving helpers. invoke does nothing after the no-argument constructor, because
 * mainActivity stays null. preloadNativeAds runs two IO-dispatcher checks per screen, then reads
 * AdConfig modes before calling the loaders. loadLanguageNative guards on NativeAdManager's shared
 * loaded and loading state, so repeated calls send at most one language request. savePlace looks
 * the name up in the DAO, then either launches a background task and closes the sheet and
 * activity, or switches to the main thread.
 */
package app.callbacks2

import android.content.Context
import android.text.Editable
import android.util.Log
import android.widget.EditText
import ads.NativeAdManager
import app.bindings.btnSaveLocation as AdCallback
import analytics.AnalyticsLogger as ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.fenberia.penorama.liveearthmap.admob_ads.LanguageNativeAdListener
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import app.ads.core.AdConfig
import app.ads.core.isWebViewAvailable
import app.ads.core.logMessage
import app.ads.core.PremiumBilling
import app.onboarding.LanguageSupportChecker
import screens.OnboardingScreen
import app.support.AppComponentHandler
import app.database.schema.ActivityTaskContinuation

import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NativeAdLoadCoroutine() : suspend (CoroutineScope) -> Unit {
    /**
     * Null unless the two-argument constructor set it; invoke treats null as nothing to do.
     */
    private var mainActivity: MainActivity? = null

    /** The block that preloads the native ads of the start screens for mainActivity. */
    constructor(mainActivity: MainActivity, completion: Any?) : this() {
        this.mainActivity = mainActivity
    }

    override suspend fun invoke(scope: CoroutineScope) {
        mainActivity?.let { scope.preloadNativeAds(it) }
    }

    // Applies one sharing command: start collecting the source, do nothing, or reset the target to its initial value
    suspend fun forwardBoolean(command: kotlinx.coroutines.flow.SharingCommand, source: tp.h_2, target: tp.y0_2, value: Boolean) {
        // Ordinals follow the kotlinx SharingCommand order: 0 START, 1 STOP, 2
        // STOP_AND_RESET_REPLAY_CACHE. STOP leaves the target's current value in place.
        when (command.ordinal) {
            0 -> source.collect(target)
            1 -> Unit
            2 -> {
                if (value === tp.p0_2.a) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                target.g(null, value)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun collectWithMode(source: tp.h_2, target: tp.y0_2, mode: tp.k, value: Boolean) {
        if (mode == tp.s0_2.a) {
            source.collect(target)
        } else if (mode == tp.s0_2.b) {
            // Wait for the first subscriber before collecting
            val v = target.e()
            tp.p0_2.k(v, SubscriptionPredicate(2, 3, null))
            source.collect(target)
        } else {
            val v__ = target.e()
            val h: tp.h_2 = when (mode.a) {
                1 -> tp.k(0)
                else -> i7.g_2(tp.v0_2(v__, null))
            }
            // h is wrapped in tp.g_2 unless it already has one of the two accepted types.
            val h2 = if (h is tp.w0_2 || h is tp.g_2) h else tp.g_2(h)
            // Every command goes through forwardBoolean with the same source, target and value, so
            // a reset writes this value back.
            val action: suspend (kotlinx.coroutines.flow.SharingCommand) -> Unit = { command -> forwardBoolean(command, source, target, value) }
            // Handle only the latest command, cancelling the previous one
            tp.p0_2.f(up.k(ci.t0_2(action, null, 1), h2, EmptyCoroutineContext, -2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND), 0)
                .collect(up.p_2.a)
        }

    }

    private fun loadLanguageNative(context: Context, mainActivity: MainActivity) {
        mainActivity.logSimpleEvent("lang_native_req_send")
        val adUnitId = AdConfig.appOpenAdUnitId
        // A loaded ad or a load in flight goes to the else branch, so two calls in a row send only
        // one request.
        if (NativeAdManager.languageNativeAd == null && !NativeAdManager.languageAdLoading) {
            // Premium and missing-WebView cases report a reason string to languageCallback and
            // return before languageAdLoading is set, so a later call can still try.
            if (PremiumBilling.isPremium) {
                NativeAdManager.languageCallback?.onAdFailedToLoad("PREMIUM")
                return
            }
            if (!context.isWebViewAvailable()) {
                NativeAdManager.languageCallback?.onAdFailedToLoad("WEBVIEW_UNSUPPORTED")
                return
            }
            Log.i("native_ad_log", "PreLoadNative: LanguageNative Native Loading Native Ad with ID: $adUnitId")
            NativeAdManager.languageAdLoading = true
            val adLoader = AdLoader.Builder(context, adUnitId).forNativeAd(AppComponentHandler(24)).withAdListener(
                LanguageNativeAdListener(
                    context,
                    mainActivity
                )
            ).withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(
                NativeAdOptions.ADCHOICES_TOP_RIGHT).build()).build()
            // The key evaluates to "language_native_requested".
            val key2 = "${"language".lowercase()}_native_requested"
            // An analytics failure is logged and swallowed so the ad request still goes out.
            // Cancellation is rethrown so coroutine cancellation is not lost.
            try {
                ViewFinder.logEvent(context, key2)
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }
            // On the language path, featureOneShown is set to true before the request is sent.
            NativeAdManager.featureOneShown = true
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            Log.i("native_ad_log", "PreLoadNative: LanguageNative Native ad is already loaded or loading")
        }
    }

    suspend fun CoroutineScope.preloadNativeAds(mainActivity: MainActivity) {
        // Throws at once if the scope is already cancelled, before any check runs.
        coroutineContext.ensureActive()
        // The application context, not the activity, is passed to the loaders; a null context ends
        // the preload.
        val context = mainActivity.application.applicationContext ?: return
        // Both checks for a screen must return true; they run one after the other on IO, and the
        // second runs only if the first passes.
        if (withContext(Dispatchers.IO, LanguageSupportChecker(context, OnboardingScreen.LANGUAGE, null, 1))) {
            if (withContext(Dispatchers.IO, LanguageSupportChecker(context, OnboardingScreen.LANGUAGE, null, 0))) {
                val languageMode = AdConfig.langNative
                // Only mode values 1 and 2 request the ad; for example, langNative 0 skips it.
                if (languageMode == 1 || languageMode == 2) {
                    loadLanguageNative(context, mainActivity)
                }
            }
        }
        // The feature block runs whatever the language block decided.
        if (withContext(Dispatchers.IO, LanguageSupportChecker(context, OnboardingScreen.FEATURE, null, 1))) {
            if (withContext(Dispatchers.IO, LanguageSupportChecker(context, OnboardingScreen.FEATURE, null, 0))) {
                val featureOne = AdConfig.onboardingLanguageAd
                if (featureOne == 1 || featureOne == 2) {
                    mainActivity.logSimpleEvent("feature1_native_req_send")
                    NativeAdManager.loadFeatureOneAd(context, AdConfig.featureNative1Id, "feature1", mainActivity)
                }
                // The full-screen native depends only on preloadEnabled, not on a mode value.
                if (AdConfig.preloadEnabled) {
                    mainActivity.logSimpleEvent("full_native_req_send")
                    NativeAdManager.loadFeatureFullScreenAd(context, AdConfig.nativeFullscreenId, "full", mainActivity)
                }
                val featureThree = AdConfig.featureNative3
                if (featureThree == 1 || featureThree == 2) {
                    mainActivity.logSimpleEvent("feature3_native_req_send")
                    NativeAdManager.loadFeatureThreeAd(context, AdConfig.featureNative3Id, "feature3", mainActivity)
                }
            }
        }
    }

    suspend fun savePlace(findPinLocationActivity: FindPinLocationActivity, place: Editable, exitDialogBinding: AdCallback, bottomSheetDialog: BottomSheetDialog) {
        val placeString = place.toString()
        val placeDao = findPinLocationActivity.placeDatabase.placesDao()
        // An empty result means no stored place has this name yet.
        val placeList = placeDao.nameCheck(placeString)
        if (placeList.isEmpty()) {
            // The task runs in a new IO scope not tied to the activity, so it outlives finish. It
            // reads the edit text's current text rather than place.
            CoroutineScope(Dispatchers.IO).launch(block = ActivityTaskContinuation((exitDialogBinding.editTextLocName as EditText).text, findPinLocationActivity, null, 13))
            bottomSheetDialog.dismiss()
            findPinLocationActivity.finish()
        } else {
            // When the name already exists, the sheet stays open and work moves to the main thread
            // with the binding and activity.
            withContext(Dispatchers.Main, androidx.lifecycle.q_2(exitDialogBinding, findPinLocationActivity, null, 7))
        }
    }
}
