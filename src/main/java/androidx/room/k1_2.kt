/*
 * Packs many small tasks into one Runnable. The constructor stores a selector a and two operands b
 * and c, and run() casts b and c to the types that case needs, then performs it. Some cases carry
 * their own logic: the step that keeps the serial executor in l1_2 moving, playback
 * acknowledgement handling, once-only provider delivery, a travel-mode reset and a queue teardown.
 * The others only forward b and c to a static helper. If a selector is paired with operands of the
 * wrong type, the failure happens in the cast when run() executes.
 */
package androidx.room

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.Surface
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.D5
import com.ironsource.environment.thread.IronSourceThreadManager
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.tiktok.appevents.TTAppEventLogger
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity

import capture.ChangeRecord
import support.QueueController
import core.SequentialExecutor
import core.SessionConfig
import support.SessionHandle
import support.TaskItem
import support.TaskRunner
import support.WorkSession
import app.databinding.NavigationBinding
import future.CompletionSignal
import provider.ValueProvider as ProviderValue
import player.PlaybackInfo
import player.PlaybackState
import player.PlaylistTimeline
import player.SourceHolder
import provider.DeferredProvider
import provider.ListProvider
import release.ResourceReleaser
import state.CameraErrorCode
import state.CompletionCallback
import state.ObserverGroup
import state.ObserverRegistry
import timeline.Timeline
import updates.PositionUpdate
import com.google.android.gms.common.internal.Preconditions as Checks
import video.CameraDispatcher
import video.FrameConsumerHolder
import video.Subscriber
import video.SurfaceSink
import video.VideoFrame
import video.VideoRenderer

import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

// Runs one of several task bodies, selected by [a], on the objects held in [b] and [c].
class k1_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * Selector 25: when run, it hands runnable to executor through execute, so the pair can be
     * queued as a single Runnable.
     */
    constructor(runnable: Runnable?, executor: Executor?) : this(25, runnable, executor)

    override fun run() {
        when (a) {
            0 -> {
                // Selector 0 is the wrapper that l1_2 builds around each command submitted in mode
                // 0.
                val command = b as Runnable
                val executor = c as l1_2
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            1 -> {
                val record = b as ChangeRecord?
                val session = c as WorkSession
                val set = HashSet<Any?>()
                if (record != null) {
                    set.addAll(record.items)
                }
                session.config as SessionConfig
            }
            2 -> {
                val playbackState = b as PlaybackState
                val positionUpdate = c as PositionUpdate
                // Counts down outstanding acknowledgements. For example, 3 pending and an update
                // acknowledging 2 leaves 1, so only the discontinuity flag below is recorded and
                // the playback info is not applied yet.
                playbackState.pendingOperationAcks -= positionUpdate.operationAcks
                val remaining = playbackState.pendingOperationAcks
                var discontinuity = true
                // A discontinuity from any update is remembered even while acknowledgements
                // remain, and it is applied with the update that brings the count to zero.
                if (positionUpdate.hasDiscontinuity) {
                    playbackState.pendingDiscontinuityReason = positionUpdate.discontinuityReason
                    playbackState.pendingDiscontinuity = true
                }
                if (remaining == 0) {
                    val newTimeline = (positionUpdate.playbackInfo as PlaybackInfo).timeline
                    // Going from a non-empty timeline to an empty one drops the masked window
                    // index and position.
                    if (!playbackState.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        playbackState.maskingWindowIndex = -1
                        playbackState.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val list = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // The new timeline must hold exactly one child timeline per source holder;
                        // they are matched by index.
                        Checks.checkState(list.size == playbackState.sourceHolders.size)
                        for (i in 0 until list.size) {
                            (playbackState.sourceHolders[i] as SourceHolder).timeline = list[i] as Timeline
                        }
                    }
                    // Stays at this value unless a reported discontinuity computes a position
                    // below.
                    var positionUs = -9223372036854775807L
                    if (playbackState.pendingDiscontinuity) {
                        // A pending discontinuity is cancelled when the update keeps the same
                        // period and its requested position equals the current position, since
                        // nothing moved.
                        if ((positionUpdate.playbackInfo as PlaybackInfo).periodId.equals(playbackState.playbackInfo.periodId) &&
                            (positionUpdate.playbackInfo as PlaybackInfo).requestedPositionUs == playbackState.playbackInfo.positionUs
                        ) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // For a non-empty timeline and a non-ad period, the position is
                            // shifted by the period's offset in its window: requested 5,000,000
                            // plus offset 1,000,000 gives 6,000,000. Otherwise the requested
                            // position is used as is.
                            if (!newTimeline.isEmpty() && !(positionUpdate.playbackInfo as PlaybackInfo).periodId.isAd()) {
                                val info = positionUpdate.playbackInfo as PlaybackInfo
                                val periodId = info.periodId
                                val requestedPositionUs = info.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = playbackState.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                positionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = (positionUpdate.playbackInfo as PlaybackInfo).requestedPositionUs
                            }
                        }
                    } else {
                        discontinuity = false
                    }
                    // Cleared before applying so that the next batch of updates starts without a
                    // stale discontinuity.
                    playbackState.pendingDiscontinuity = false
                    playbackState.updatePlaybackInfo(
                        positionUpdate.playbackInfo as PlaybackInfo,
                        1,
                        discontinuity,
                        playbackState.pendingDiscontinuityReason,
                        positionUs,
                        -1
                    )
                }
            }
            3 -> {
                val deferred = b as DeferredProvider
                val valueProvider = c as ProviderValue
                // Only one value may be provided: once delegate has left EMPTY, a second call
                // throws.
                if (deferred.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is swapped out and the delegate set under the provider's lock; the
                // old handler is then called outside the lock with the new value.
                val handler = synchronized(deferred) {
                    val current = deferred.handler
                    deferred.handler = null
                    deferred.delegate = valueProvider
                    current
                }
                handler.handle(valueProvider)
            }
            4 -> {
                val listProvider = b as ListProvider
                val valueProvider = c as ProviderValue
                synchronized(listProvider) {
                    // While values is null, the provider is parked in pending; otherwise its value
                    // is read at once and added.
                    if (listProvider.values == null) {
                        listProvider.pending.add(valueProvider)
                    } else {
                        listProvider.values.add(valueProvider.get())
                    }
                }
            }
            5 -> {
                val activity = b as NavigationActivity
                val navBinding = c as NavigationBinding
                // Selects driving and marks the walking, cycling and transit cards as unselected,
                // then empties and unfocuses both the source and destination fields.
                activity.travelMode = "driving"
                activity.applySelectedMode(navBinding.cardDriving, navBinding.constraintDriving, navBinding.iconDriving, navBinding.textDriving)
                activity.applyUnselectedMode(navBinding.cardWalking, navBinding.constraintWalking, navBinding.iconWalking, navBinding.textWalking)
                activity.applyUnselectedMode(navBinding.cardCycling, navBinding.constraintCycling, navBinding.iconCycling, navBinding.textCycling)
                activity.applyUnselectedMode(navBinding.cardTransit, navBinding.constraintTransit, navBinding.iconTransit, navBinding.textTransit)
                activity.binding.editSource.text.clear()
                activity.binding.editDestination.text.clear()
                activity.binding.editSource.clearFocus()
                activity.binding.editDestination.clearFocus()
            }
            // Selectors 6 to 20 only forward b and c, cast to each helper's parameter types, to
            // static methods of the named classes.
            6 -> AppLovinFullscreenActivity.e(b as AppLovinFullscreenActivity, c as Long?)
            7 -> AppLovinFullscreenActivity.f(b as AppLovinFullscreenActivity, c as p2_2?)
            8 -> com.applovin.impl.adview.a_2.a(b as com.applovin.impl.adview.a_2, c as MotionEvent?)
            9 -> com.applovin.impl.adview.a_2.s(b as com.applovin.impl.adview.a_2, c as WebView?)
            10 -> com.applovin.impl.adview.a_2.o(b as com.applovin.impl.adview.a_2, c as AppLovinAd?)
            11 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                b as com.applovin.impl.sdk.nativeAd.b_2,
                c as AppLovinNativeAdImpl?
            )
            12 -> ImageViewUtils.b(b as ImageView?, c as Bitmap?)
            13 -> AppLovinAdapterAdViewListener.a(b as AppLovinAdapterAdViewListener, c as AppLovinAd?)
            14 -> {
                val messaging = b as FirebaseMessaging
                val completion = c as TaskCompletionSource<Any?>
                FirebaseMessaging.k
                try {
                    // An Exception thrown by messaging.a() fails the task instead of escaping
                    // run(), so a caller waiting on completion gets an outcome either way.
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            15 -> {
                val task = b as com.google.firebase.messaging.n_2
                val completion = c as TaskCompletionSource<Any?>
                try {
                    // Same pattern: the result or Exception of task.m() settles completion.
                    completion.setResult(task.m())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            16 -> IronSourceThreadManager.b(b as Runnable?, c as CountDownLatch?)
            17 -> com.ironsource.sdk.controller.v_2.e(b as com.ironsource.sdk.controller.v_2, c as String?)
            18 -> com.ironsource.sdk.controller.v_2.s_2.b(b as com.ironsource.sdk.controller.v_2.s_2, c as String?)
            19 -> TTAppEventLogger.i(b as TTAppEventLogger, c as TTAppEventLogger.FlushReason?)
            20 -> InlineStoreActivity.b(b as Map<Any?, Any?>?, c as D5?)
            21 -> {
                val releaser = b as ResourceReleaser
                val callback = c as CompletionCallback<Any>
                // Selectors 21 and 23 pass the object in b to the callback as its completion
                // value.
                callback.complete(releaser)
            }
            22 -> {
                val controller = b as QueueController
                val signal = c as CompletionSignal<Any?>
                val manager = controller.deviceManager
                val stateCache = manager.cache
                // All cache collections are emptied and count reset to 0 under the cache lock, so
                // code holding the same lock does not see a half-cleared state.
                synchronized(stateCache.lock) {
                    stateCache.entries.clear()
                    stateCache.pending.clear()
                    stateCache.listeners.clear()
                    stateCache.states.clear()
                    stateCache.count = 0
                }
                manager.monitor.stop()
                // Thread teardown applies only when a handler thread exists. A
                // SequentialExecutor's service is shut down at most once, guarded by its lock and
                // the isShutdown check, before the thread quits.
                if (controller.handlerThread != null) {
                    val executor = controller.executor
                    if (executor is SequentialExecutor) {
                        synchronized(executor.lock) {
                            if (!executor.service.isShutdown) {
                                executor.service.shutdown()
                            }
                        }
                    }
                    controller.handlerThread.quit()
                }
                // Signalled last, after the cache, monitor, executor and thread have been torn
                // down.
                signal.complete(null)
            }
            23 -> {
                val handle = b as SessionHandle
                val callback = c as CompletionCallback<Any>
                callback.complete(handle)
            }
            24 -> (b as TaskRunner).submit(c as TaskItem?)
            25 -> (c as Executor).execute(b as Runnable?)
            26 -> {
                val holder = b as FrameConsumerHolder
                val frame = c as VideoFrame?
                holder.consumer.accept(frame)
            }
            27 -> {
                val renderer = b as VideoRenderer
                // Identity check: the renderer refreshes only if c is still its current request,
                // so results for an older request are ignored.
                if ((c as CameraErrorCode?) === renderer.currentRequest) {
                    renderer.refresh()
                }
            }
            28 -> {
                val subscriber = b as Subscriber
                val registry: ObserverRegistry = c as ObserverGroup
                (registry.owner.observers as ArrayList<Any?>).remove(subscriber)
                registry.subscribers.remove(subscriber)
            }
            else -> {
                // Fallback for every selector not listed above: hands the surface, possibly null,
                // to the dispatcher's surface sink.
                val dispatcher = b as CameraDispatcher
                val surface = c as Surface?
                (dispatcher.surfaceSink as SurfaceSink).provideSurface(surface)
            }
        }
    }
}
