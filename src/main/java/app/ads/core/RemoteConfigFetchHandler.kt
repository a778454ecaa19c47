/*
 * Reads values from a ConfigReader and writes them into shared static state, acting as three Task
 * callbacks on one object. The SuccessContinuation `then` waits until both the config cache task
 * and the fetch cache task have finished, then continues on the reader's executor through t9_2.
 * The Continuation `then` takes the loading result, drops the cached config task and its file,
 * hands experiments to the experiment updater and rollout state to subscribers, and returns
 * whether loading succeeded. onComplete copies remote keys into AdConfig, CurrencyConverter and
 * CameraHelper, then calls AppUtils.listener last, after either a successful or a failed task.
 */
package app.ads.core

import abt.AbtException
import android.util.Log
import com.applovin.impl.t9_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.fenberia.penorama.liveearthmap.currencyConverter.CurrencyRate
import ads.revenue.CurrencyConverter
import app.helpers.CameraHelper
import mapping.RolloutsStateFactory
import org.json.JSONException
import remote.ConfigException
import remote.ConfigReader
import rollouts.SubscriberNotifier
import storage.ConfigContainer
import subscribers.RolloutsSubscriber
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Holds only the reader, so every callback reads from or writes through it and one instance can be
 * registered for all three Task stages.
 */
class RemoteConfigFetchHandler(
    val configReader: ConfigReader
) : OnCompleteListener<Boolean>, SuccessContinuation<Void?, Boolean>, Continuation<ConfigContainer, Boolean> {

    constructor(configReader: ConfigReader, host: AppUtils) : this(configReader)

    override fun onComplete(task: Task<Boolean>) {
        // The success path maps every remote key; the failure path still sets the four
        // CameraHelper flow fields from the reader before notifying, so the listener is called in
        // both outcomes.
        if (task.isSuccessful) {
            // Map remote values to local configuration
            AdConfig.interstitialRatio = configReader.getDouble("currency_threshold")
            AdConfig.bannerRatio = configReader.getDouble("currency_threshold1")
            AdConfig.rewardedRatio = configReader.getDouble("currency_threshold2")
            AdConfig.nativeRatio = configReader.getDouble("currency_threshold3")
            AdConfig.appOpenRatio = configReader.getDouble("currency_threshold4")
            // Double.toInt truncates toward zero, so a remote 2.9 becomes 2 and -1.5 becomes -1.
            AdConfig.adCountThreshold =
                configReader.getDouble("ad_count_threshold").toInt()

            // Parse currency JSON
            try {
                val jsonCurrencyRates = configReader.getString("currency_rates_json")
                CurrencyConverter.cachedRate = Gson().fromJson(jsonCurrencyRates, CurrencyRate::class.java)
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the generic catch so it is not swallowed as a
                // parse error.
                throw e
            } catch (e: Throwable) {
                // Any other failure, malformed JSON included, is only logged; cachedRate keeps
                // whatever it held before and the mapping below still runs.
                logMessage(e.localizedMessage)
            }
            Log.d(
                "REMOTE_TAG",
                "Config params updated: ${task.result}"
            )
            AdConfig.splashEnabled = configReader.getBoolean("app_open_ad")
            AdConfig.bannerEnabled = configReader.getBoolean("showPermissionScreenAd")
            // A non-positive value keeps the current capping time: 0 leaves it unchanged, 30
            // replaces it, and 3_000_000_000 wraps through Long.toInt to -1294967296 and is
            // rejected as well.
            AdConfig.appOpenCappingTime =
                configReader.getLong("appOpenCappingTime")
                    .toInt()
                    .takeIf { it > 0 } ?: AdConfig.appOpenCappingTime

            logDebug(
                configReader.getLong("feature_onboarding_screens").toInt(),
                "REMOTE_TAG",
                "feature_onboarding_screens selected"
            )
            logDebug(
                configReader.getLong("feature_onboarding_screens").toInt(),
                "REMOTE_TAG",
                "feature_onboarding_screens remote"
            )

            // Ad unit IDs
            AdConfig.admobAppOpenId =
                configReader.getString("admob_app_open")
            AdConfig.nativeEnabled = configReader.getBoolean("splash_inter_ad")
            AdConfig.appOpenEnabled = configReader.getBoolean("inner_inter_ad")
            AdConfig.showFeatureScreenInterstitial =
                configReader.getBoolean("show_feature_screen_interstitial")
            // Unlike appOpenCappingTime, no guard applies here, so 0 or a negative value is stored
            // as it is.
            AdConfig.interCapping =
                configReader.getLong("inter_capping").toInt()

            AdConfig.interstitialSplashId =
                configReader.getString("interstitial_splash")
            AdConfig.interstitialAppId =
                configReader.getString("interstitial_app")
            configReader.getString("interstitialPermissionAdID")
            configReader.getString("feature_interstitial_id")

            // These placement fields are Ints narrowed from Long with toInt, which keeps only the
            // low 32 bits of values outside Int range.
            AdConfig.langNative =
                configReader.getLong("lang_native").toInt()
            AdConfig.rewardedPriority =
                configReader.getLong("lang_native").toInt()
            AdConfig.homeNative =
                configReader.getLong("home_native").toInt()
            AdConfig.streetViewNative =
                configReader.getLong("street_view_native").toInt()
            AdConfig.innerStreetViewNative =
                configReader.getLong("inner_street_view_native").toInt()
            AdConfig.favStreetNative =
                configReader.getLong("fav_street_native").toInt()
            AdConfig.liveCamNative =
                configReader.getLong("live_cam_native").toInt()

            AdConfig.innerLiveCamNative =
                configReader.getLong("inner_live_cam_native").toInt()
            AdConfig.favLiveCamNative =
                configReader.getLong("fav_live_cam_native").toInt()
            AdConfig.clockNative =
                configReader.getLong("clock_native").toInt()
            AdConfig.currencyNative =
                configReader.getLong("currency_native").toInt()

            AdConfig.visitedPlaceNative =
                configReader.getLong("visited_place_native").toInt()
            AdConfig.famousPlaceNative =
                configReader.getLong("famous_place_native").toInt()
            AdConfig.famousMountainNative =
                configReader.getLong("famous_mountain_native").toInt()

            AdConfig.featureNative1 =
                configReader.getLong("feature_native_1").toInt()
            configReader.getLong("feature_native_2")
            AdConfig.featureNative3 =
                configReader.getLong("feature_native_3").toInt()
            AdConfig.pinLocationNative =
                configReader.getLong("pin_location_native").toInt()
            AdConfig.nearbyNative =
                configReader.getLong("nearby_native").toInt()
            AdConfig.navigationNative =
                configReader.getLong("navigation_native").toInt()

            AdConfig.showSelectTemplateNative =
                configReader.getLong("showSelectTemplateNative").toInt()
            AdConfig.showCustomizeStampNative =
                configReader.getLong("showCustomizeStampNative").toInt()
            AdConfig.showEditTemplateNative =
                configReader.getLong("showEditTemplateNative").toInt()
            AdConfig.showEditTemplateDiscardNative =
                configReader.getLong("showEditTemplateDiscardNative").toInt()
            AdConfig.showPinDetailNative =
                configReader.getLong("showPinDetailNative").toInt()
            AdConfig.showSavedImageDeleteDialogNative =
                configReader.getLong("showSavedImageDeleteDialogNative").toInt()
            AdConfig.showPreviewImageDeleteDialogNative =
                configReader.getLong("showPreviewImageDeleteDialogNative").toInt()

            AdConfig.preloadEnabled = configReader.getBoolean("full_screen_native")
            // Colour strings are stored exactly as returned; no format check happens here.
            AdConfig.accentColor = configReader.getString("native_cta_color")
            AdConfig.primaryColor = configReader.getString("nativeBorderColor")
            AdConfig.showNativeBorder =
                configReader.getBoolean("showNativeBorder")

            AdConfig.appOpenAdUnitId = configReader.getString("admob_native_language")
            AdConfig.admobNativeHomeId =
                configReader.getString("admob_native_home")
            AdConfig.admobNativeInnerId =
                configReader.getString("admob_native_inner")
            AdConfig.admobNativeExitId =
                configReader.getString("admob_native_exit")
            AdConfig.featureNative1Id =
                configReader.getString("feature_native_1_id")

            configReader.getString("feature_native_2_id")

            AdConfig.featureNative3Id =
                configReader.getString("feature_native_3_id")

            AdConfig.nativeFullscreenId =
                configReader.getString("native_fullscreen_id")
            AdConfig.adaptiveBannerSplashId =
                configReader.getString("adaptive_banner_splash")
            AdConfig.adaptiveBannerInnerId =
                configReader.getString("adaptive_banner_inner")
            AdConfig.exitBannerRectId =
                configReader.getString("exit_banner_rect")
            AdConfig.languageBannerId =
                configReader.getString("language_banner_id")

            AdConfig.splashBannerAd =
                configReader.getBoolean("splash_banner_ad")
            AdConfig.onboardingLanguageAd =
                configReader.getLong("onboarding_language_ad").toInt()
            AdConfig.exitAd =
                configReader.getLong("exit_ad").toInt()
            configReader.getLong("premium_screen_cross")
            configReader.getLong("premium_screen_show")
            AdConfig.adStatus = configReader.getString("language_screen")
            AdConfig.innerPremiumScreenType =
                configReader.getLong("inner_premium_screen_type").toInt()

            CameraHelper.errorMessage = configReader.getString("flowFirstRun")
            CameraHelper.lastUrl = configReader.getString("flowSecondRunAndOnwards")
            CameraHelper.currentMode = configReader.getLong("premiumCrossSetup").toInt()
            // loadingFlag becomes true on both branches, each time after the three flow fields
            // have been written.
            CameraHelper.loadingFlag = true

            logDebug(CameraHelper.errorMessage, "OnboardingFlowHelper", "flowFirstRun")
            logDebug(CameraHelper.lastUrl, "OnboardingFlowHelper", "flowSecondRunAndOnwards")
            AdConfig.consentRequired = configReader.getBoolean("can_show_in_app_rating")

            // Notify listener if any
            AppUtils.listener?.onRemoteFetched()
        } else {
            Log.d("REMOTE_TAG","Failed")
            // These values come straight from the reader even though the task failed, so they are
            // whatever the reader returns at this point.
            CameraHelper.errorMessage = configReader.getString("flowFirstRun")
            CameraHelper.lastUrl = configReader.getString("flowSecondRunAndOnwards")
            CameraHelper.currentMode = configReader.getLong("premiumCrossSetup").toInt()
            CameraHelper.loadingFlag = true
            AppUtils.listener?.onRemoteFetched()
        }
    }

    /**
     * Runs only after the preceding task succeeded; the returned Task<Boolean> completes once both
     * cache tasks have finished and t9_2 has run with the reader and both tasks.
     */
    override fun then(result: Void?): Task<Boolean> {
        // Combine two loader tasks; continue once both complete.
        val configTask = configReader.configCache.getTask()
        val fetchTask = configReader.fetchCache.getTask()
        val loaderTasks = listOf(configTask, fetchTask)
        // whenAllComplete succeeds even when an input task fails, so the continuation always runs
        // and receives configTask and fetchTask to inspect; it executes on configReader.executor.
        return Tasks.whenAllComplete(loaderTasks).continueWithTask(
            configReader.executor,
            t9_2(configReader, configTask, fetchTask, 22)
        )
    }

    /**
     * Returns false with no side effects when loading failed; otherwise it returns true, even when
     * the result is null or publishing throws one of the caught exceptions.
     */
    override fun then(loadingTasksTask: Task<ConfigContainer>): Boolean {
        // Handles activating loaded fetched config.
        if (!loadingTasksTask.isSuccessful) {
            return false
        }
        val configCache = configReader.configCache
        // Each write takes the lock of the object it changes; cachedTask becomes an already
        // completed task holding null, so later readers of it get an empty result.
        synchronized(configCache) { configCache.cachedTask = Tasks.forResult(null) }
        val fileStore = configCache.fileStore
        // Context.deleteFile returns false rather than throwing when the file is absent, and that
        // result is ignored.
        synchronized(fileStore) { fileStore.context.deleteFile(fileStore.fileName) }
        // Reading result is safe here because failure was handled above.
        val fetchedConfig = loadingTasksTask.result
        if (fetchedConfig != null) {
            val experiments = fetchedConfig.experiments
            // Experiments are pushed only when an updater exists; a JSON parse error is logged as
            // an error and an AbtException as a warning, and neither stops rollout publishing
            // below.
            configReader.experimentUpdater?.let {
                try {
                    it.updateExperiments(ConfigReader.parseExperiments(experiments))
                } catch (e: JSONException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Could not parse ABT experiments from the JSON response.",
                        e
                    )
                } catch (e: AbtException) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                }
            }
            val rolloutsStateSubscriptionsHandler = configReader.rolloutsStateSubscriptionsHandler
            try {
                // The state is built once and shared: one SubscriberNotifier per entry in the
                // subscriber set, each carrying this same rolloutsState.
                val rolloutsState =
                    (rolloutsStateSubscriptionsHandler.b as RolloutsStateFactory).create(fetchedConfig)
                for (subscriber in rolloutsStateSubscriptionsHandler.d as Set<RolloutsSubscriber>) {
                    (rolloutsStateSubscriptionsHandler.c as Executor)
                        .execute(SubscriberNotifier(subscriber, rolloutsState, 0))
                }
            } catch (e: ConfigException) {
                // A ConfigException while building the state or queuing notifiers is logged as a
                // warning, and notifiers queued before it are not withdrawn.
                Log.w(
                    "FirebaseRemoteConfig",
                    "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                    e
                )
            }
        } else {
            // A successful task with a null container skips experiments and rollouts but still
            // returns true.
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
        }
        return true
    }
}
