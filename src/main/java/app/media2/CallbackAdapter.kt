/*
 * Routes ad, future, flow and camera callbacks to one adapter whose behaviour is picked by the
 * integer kind, with owner and target cast to whatever that kind expects. For kinds 3 to 6 and the
 * fallback, a loaded native ad is read from the shared NativeAdManager.languageNativeAd, stored on
 * the owning adapter and shown in the target holder. A failed ad load asks the holder to load
 * again. Kind 0 forwards a finished surface output to the owner's frame processor or logs why it
 * failed. The camera branch of onSuccess closes the device once no released sessions remain.
 */
package app.media2

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.ads.bridge.Camera2CameraImpl
import app.ads.bridge.CameraStateListener
import app.ads.bridge.ToStringUtils
import app.ads.coroutine.AdLoaderHolder
import app.ads.coroutine.AsyncFlow
import app.ads.coroutine.FlowCollector
import app.ads.coroutine.FlowTransform
import app.gallery.AdViewHolder
import app.gallery.InlineAdViewHolder
import app.gallery.MainAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.OptionsAdapter
import app.gallery.PlacesAdViewHolder
import app.gallery.PlacesAdapter
import app.gallery.StreetAdapter
import arrays.ArrayHolder
import arrays.ArrayUtils
import com.google.android.gms.ads.nativead.NativeAd
import executors.CaptureExecutor
import factories.ObjectFactory
import flowcontrol.FlowAbortException
import formatting.CoordinateFormatter
import functions.SuspendPredicate
import futures.ConnectionCallbacks
import kotlinx.coroutines.ensureActive
import logging.Logger
import values.ProviderValue
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

// The behaviour of each callback is selected by [kind]; [owner] and [target] hold the objects it works on.
class CallbackAdapter(val kind: Int, val owner: Any?, val target: Any?) : ConnectionCallbacks, AsyncFlow, NativeAdCallbacks {
    private fun handleFailure(e: Throwable) = Unit
    /**
     * Wraps the collector in a FlowTransform driven by the owner predicate, then collects the
     * target's flow through it. A FlowAbortException thrown by this same transform ends collection
     * without an error. Any other abort is rethrown.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val transform = FlowTransform(owner as SuspendPredicate, collector, 0)
        try {
            (target as AdLoaderHolder).collect(transform)
        } catch (e: FlowAbortException) {
            // Identity comparison: an abort raised by a nested or unrelated transform must keep
            // propagating to its own collector.
            if (e.owner !== transform) {
                throw e
            }
            // After a local abort, this still throws if the surrounding coroutine was cancelled
            // meanwhile.
            coroutineContext.ensureActive()
        }
    }

    /**
     * The ad argument only reaches the super call. What gets shown is always the shared
     * NativeAdManager.languageNativeAd, in every branch below.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (kind) {
            3 -> {
                val b = target as MountainsAdViewHolder
                super.onNativeAdLoaded(ad)
                val g = NativeAdManager.languageNativeAd
                if (g != null) {
                    owner as PlacesAdapter
                    owner.nativeAd = g
                    b.showNativeAd(g)
                } else {
                    // When no shared ad exists, the holder hides its ad area and its flag is set
                    // to true, so nothing is shown for this slot.
                    b.hideAd()
                    b.adDisplayed = true
                }
            }
            4 -> {
                val b = target as PlacesAdViewHolder
                super.onNativeAdLoaded(ad)
                val g = NativeAdManager.languageNativeAd
                if (g != null) {
                    owner as PlacesAdapter
                    owner.nativeAd = g
                    b.showNativeAd(g)
                } else {
                    b.hideAd()
                    b.adDisplayed = true
                }
            }
            // Kind 5 expects an OptionsAdapter owner. Kinds 3, 4 and the fallback expect a
            // PlacesAdapter owner. A mismatched owner or target fails with ClassCastException.
            5 -> {
                val b = target as InlineAdViewHolder
                super.onNativeAdLoaded(ad)
                val g = NativeAdManager.languageNativeAd
                if (g != null) {
                    owner as OptionsAdapter
                    owner.nativeAd = g
                    b.showNativeAd(g)
                } else {
                    b.hideAd()
                    b.isCancelled = true
                }
            }
            6 -> {
                val b = target as MainAdViewHolder
                super.onNativeAdLoaded(ad)
                val g = NativeAdManager.languageNativeAd
                if (g != null) {
                    owner as StreetAdapter
                    owner.nativeAd = g
                    b.bindNativeAd(g)
                } else {
                    b.hideAdLayout()
                    b.adBound = true
                }
            }
            else -> {
                // Covers every kind other than 3 to 6, so kinds 0, 9, 10 and 11 also land here.
                val b = target as AdViewHolder
                super.onNativeAdLoaded(ad)
                val g = NativeAdManager.languageNativeAd
                if (g != null) {
                    owner as PlacesAdapter
                    owner.nativeAd = g
                    b.showAd(g)
                } else {
                    b.hideAdLayout()
                    b.adRequested = true
                }
            }
        }
    }

    /**
     * Only kind 0 reacts; every other kind ignores failures.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            0 -> {
                val targets = (target as NodeInput).targets
                // A cancelled surface with 2 as the target value is logged at debug level only.
                // Any other combination, for example targets 2 with an IOException, is logged as a
                // warning with the described target.
                if (targets == 2 && e is CancellationException) {
                    Logger.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    Logger.warn(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + CoordinateFormatter.describe(targets),
                        e
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Kind 0 receives the output built for an edge and hands it to the frame processor held in the
     * owner controller's view slot.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                result as NodeOutput
                ((owner as MediaViewController).view as FrameProcessor).onOutputSurface(result)
            }
            else -> {
                val camera = owner as Camera2CameraImpl
                result as Void?
                camera.releasedSessions.remove(target as CameraStateListener)
                // Ordinals 1 and 5 go straight to the close check. Ordinal 6, or ordinal 7 with a
                // non-zero deviceError, logs and then checks. Everything else returns. For
                // example, ordinal 7 with deviceError 0 returns without closing.
                val stateIndex = ToStringUtils.ordinalOf(camera.state)
                if (stateIndex != 1 && stateIndex != 5) {
                    if (stateIndex != 6 && (stateIndex != 7 || camera.deviceError == 0)) {
                        return
                    }
                    camera.debugLog("Camera reopen required. Checking if the current camera can be closed safely.", null)
                }
                // The device closes only after the last released session completes. Setting it to
                // null keeps later completions from closing it again.
                if (camera.releasedSessions.isEmpty()) {
                    if (camera.cameraDevice != null) {
                        camera.debugLog("closing camera", null)
                        camera.cameraDevice!!.close()
                        camera.cameraDevice = null
                    }
                }
            }
        }
    }

    /**
     * Every kind retries by asking its holder to load again. No attempt count is kept here.
     */
    override fun onAdFailedToLoad(error: String) {
        when (kind) {
            3 -> {
                super.onAdFailedToLoad(error)
                (target as MountainsAdViewHolder).loadAd()
            }
            4 -> {
                super.onAdFailedToLoad(error)
                (target as PlacesAdViewHolder).loadAd()
            }
            5 -> {
                super.onAdFailedToLoad(error)
                (target as InlineAdViewHolder).loadAd()
            }
            6 -> {
                super.onAdFailedToLoad(error)
                (target as MainAdViewHolder).loadAd()
            }
            else -> {
                super.onAdFailedToLoad(error)
                (target as AdViewHolder).loadAd()
            }
        }
    }

    /**
     * The flag is ignored, and target comes before owner here, unlike in the primary constructor.
     */
    constructor(target: Any?, owner: Any?, flag: Boolean, kind: Int) : this(kind, owner, target)
    /**
     * Kind 9 uses an AtomicInteger starting at 0 as owner and the executor as target.
     */
    constructor(executor: CaptureExecutor) : this(9, AtomicInteger(0), executor)
    constructor(value: ProviderValue) : this(11, ObjectFactory.create(), value)
    /**
     * Kind 10 keeps the raw ids as owner and the converted holder as target.
     */
    constructor(holder: ArrayHolder, ids: IntArray) : this(10, ids, ArrayUtils.convert(holder))
}
