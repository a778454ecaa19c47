/*
 * Bundles several unrelated callback roles into one class, with the constructor fixing a kind that
 * decides how the two untyped slots target and extra are read. The native-ad callbacks branch on
 * kind to pick a view holder type and its adapter. Every other method ignores kind and just casts
 * target and extra, so it only works on an instance built for that role: publishCameraState needs
 * the CameraRegistry constructor, the capture methods the CameraCaptureSession one, onFailure and
 * onSuccess the binding one, and parseRollouts, onComplete and collect the general three-argument
 * one. Apart from these two slots, the only shared state is the global NativeAdManager fields that
 * the ad callbacks read and write.
 */
package app.ads.coroutine

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.util.Log
import androidx.lifecycle.MutableLiveData
import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.callbacks.CaptureCallbackAdapter
import app.gallery.AdViewHolder
import app.gallery.InlineAdViewHolder
import app.gallery.MainAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.OptionsAdapter
import app.gallery.PlacesAdViewHolder
import app.gallery.PlacesAdapter
import app.gallery.StreetAdapter
import app.media2.CallbackAdapter
import app.media2.NodeInput
import app.media2.NodeOutput
import app.pending.AdBindingCallback
import binding.ActivityPremiumBlackBinding
import camera.CaptureConfig
import camerainternal.CameraInfoHolder
import camerainternal.CameraRegistry
import camerainternal.CameraState
import camerastate.CameraError
import camerastate.PublicCameraState
import executors.CaptureExecutor
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import configcache.ConfigCache
import configcache.ConfigFetchResult
import configerror.RolloutException
import executors.ExecutorHolder
import formatting.CoordinateFormatter
import futures.ConnectionCallbacks
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import processing.NodeConsumer
import rollout.RolloutAssignment
import rollout.RolloutBuilder
import rollout.RolloutsDefaults
import rollout.RolloutsState
import tasks.TaskQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

class MultiHandler : AsyncFlow, ConnectionCallbacks, NativeAdCallbacks, OnCompleteListener<Any?> {
    // Selects which of the combined roles this instance plays; target and extra depend on it.
    val kind: Int
    /**
     * Untyped slots whose meaning depends on kind. Both are mutable, so the no-argument
     * constructor leaves them null for a caller to fill later, and a method whose cast meets a
     * null or a value of another type fails at that cast.
     */
    var target: Any? = null
    var extra: Any? = null

    constructor() {
        // Kind 11 falls to the else branches of the ad callbacks, which expect an AdViewHolder in
        // target and, in onNativeAdLoaded, a PlacesAdapter in extra.
        kind = 11
    }

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * The binding goes to extra and the NodeInput to target, which is where onSuccess and
     * onFailure look for them.
     */
    constructor(binding: ActivityPremiumBlackBinding, input: NodeInput) {
        kind = 1
        extra = binding
        target = input
    }

    constructor(registry: CameraRegistry) {
        kind = 8
        target = registry
        val cameraStates = MutableLiveData<Any?>()
        extra = cameraStates
        // postValue hands the value to the main thread for later delivery, so until then the
        // LiveData value may still be null, and an early publishCameraState call compares against
        // that.
        cameraStates.postValue(PublicCameraState(5, null))
    }

    constructor(buffer: ExecutorHolder, executor: Executor, handler: ScheduledExecutorService) {
        kind = 10
        target = executor
        extra = handler
    }

    /**
     * The session may be null here, but the capture methods cast target to a non-null
     * CameraCaptureSession, so they fail for an instance built with null.
     */
    constructor(callback: CameraCaptureSession?, capture: CaptureConfig) {
        kind = 9
        target = callback
        extra = capture
    }

    /**
     * Kind picks the pair that is cast: 2 is MountainsAdViewHolder with PlacesAdapter, 3 is
     * PlacesAdViewHolder with PlacesAdapter, 4 is InlineAdViewHolder with OptionsAdapter, 5 is
     * MainAdViewHolder with StreetAdapter, and any other kind is AdViewHolder with PlacesAdapter.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (kind) {
            2 -> {
                val holder = target as MountainsAdViewHolder
                super.onNativeAdLoaded(nativeAd)
                // The nativeAd argument only reaches super. In every branch the ad that is stored
                // on the adapter and shown is read from NativeAdManager.featureThreeNativeAd, so
                // if that field is null the holder hides its ad even though this callback reported
                // a load.
                val ad2: NativeAd? = NativeAdManager.featureThreeNativeAd
                if (ad2 != null) {
                    (extra as PlacesAdapter).nativeAd = ad2
                    holder.showNativeAd(ad2)
                    return
                }
                // With no stored ad, the ad area is hidden and a holder flag is set: adDisplayed
                // for kinds 2 and 3, isCancelled for 4, adBound for 5 and adRequested otherwise.
                holder.hideAd()
                holder.adDisplayed = true
            }
            3 -> {
                val holder = target as PlacesAdViewHolder
                super.onNativeAdLoaded(nativeAd)
                val ad3: NativeAd? = NativeAdManager.featureThreeNativeAd
                if (ad3 != null) {
                    (extra as PlacesAdapter).nativeAd = ad3
                    holder.showNativeAd(ad3)
                    return
                }
                holder.hideAd()
                holder.adDisplayed = true
            }
            4 -> {
                val holder = target as InlineAdViewHolder
                super.onNativeAdLoaded(nativeAd)
                val ad4: NativeAd? = NativeAdManager.featureThreeNativeAd
                if (ad4 != null) {
                    (extra as OptionsAdapter).nativeAd = ad4
                    holder.showNativeAd(ad4)
                    return
                }
                holder.hideAd()
                holder.isCancelled = true
            }
            5 -> {
                val holder = target as MainAdViewHolder
                super.onNativeAdLoaded(nativeAd)
                val ad5: NativeAd? = NativeAdManager.featureThreeNativeAd
                if (ad5 != null) {
                    (extra as StreetAdapter).nativeAd = ad5
                    holder.bindNativeAd(ad5)
                    return
                }
                holder.hideAdLayout()
                holder.adBound = true
            }
            else -> {
                val adViewHolder: AdViewHolder = target as AdViewHolder
                super.onNativeAdLoaded(nativeAd)
                val ad: NativeAd? = NativeAdManager.featureThreeNativeAd
                if (ad != null) {
                    (extra as PlacesAdapter).nativeAd = ad
                    adViewHolder.showAd(ad)
                    return
                }
                adViewHolder.hideAdLayout()
                adViewHolder.adRequested = true
            }
        }
    }

    /**
     * Only a CancellationException from a node whose targetType is 2 counts as expected and is
     * logged at debug. Any other exception, or the same exception for another target type, is
     * logged as an error, with the target described by CoordinateFormatter.
     */
    override fun onFailure(exception: Throwable) {
        val node: NodeInput = target as NodeInput
        if (node.targetType != 2 || exception !is CancellationException) {
            Logger.error("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + CoordinateFormatter.describe(node.targetType), exception)
        } else {
            Logger.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
        }
    }

    /**
     * Runs on any completion of the task, whether success, failure or cancellation, and ignores
     * its result. It only drops the matching TaskCompletionSource from the queue's pending set
     * while holding queue.lock, so other code touching pendingSources must hold the same lock to
     * stay ordered with this removal.
     */
    override fun onComplete(task: Task<Any?>) {
        val queue = target as TaskQueue
        val cancellation = extra as TaskCompletionSource<*>
        synchronized(queue.lock) {
            queue.pendingSources.remove(cancellation)
        }
    }

    /**
     * Turns each entry of rolloutMetadata into a RolloutAssignment stamped with the fetch's
     * timestampMillis and returns them as a RolloutsState. An empty array gives an empty state.
     * Any JSONException, such as a missing rolloutId, variantId or affectedParameterKeys field, is
     * rethrown wrapped in RolloutException, while the explicit NullPointerExceptions below are not
     * caught by that handler.
     */
    @Throws(RolloutException::class)
    fun parseRollouts(rolloutsMetadata: ConfigFetchResult): RolloutsState {
        val rolloutMetadata: JSONArray = rolloutsMetadata.rolloutMetadata
        val rolloutAssignmentsTimestamp: Long = rolloutsMetadata.timestampMillis
        val rollouts = HashSet<RolloutAssignment>()
        try {
            for (i in 0 until rolloutMetadata.length()) {
                val jsonObject = rolloutMetadata.getJSONObject(i)
                val rolloutId: String? = jsonObject.getString("rolloutId")
                val affectedParameterKeys: JSONArray = jsonObject.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys." + "Only the first key will be included in RolloutsState. rolloutId: %s," + " affectedParameterKeys: %s", rolloutId, affectedParameterKeys))
                }
                // Example: keys ["a","b"] log the warning and give parameterKey "a". The value is
                // then the active cache's configs entry for "a" if present, else the default
                // cache's entry, else an empty string.
                val parameterKey: String? = affectedParameterKeys.optString(0, "")
                // current() may return null, and a key absent from configs throws JSONException.
                // Both are turned into null here so the lookup falls through to the default cache
                // instead of aborting the whole parse.
                val activeParameterKeyValues = (target as ConfigCache).current()?.let {
                    try {
                        it.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                }
                // The default cache is only consulted when the active one has no value.
                val parameterDefaultValue: String = activeParameterKeyValues ?: (extra as ConfigCache).current()?.let {
                    try {
                        it.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } ?: ""
                RolloutsDefaults.value
                val builder = RolloutBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId: String? = jsonObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterDefaultValue
                builder.assignmentTimestamp = rolloutAssignmentsTimestamp
                // The flag is OR-ed in rather than assigned, so any bits the builder already holds
                // are kept.
                builder.setFlags = builder.setFlags or 1
                // rollouts is a HashSet, so assignments that compare equal end up as a single
                // entry.
                rollouts.add(builder.build())
            }
            return RolloutsState(rollouts)
        } catch (e: JSONException) {
            throw RolloutException("Exception parsing rollouts metadata to create RolloutsState.", e)
        }
    }

    /**
     * Forwards the NodeOutput unchanged to the binding's consumer, after casting that consumer to
     * NodeConsumer.
     */
    override fun onSuccess(result: Any?) {
        val output = result as NodeOutput
        ((extra as ActivityPremiumBlackBinding).consumer as NodeConsumer).accept(output)
    }

    override fun onAdFailedToLoad(error: String) {
        // The fallback order is: wait for a full-screen ad still loading, use a loaded full-screen
        // ad, wait for a language ad still loading, use a loaded language ad, and finally
        // loadAd(). Each wait assigns a single manager field, replacing any callback already
        // stored there. Kinds 4, 5 and the last use holder.adapter, and kinds 2 and 3 use holder.host.
        when (kind) {
            2 -> {
                super.onAdFailedToLoad(error)
                val holder2 = target as MountainsAdViewHolder
                val host = holder2.host
                if (NativeAdManager.fullScreenLoading) {
                    // Registering the callback defers binding until the full-screen ad finishes
                    // loading. Each branch passes one number, from 3 for kind 2 up to 7 for the
                    // else branch, and uses the same number for its language-ad CallbackAdapter.
                    NativeAdManager.fullScreenCallback = AdBindingCallback(3, holder2, host)
                    return
                }
                val ad3: NativeAd? = NativeAdManager.fullScreenNativeAd
                if (ad3 != null) {
                    // The host records the ad before the holder shows it, in the same order that
                    // onNativeAdLoaded uses.
                    host.nativeAd = ad3
                    holder2.showNativeAd(ad3)
                    return
                }
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = CallbackAdapter(holder2, host, false, 3)
                    return
                }
                val ad4: NativeAd? = NativeAdManager.languageNativeAd
                if (ad4 != null) {
                    host.nativeAd = ad4
                    holder2.showNativeAd(ad4)
                    return
                }
                // Reached only when no full-screen or language ad is either loading or already
                // loaded.
                holder2.loadAd()
            }
            3 -> {
                super.onAdFailedToLoad(error)
                val holder3 = target as PlacesAdViewHolder
                val host = holder3.host
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = AdBindingCallback(4, holder3, host)
                    return
                }
                val ad5: NativeAd? = NativeAdManager.fullScreenNativeAd
                if (ad5 != null) {
                    host.nativeAd = ad5
                    holder3.showNativeAd(ad5)
                    return
                }
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = CallbackAdapter(holder3, host, false, 4)
                    return
                }
                val ad6: NativeAd? = NativeAdManager.languageNativeAd
                if (ad6 != null) {
                    host.nativeAd = ad6
                    holder3.showNativeAd(ad6)
                    return
                }
                holder3.loadAd()
            }
            4 -> {
                super.onAdFailedToLoad(error)
                val holder4 = target as InlineAdViewHolder
                val adapter = holder4.adapter
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = AdBindingCallback(5, holder4, adapter)
                    return
                }
                val ad7: NativeAd? = NativeAdManager.fullScreenNativeAd
                if (ad7 != null) {
                    adapter.nativeAd = ad7
                    holder4.showNativeAd(ad7)
                    return
                }
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = CallbackAdapter(holder4, adapter, false, 5)
                    return
                }
                val ad8: NativeAd? = NativeAdManager.languageNativeAd
                if (ad8 != null) {
                    adapter.nativeAd = ad8
                    holder4.showNativeAd(ad8)
                    return
                }
                holder4.loadAd()
            }
            5 -> {
                super.onAdFailedToLoad(error)
                val holder5 = target as MainAdViewHolder
                val adapter2 = holder5.adapter
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = AdBindingCallback(6, holder5, adapter2)
                    return
                }
                val ad9: NativeAd? = NativeAdManager.fullScreenNativeAd
                if (ad9 != null) {
                    adapter2.nativeAd = ad9
                    // Kind 5 shows ads with bindNativeAd, kinds 2 to 4 use showNativeAd, and the
                    // else branch uses showAd.
                    holder5.bindNativeAd(ad9)
                    return
                }
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = CallbackAdapter(holder5, adapter2, false, 6)
                    return
                }
                val ad10: NativeAd? = NativeAdManager.languageNativeAd
                if (ad10 != null) {
                    adapter2.nativeAd = ad10
                    holder5.bindNativeAd(ad10)
                    return
                }
                holder5.loadAd()
            }
            else -> {
                super.onAdFailedToLoad(error)
                val holder: AdViewHolder = target as AdViewHolder
                val host = holder.adapter
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = AdBindingCallback(7, holder, host)
                    return
                }
                val ad: NativeAd? = NativeAdManager.fullScreenNativeAd
                if (ad != null) {
                    host.nativeAd = ad
                    holder.showAd(ad)
                    return
                }
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = CallbackAdapter(holder, host, false, 7)
                    return
                }
                val ad2: NativeAd? = NativeAdManager.languageNativeAd
                if (ad2 != null) {
                    host.nativeAd = ad2
                    holder.showAd(ad2)
                    return
                }
                holder.loadAd()
            }
        }
    }

    /**
     * Expects the general constructor, with an AsyncFlow in target and a suspend error handler
     * taking the collector and the throwable in extra.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Collects the upstream flow; a failure raised upstream is handed to the error action.
        val exception: Throwable? = FlowUtils.collectCatching(target as AsyncFlow, collector)
        // Nothing more happens after a clean completion. On failure the handler receives the same
        // downstream collector, so anything it emits reaches the same consumer, and whatever it
        // returns is discarded.
        if (exception != null) {
            @Suppress("UNCHECKED_CAST")
            (extra as suspend (FlowCollector<Any?>, Throwable) -> Any?).invoke(collector, exception)
        }
    }

    /**
     * Wraps callback together with parentExecutor in a CaptureCallbackAdapter and submits the
     * burst on the session, delivering callbacks through the CaptureConfig handler. The Int
     * returned is the session's capture sequence id. extra must be non-null, or the !! throws
     * NullPointerException before anything is submitted.
     */
    @Throws(CameraAccessException::class)
    fun captureBurst2(captureRequestList: List<CaptureRequest>, parentExecutor: CaptureExecutor?, callback: CameraCaptureSession.CaptureCallback?): Int {
        val wrappedCallback = CaptureCallbackAdapter(parentExecutor, callback)
        val capture = extra as CaptureConfig?
        return (target as CameraCaptureSession).captureBurst(captureRequestList, wrappedCallback, capture!!.handler)
    }

    /**
     * Uses the same wrapping and handler as captureBurst2, but the session keeps repeating the
     * burst until it is replaced or stopped.
     */
    @Throws(CameraAccessException::class)
    fun setRepeatingBurst2(captureRequestList: List<CaptureRequest>, parentExecutor: CaptureExecutor?, callback: CameraCaptureSession.CaptureCallback?): Int {
        val wrappedCallback = CaptureCallbackAdapter(parentExecutor, callback)
        val capture = extra as CaptureConfig?
        return (target as CameraCaptureSession).setRepeatingBurst(captureRequestList, wrappedCallback, capture!!.handler)
    }

    /**
     * Single-request form of setRepeatingBurst2. On a Camera2 session a new repeating request
     * replaces the previous one.
     */
    @Throws(CameraAccessException::class)
    fun setRepeatingRequest2(request: CaptureRequest, parentExecutor: CaptureExecutor?, callback: CameraCaptureSession.CaptureCallback?): Int {
        val wrappedCallback = CaptureCallbackAdapter(parentExecutor, callback)
        val capture = extra as CaptureConfig?
        return (target as CameraCaptureSession).setRepeatingRequest(request, wrappedCallback, capture!!.handler)
    }

    /**
     * Maps the internal state and an optional error to a public state. An error with code 8
     * overrides the state mapping entirely; otherwise currentState.ordinal picks the result, and
     * an ordinal outside 0 to 7 throws IllegalStateException.
     */
    fun publishCameraState(currentState: CameraState, error: CameraError?) {
        val newState: PublicCameraState = when {
            error?.code == 8 -> PublicCameraState(5, error)
            else -> when (currentState.ordinal) {
                0, 2 -> PublicCameraState(5, error)
                1, 4 -> PublicCameraState(4, error)
                3 -> {
                    // Stays in the intermediate state while any registered camera is still closing.
                    val registry = target as CameraRegistry
                    // The registrations are scanned under registry.lock so the scan does not
                    // interleave with changes to the map.
                    val anyClosing = synchronized(registry.lock) {
                        registry.cameraRegistrations.entries.any { (it.value as CameraInfoHolder).state == CameraState.CLOSING }
                    }
                    // Example: with two registrations, one of them CLOSING, the result is
                    // PublicCameraState(2, null); with none closing it is PublicCameraState(1,
                    // null). The error argument is dropped in this branch.
                    if (anyClosing) PublicCameraState(2, null) else PublicCameraState(1, null)
                }
                5 -> PublicCameraState(2, error)
                6, 7 -> PublicCameraState(3, error)
                else -> throw IllegalStateException("Unknown internal camera state: $currentState")
            }
        }
        Logger.debug("CameraStateMachine", "New public camera state $newState from $currentState and $error")
        // The state is posted only when it differs from the LiveData value by PublicCameraState
        // equality. value holds only posts already delivered on the main thread, so a state posted
        // moments earlier may not be seen here yet.
        if ((extra as MutableLiveData<*>).value as PublicCameraState? != newState) {
            Logger.debug("CameraStateMachine", "Publishing new public camera state $newState")
            (extra as MutableLiveData<Any?>).postValue(newState)
        }
    }
}
