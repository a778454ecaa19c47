/*
 * Bundles many small deferred actions into one Runnable: the kind code fixed at construction picks
 * a branch in run, and that branch casts the stored target and argument to the types it expects
 * before acting on them. The branches cover playback payload and video surface updates, GL input
 * and output surface setup for single and dual media renderers, camera callback, session and
 * use-case bookkeeping, capture result fan-out, state updates, audio setup and network type
 * detection. The class keeps no state beyond its three constructor values, so everything a branch
 * changes lives in the target or argument objects.
 */
package app.dispatch5

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioManager
import android.media.ImageWriter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.widget.ProgressBar
import androidx.work.impl.workers.ConstraintTrackingWorker_2 as ConstraintTrackingWorker
import androidx.work.n_2
import app.ads.bridge.Camera2CameraImpl as CameraDeviceController
import app.ads.bridge.CameraUtils
import app.ads.bridge.CaptureResultListener
import app.ads.bridge.CaptureSessionHolder
import app.ads.bridge.SessionCallback
import app.ads.listener.TaggedHolder
import app.audio.AudioManagerHolder
import app.callbacks.CaptureCallbackAdapter
import app.cameracore.CameraEntry
import app.cameracore.CameraError
import app.cameracore.ImageSource
import app.cameracore.OutputEvent
import app.cameracore.TaskItem
import app.cameracore.WorkSession
import app.cameraimpl.CameraCallback
import app.cameraimpl.CaptureSessionConfig
import app.cameraimpl.SurfaceCallback
import app.cameraimpl.UseCaseEntry
import app.compat.CameraAccessFailure
import app.compat.CameraManagerWrapper
import app.concurrent.Completer
import app.coroutines.TaskScheduler
import app.dualprocessing.DualMediaRenderer
import app.dualprocessing.DualSurfaceReleaseCallback
import app.functional.ValueConsumer
import app.futures.CancelledState
import app.futures.SettableResult
import app.futureutils.FuturePropagation
import app.glutil.GlChecks
import app.handlers.DispatchEvent
import app.handlers.EventDispatcher
import app.media.Payload
import app.navigation.ActivityNavigator
import app.player.PayloadEvent
import app.player.PlaybackEntry
import app.player.PlaybackLock
import app.player.StateUpdater
import app.processing.ImageWriterHolder
import app.processing.MediaRenderer
import app.media2.NodeOutput
import app.processing.PendingInput
import app.processing.SurfaceReleaseCallback
import app.receivers.NetworkReceiver
import app.render.IndexedAction
import app.results.ResultCallback
import app.sessions.VersionTask
import app.source.PeriodId
import app.spherical.SurfaceTextureView
import app.state.StateHolder
import app.tasks.TaskAction
import app.util.ConnectionMonitor
import app.util.DisplayInfoCallback
import app.util.HandlerWrapper
import app.util.ReadySignal
import app.util.StateTask
import app.workutils.ForegroundRunnable
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.m_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.my.target.g7_2
import com.my.target.h6
import app.ads.core.NavigationStyle
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The kind must match the types of target and argument, because each branch casts them unchecked;
 * a mismatch fails with ClassCastException at run time. Any kind outside 0 to 28, negative ones
 * included, falls to the final else branch.
 */
class EventRenderer(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as TaggedHolder
                val payload = argument as Payload?
                val entry = holder.value as PlaybackEntry
                // The payload is stored on the player before the event is sent, so listeners
                // handling event 25 already see the new value on the player.
                val player = entry.player
                player.videoPayload = payload
                player.listeners.sendEvent(25, PayloadEvent(payload))
            }
            1 -> {
                val holder = target as TaggedHolder
                val lock = argument as PlaybackLock
                // Acquire and release the lock before reporting
                synchronized(lock) {}
                // The empty synchronized block above returns only once no other thread holds the
                // lock, so the report below happens after that holder is done. The event time uses
                // the period queue's current entry, which may be null.
                val entry = holder.value as PlaybackEntry
                val collector = entry.player.analyticsCollector
                val eventTime = collector.createEventTime(collector.periodQueue.current as PeriodId?)
                collector.sendEvent(eventTime, 1020, m_2(12, eventTime, lock))
            }
            2 -> {
                // The input may be null; it is queued unchanged for the renderer to consume later.
                val renderer = target as MediaRenderer
                val input = argument as PendingInput?
                renderer.pendingInputs.add(input)
            }
            3 -> {
                val renderer = target as MediaRenderer
                val output = argument as NodeOutput
                // The new surface gets an IndexedAction of index 2 on the renderer's executor as
                // its callback, and it is recorded under its output so it can later be found by
                // that output.
                val surface = output.createSurface(renderer.executor, IndexedAction(2, renderer, output))
                renderer.glRenderer.registerOutputSurface(surface)
                renderer.outputSurfaces.put(output, surface)
            }
            4 -> {
                val renderer = target as MediaRenderer
                val item = argument as TaskItem
                // The input count rises before the GL checks, so it has already gone up if either
                // check throws.
                renderer.inputCount++
                val glRenderer = renderer.glRenderer
                // Both checks run before any SurfaceTexture is built on the renderer's texture id,
                // which requires an initialized renderer and the renderer's GL thread.
                GlChecks.checkInitialized(glRenderer.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(glRenderer.glThread as Thread)
                val textureId = glRenderer.textureId
                val texture = SurfaceTexture(textureId)
                val resolution = item.resolution
                // The buffer size is set to the item's resolution before the Surface wraps the
                // texture, so, for example, a 1920 by 1080 item yields 1920 by 1080 buffers.
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val executor = renderer.executor
                // The cancellation listener is added before the surface is provided, and the frame
                // listener is attached last, so frames are delivered on the renderer's handler
                // only after the surface has been handed over.
                item.addCancellationListener(executor, TaskAction(25, renderer, item))
                item.provideSurface(surface, executor, SurfaceReleaseCallback(renderer, item, texture, surface))
                texture.setOnFrameAvailableListener(renderer, renderer.handler)
            }
            5 -> {
                val output = target as NodeOutput?
                ((argument as AtomicReference<*>).get() as ValueConsumer).accept(OutputEvent(output))
            }
            6 -> {
                val view = target as SurfaceTextureView
                val texture = argument as SurfaceTexture
                // The previous texture and surface are kept so they can be released only after
                // every player has moved to the new surface; releasing them first would leave
                // players pointing at a released surface.
                val prevTexture = view.surfaceTexture
                val prevSurface = view.surface
                val surface = Surface(texture)
                view.surfaceTexture = texture
                view.surface = surface
                // Iterating the CopyOnWriteArrayList walks a snapshot, so listeners added or
                // removed during the loop do not disturb it.
                for (entry in view.listeners as CopyOnWriteArrayList<PlaybackEntry>) {
                    entry.player.setVideoSurface(surface)
                }
                prevTexture?.release()
                prevSurface?.release()
            }
            7 -> {
                val runnable = target as ForegroundRunnable
                val result = argument as SettableResult
                // If the runnable's future is already cancelled, the result is cancelled too, with
                // interruption allowed, instead of being chained to the worker's foreground info
                // future.
                if (runnable.future.value !is CancelledState) {
                    result.setFuture(runnable.worker.getForegroundInfoAsync())
                } else {
                    result.cancel(true)
                }
            }
            8 -> {
                val dispatcher = target as EventDispatcher
                val event = argument as DispatchEvent
                dispatcher.dispatch(event.first, event.second)
            }
            9 -> {
                val renderer = target as DualMediaRenderer
                val item = argument as TaskItem
                renderer.inputCount++
                val glRenderer = renderer.glRenderer
                // The primary flag selects the texture id and also where the new texture is
                // stored: true uses the primary texture id and the primaryTexture field, false
                // uses the secondary ones.
                val primary = item.primary
                val resolution = item.resolution
                GlChecks.checkInitialized(glRenderer.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(glRenderer.glThread as Thread)
                val textureId = if (primary) glRenderer.primaryTextureId else glRenderer.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                item.provideSurface(surface, renderer.executor, DualSurfaceReleaseCallback(renderer, surfaceTexture, surface))
                // Only the secondary texture gets a frame-available listener, so in this branch
                // frames arriving on the secondary input are the only ones that reach the
                // renderer's handler.
                if (primary) {
                    renderer.primaryTexture = surfaceTexture
                } else {
                    renderer.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(renderer, renderer.handler)
                }
            }
            10 -> {
                val renderer = target as DualMediaRenderer
                val output = argument as NodeOutput
                // Mirrors the single-renderer output setup, but the surface callback is an
                // IndexedAction of index 3 bound to the dual renderer.
                val surface = output.createSurface(renderer.executor, IndexedAction(3, renderer, output))
                renderer.glRenderer.registerOutputSurface(surface)
                renderer.outputSurfaces.put(output, surface)
            }
            11 -> {
                val ctx = target as Context
                val signal = argument as ReadySignal
                // The AudioManager is stored in the shared holder before the signal opens, so code
                // waiting on the signal finds the field already set, possibly null if the service
                // is unavailable.
                AudioManagerHolder.audioManager = ctx.getSystemService("audio") as AudioManager?
                signal.open()
            }
            12 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd?, argument as IronSourceError?)
            13 -> ActivityNavigator.open(target as Activity?, argument as String?, NavigationStyle.STANDARD, ResultCallback(10))
            14 -> {
                val utils = target as CameraUtils
                val callback = argument as CameraCallback?
                val registry = utils.callbackRegistry
                (registry.callbacks as HashSet<Any?>).remove(callback)
                (registry.executors as ArrayMap<Any?, Any?>).remove(callback)
            }
            15 -> {
                val utils = target as CameraUtils
                val completer = argument as Completer?
                val updateId = utils.nextUpdateId()
                FuturePropagation.propagate(TaskScheduler.submit(VersionTask(utils, updateId)), completer)
            }
            16 -> {
                val adapter = target as CaptureCallbackAdapter
                val result = argument as TotalCaptureResult?
                val matched = HashSet<CaptureResultListener>()
                val listeners = adapter.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(result)) {
                        matched.add(listener)
                    }
                }
                if (matched.isNotEmpty()) {
                    listeners.removeAll(matched)
                }
            }
            17 -> (target as SurfaceCallback).onConfig(argument as CaptureSessionConfig?)
            18 -> {
                (target as Surface).release()
                (argument as SurfaceTexture).release()
            }
            19 -> {
                val controller = target as CameraDeviceController
                val id = argument as String?
                controller.debugLog("Use case $id INACTIVE", null)
                // An unknown id leaves the map unchanged, but the session is still updated below.
                val entries = controller.attachState.entries as LinkedHashMap<Any?, Any?>
                if (entries.containsKey(id)) {
                    val entry = entries[id] as UseCaseEntry
                    entry.active = false
                    // The entry is dropped only when it is both inactive and detached; an inactive
                    // entry that is still attached stays in the map with active set to false.
                    if (!entry.attached) {
                        entries.remove(id)
                    }
                }
                controller.updateSession()
            }
            20 -> {
                val utils = target as CameraUtils
                val callback = argument as SessionCallback?
                (utils.sessionCallbacks.callbacks as HashSet<Any?>).remove(callback)
            }
            21 -> {
                val session = target as WorkSession
                val completer = argument as Completer
                try {
                    val ids = (session.cameraManager as CameraManagerWrapper).getCameraIdList()
                    // One CameraEntry is built per camera id, each holding a list with just that
                    // id; an empty id list yields an empty list that is still reported as success.
                    val list = ArrayList<CameraEntry>(ids.size)
                    for (id in ids) {
                        list.add(CameraEntry(mutableListOf(id), null))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + list.joinToString())
                    // The session state is updated before the completer, on success with the list
                    // and no error, on failure with no list and the wrapped error, so anyone woken
                    // by the completer sees the matching state.
                    session.updateState(list, null)
                    completer.set(list)
                } catch (failure: CameraAccessFailure) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", failure)
                    val error = CameraError(failure)
                    session.updateState(null, error)
                    completer.setException(error)
                }
            }
            22 -> (target as CaptureSessionHolder).bindCompleter(argument as Completer?)
            23 -> {
                val source = target as ImageSource
                val holder = argument as ImageWriterHolder
                // The source is released and the holder marked inactive before the writer is
                // closed; a null writer is skipped.
                source.release()
                (holder.active as AtomicBoolean).set(false)
                val imageWriter = holder.imageWriter as ImageWriter?
                imageWriter?.close()
            }
            24 -> {
                val holder = target as StateHolder
                // The updater derives the new state from the current one, and that state is stored
                // before the task is built, so it is kept even if the task is never posted.
                val newState = (argument as StateUpdater).apply(holder.state)
                holder.state = newState
                val task = StateTask(1, holder, newState)
                val wrapper = holder.handlerWrapper as HandlerWrapper
                // The task is posted only while the handler's looper thread is alive; otherwise it
                // is dropped without error.
                if (wrapper.handler.looper.thread.isAlive) {
                    wrapper.post(task)
                }
            }
            25 -> {
                val monitor = target as ConnectionMonitor?
                val ctx = argument as Context
                val filter = IntentFilter()
                // The receiver is registered for the connectivity change broadcast with the
                // monitor and the value 3.
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                ctx.registerReceiver(NetworkReceiver(monitor, 3), filter)
            }
            26 -> {
                val receiver = target as NetworkReceiver
                val ctx = argument as Context
                val monitor = receiver.monitor as ConnectionMonitor
                // Map the active connection to a network type code
                val networkType = run {
                    // A missing connectivity service or a SecurityException gives 0, and no
                    // connected network gives 1. For example, Wi-Fi, ConnectivityManager type 1,
                    // gives 2, and a mobile network with LTE subtype 13 gives 5.
                    val connectivityManager = ctx.getSystemService("connectivity") as ConnectivityManager?
                        ?: return@run 0
                    val activeNetworkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@run 1
                    }
                    when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            // Subtype 20 gives 9 only on API 29 or later and 0 on earlier
                            // versions.
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On API 31 or later with code 5, this branch makes no updateNetworkType call of
                // its own on success; only a RuntimeException from the telephony calls reports 5
                // directly. Every other case reports the computed code at once.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = ctx.getSystemService("phone") as TelephonyManager
                        val callback = DisplayInfoCallback(monitor)
                        telephonyManager.registerTelephonyCallback(monitor.executor as Executor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        monitor.updateNetworkType(5)
                    }
                } else {
                    monitor.updateNetworkType(networkType)
                }
            }
            27 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as ListenableFuture<*>
                synchronized(worker.b) {
                    if (worker.c) {
                        worker.d.set(n_2())
                    } else {
                        worker.d.setFuture(innerFuture)
                    }
                }
            }
            28 -> (target as g7_2).a(argument as ProgressBar?)
            else -> (target as h6).a(argument as Context?)
        }
    }
}
