/*
 * Runs one of 29 deferred actions, chosen by an integer code, on three untyped arguments captured
 * when the runnable is built. Each branch of run() casts the arguments to the types that branch
 * needs; a wrong code or argument type fails with a ClassCastException at run time, not at
 * construction. Most codes only forward the three arguments to a static helper. The longer
 * branches handle an intent with task completion, set up a video encoder session for a surface
 * request, stop and reset a media codec, register audio and listener callbacks, load emoji fonts
 * and report errors. Nothing is shared between runs except the objects passed in, so the same
 * instance can be run again with the same effect.
 */
package com.google.firebase.messaging

import androidx.concurrent.futures.CallbackToFutureAdapter as CoroutineUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.t_2
import audio.AudioCallbackHolder
import audio.AudioRecordCallback
import audio.AudioSourceHolder
import audioapi.AudioApi
import java.util.concurrent.Executor as CaptureExecutor
import codec.CodecSetupFactory
import codec.FallbackCodecFactory
import com.applovin.impl.t9_2
import com.google.android.gms.internal.play_billing.c1_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.Fa
import com.ironsource.O9
import com.ironsource.Q1
import com.ironsource.R9
import com.ironsource.W2
import com.ironsource.Z8
import com.ironsource.c3
import com.ironsource.cb
import com.ironsource.dc_2
import com.ironsource.e2_2
import com.ironsource.k8_2
import com.ironsource.l5_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.ne_2
import com.ironsource.vb
import com.ironsource.x2_2
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.TTAppEventLogger
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import encoding.VideoConfig.Builder as DialogAdBinding
import core.BindingRegistry
import core.ListenerKey
import core.NotifyTask
import core.ResultHolder
import androidx.camera.core.impl.Timebase as SessionTracker
import core.TrackerRegistry
import core.TrackerRegistryImpl
import emoji.EmojiInitCallback
import emoji.EmojiLoader
import encoding.EncoderHolder
import encoding.ErrorReportTask
import encoding.ErrorReporter
import encoding.ErrorResult
import encoding.ListenerRegistry
import encoding.SurfaceInput
import encoding.SurfaceSpec
import encoding.VideoConfig
import encoding.VideoEncoder
import enums.EnumUtils
import fontconfig.CacheFactory
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback as LoaderCallback
import futures.FailedFuture
import futures.FutureUtils
import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import logging.Logger
import org.json.JSONObject
import quirks.QuirkRegistry
import recording.CameraDispatcher
import recording.SessionResolver
import recording.Subscriber
import recording.VideoRecorder
import recording.VideoSpec
import supplier.NearbyPlacesBinding
import support.FontProviderLocator
import support.SessionCallback
import app.databinding2.TaggedDispatcher
import surface.TaskItem
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several deferred calls on its three stored arguments; [a_5] selects which one.
 */
class f_2(
    @JvmField val b: Any?,
    @JvmField val c_4: Any?,
    @JvmField val d: Any?,
    @JvmField val a_5: Int,
) : Runnable {

    /**
     * Builds an instance for code 26, which passes the message and cause to the reporter as a
     * single ErrorResult.
     */
    constructor(reporter: ErrorReporter, flags: Int, message: String, cause: Throwable?) : this(reporter, message, cause, 26)

    /**
     * Code dispatch: 0 through 28 each have a branch, and any other value, including a negative
     * one, falls to the final else branch.
     */
    override fun run() {
        when (a_5) {
            0 -> {
                val service = b as g_2
                val intent = c_4 as Intent
                val taskCompletionSource = d as TaskCompletionSource<Void?>
                // The finally block completes the task even when handleIntent throws, so anything
                // waiting on the task is released; the exception still reaches the thread that
                // runs this runnable.
                try {
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            // Codes 1 through 18 do nothing themselves: each forwards the three arguments, cast
            // and in stored order, to one static helper.
            1 -> {
                Fa.j(b as LevelPlayAdInfo, c_4 as LevelPlayAdError, d as Fa)
            }
            2 -> {
                Q1.c.b(b as Q1, c_4 as String, d as Q1.d_2)
            }
            3 -> {
                R9.b(b as ne_2, c_4 as InitListener, d as ne_2)
            }
            4 -> {
                R9.c(b as InitRequest, c_4 as Context, d as InitListener)
            }
            5 -> {
                W2.a.h(b as W2, c_4 as View, d as View)
            }
            6 -> {
                c3.b(b as c3, c_4 as O9, d as k8_2)
            }
            7 -> {
                cb.u(b as cb, c_4 as LevelPlayAdError, d as LevelPlayAdInfo)
            }
            8 -> {
                cb.g(b as Activity, c_4 as cb, d as String)
            }
            9 -> {
                dc_2.Q(b as dc_2, c_4 as AdapterNativeAdData, d as AdapterNativeAdViewBinder)
            }
            10 -> {
                e2_2.b(b as e2_2, c_4 as ImpressionDataListener, d as Z8)
            }
            11 -> {
                com.ironsource.sdk.controller.v_2.b(
                    b as com.ironsource.sdk.controller.v_2, c_4 as Context, d as CountDownLatch,
                )
            }
            12 -> {
                vb.d(b as Context, c_4 as LevelPlayInitRequest, d as LevelPlayInitListener)
            }
            13 -> {
                vb.b(b as ne_2, c_4 as LevelPlayInitListener, d as ne_2)
            }
            14 -> {
                vb.a.b(b as LevelPlayInitListener, c_4 as l5_2, d as ne_2)
            }
            15 -> {
                x2_2.K(b as x2_2, c_4 as View, d as FrameLayout.LayoutParams)
            }
            16 -> {
                com.onesignal.core.internal.application.impl.a_2.a(
                    b as com.onesignal.core.internal.application.impl.a_2,
                    c_4 as Runnable,
                    d as com.onesignal.core.internal.application.impl.a_2,
                )
            }
            17 -> {
                TTAppEventLogger.a(b as TTAppEventLogger, c_4 as AtomicBoolean, d as TikTokBusinessSdk.TTInitCallback)
            }
            18 -> {
                TTAppEventLogger.f(b as String, c_4 as JSONObject, d as JSONObject)
            }
            // Code 19 handles a surface request: it builds a new encoder session unless the
            // request is already serviced or the current session is already tied to this same
            // request.
            19 -> {
                val holder = b as t_2
                val request = c_4 as TaskItem
                val timebase = d as SessionTracker
                // A request that is already serviced skips straight to the warning below, with no
                // session created.
                if (!request.isServiced()) {
                    val currentSession = (holder.g as VideoRecorder).encoderSession
                    // Only sessions in states 1 and 3 may already be configured for this request
                    val alreadyConfigured = when (EnumUtils.ordinal(currentSession.state)) {
                        0, 2, 4 -> false
                        // Identity comparison: only the very same request object counts as already
                        // configured, not an equal one.
                        1, 3 -> currentSession.surfaceRequest === request
                        else -> throw IllegalStateException(
                            "State " + c1_2.A(currentSession.state) + " is not handled",
                        )
                    }
                    // When alreadyConfigured is true the branch falls through to the warning
                    // below; the early return further down skips that warning only after a new
                    // session is installed.
                    if (!alreadyConfigured) {
                        val recorder = holder.g as VideoRecorder
                        // Creates a new session on every pass; the old one is not reused, only
                        // replaced in encoderSession further down.
                        val newSession = CameraDispatcher(recorder.encoderFactory, recorder.sequentialExecutor, recorder.executor)
                        val videoSpec = VideoRecorder.videoSpecOf(recorder.mediaSpec) as VideoSpec
                        val dynamicRange = request.dynamicRange
                        val mimeInfo = CodecSetupFactory.resolveMimeInfo(dynamicRange, videoSpec, recorder.videoCapabilities)
                        val encoderSettings = videoSpec.encoderSettings
                        val resolution = request.resolution
                        val frameRateRange = request.frameRateRange
                        val profile = mimeInfo.profile
                        // A config with a codec profile comes from the builder that takes the
                        // profile; without one the fallback builder is used. Both are evaluated
                        // synchronously through get().
                        var config = (
                            if (profile != null) {
                                NearbyPlacesBinding(
                                    mimeInfo.mimeType, timebase, encoderSettings, resolution, profile,
                                    dynamicRange, frameRateRange, 5,
                                )
                            } else {
                                FallbackCodecFactory(
                                    mimeInfo.mimeType, timebase, encoderSettings, resolution,
                                    dynamicRange, frameRateRange,
                                )
                            }
                            ).get() as VideoConfig
                        val dataSpaceQuirkEnabled = recorder.dataSpaceQuirkEnabled
                        // A config whose data space is left unspecified gets STANDARD, but only
                        // when the recorder flag is set and the quirk is registered on this
                        // device; otherwise the config is kept as it is.
                        if (config.dataSpace === SurfaceSpec.UNSPECIFIED) {
                            val quirk = QuirkRegistry.instance.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
                            if (dataSpaceQuirkEnabled && quirk != null) {
                                val replacement = SurfaceSpec.STANDARD
                                // Copies every field of the old config into a fresh builder, then
                                // overrides dataSpace, so the replacement differs from the
                                // original only in data space.
                                val builder = DialogAdBinding()
                                builder.mimeType = config.mimeType
                                builder.profile = config.profile
                                builder.inputTimebase = config.inputTimebase
                                builder.resolution = config.resolution
                                builder.colorFormat = config.colorFormat
                                builder.dataSpace = config.dataSpace
                                builder.frameRate = config.frameRate
                                builder.iFrameInterval = config.iFrameInterval
                                builder.bitrate = config.bitrate
                                builder.captureFrameRate = config.captureFrameRate
                                builder.dataSpace = replacement
                                config = builder.build()
                            }
                        }
                        // The recorder stores the final config, with the data space already
                        // replaced if that applied, before the session is configured.
                        recorder.encoderConfig = config
                        // A session whose state ordinal is not 0 yields an already-failed future
                        // instead of throwing, so the error reaches the session callback below
                        // like any other result.
                        val future = if (EnumUtils.ordinal(newSession.state) != 0) {
                            val error = IllegalStateException(
                                "configure() shouldn't be called in " + c1_2.A(newSession.state),
                            )
                            FailedFuture(error, 1)
                        } else {
                            // Marks the session as configuring and binds the request before the
                            // ready and released futures are created, because those resolvers read
                            // the session.
                            newSession.state = 2
                            newSession.surfaceRequest = request
                            Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession)
                            newSession.readyFuture = CoroutineUtils.getFuture(SessionResolver(newSession, 0))
                            newSession.releasedFuture = CoroutineUtils.getFuture(SessionResolver(newSession, 1))
                            val configured = CoroutineUtils.getFuture(t9_2(newSession, request, config, 7))
                            // The configure future gets its completion handler on the session's
                            // own executor, while the wrapped future returned here goes to the
                            // recorder's callback.
                            FutureUtils.addCallback(configured, CallbackHandler(newSession, 19), newSession.executor as Executor)
                            FutureUtils.wrap(configured)
                        }
                        val owner = holder.g as VideoRecorder
                        // The new session replaces the current one before its configure future
                        // completes, so later requests compare against it.
                        owner.encoderSession = newSession
                        // The session callback runs on the recorder's sequential executor, keeping
                        // completion handling ordered with other recorder work.
                        FutureUtils.addCallback(future, SessionCallback(holder, newSession, false, 12), owner.sequentialExecutor)
                        return
                    }
                }
                // Reached when the request is already serviced or the current session is already
                // configured with it; the log message covers both cases.
                Logger.warn(
                    "Recorder",
                    "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() +
                        " VideoEncoderSession: " + (holder.g as VideoRecorder).encoderSession +
                        " has been configured with a persistent in-progress recording.",
                )
            }
            // Code 20 cancels a surface update: it sets the flag first, then detaches the
            // subscriber from both the config's listener list and the registry's subscriber set.
            20 -> {
                val cancelled = b as AtomicBoolean
                val registry: TrackerRegistry = c_4 as TrackerRegistryImpl
                val subscriber = d as Subscriber
                com.bumptech.glide.c_2.g(
                    "Surface update cancellation should only occur on main thread.",
                    com.bumptech.glide.d_2.m(),
                )
                cancelled.set(true)
                (registry.config.listeners as ArrayList<Any?>).remove(subscriber)
                registry.subscribers.remove(subscriber)
            }
            // Code 21 stores the executor and callback only while the source is in state ordinal
            // 0. Ordinals 1 and 2 throw an AssertionError, and any higher ordinal leaves the
            // source unchanged.
            21 -> {
                val source = b as AudioCallbackHolder
                val executor = c_4 as Executor
                val callback = d as TaggedDispatcher
                val ordinal = EnumUtils.ordinal(source.state)
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        throw AssertionError(
                            "The audio recording callback must be registered before the audio source is started.",
                        )
                    }
                } else {
                    source.callbackExecutor = executor
                    source.callback = callback
                }
            }
            // Code 22 sets the stream's callback and executor, after checking that the stream is
            // not started and not released.
            22 -> {
                val source = b as AudioSourceHolder
                val callback = c_4 as VariantHandler
                val executor = d as CaptureExecutor
                val stream = source.stream
                com.bumptech.glide.c_2.g("AudioStream can not be started when setCallback.", !stream.started.get())
                stream.checkNotReleased()
                stream.callback = callback
                stream.callbackExecutor = executor
                // On API 29 and above any existing recording callback is unregistered and
                // registered again with the new executor. The callback object is created only when
                // none exists yet, so the same object is reused.
                if (Build.VERSION.SDK_INT >= 29) {
                    val registered = stream.recordingCallback
                    if (registered != null) {
                        AudioApi.unregisterRecordingCallback(stream.tag, registered)
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = AudioRecordCallback(stream)
                    }
                    AudioApi.registerRecordingCallback(stream.tag, executor, stream.recordingCallback)
                }
            }
            // Code 23 starts loading emoji fonts on the given executor, which is stored on the
            // loader under its lock before load begins.
            23 -> {
                val config = b as CacheFactory
                val loaderCallback = c_4 as LoaderCallback
                val executor = d as ThreadPoolExecutor
                try {
                    val provider = FontProviderLocator.findProvider(config.context)
                    if (provider == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = provider.loader as EmojiLoader
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    provider.loader.load(EmojiInitCallback(loaderCallback, executor))
                } catch (e: Throwable) {
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
            }
            24 -> {
                val error = b as Throwable?
                val holder = c_4 as ResultHolder
                val results = d as List<*>
                // A non-null error takes precedence: the result list is then ignored and only
                // onError is called.
                if (error != null) {
                    holder.callback.onError(error)
                } else {
                    holder.callback.onResult(results)
                }
            }
            // Code 25 attaches the observer to the live data of the first entry whose tag equals
            // the key. No match, or a null live data, does nothing.
            25 -> {
                val entries = b as ArrayList<*>
                val observer = c_4 as Observer<Any?>
                val key = d as String
                try {
                    val match = entries.find { entry ->
                        (entry as BindingRegistry).tag == key
                    } as BindingRegistry?
                    if (match != null) {
                        match.liveData()?.j(observer)
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            26 -> {
                val reporter = b as ErrorReporter
                val message = c_4 as String
                val cause = d as Throwable?
                reporter.report(ErrorResult(message, cause))
            }
            // Code 27 finishes stopping the encoder: the codec is stopped or flushed unless the
            // encoder is in state 8, then the encoder moves on according to its current state.
            27 -> {
                val encoder = b as VideoEncoder
                val buffers = c_4 as ArrayList<*>
                val onStopped = d as Runnable
                if (encoder.state != 8) {
                    if (buffers.isNotEmpty()) {
                        Logger.debug(encoder.tag, "encoded data and input buffers are returned")
                    }

                    // For surface input the codec is stopped on a forced stop or when the crash
                    // quirk is present; otherwise it is stopped, or flushed and the later reset is
                    // skipped (a stopped codec needs that reset before it starts again).
                    if (encoder.input is SurfaceInput) {
                        if (encoder.forceStop) {
                            Logger.debug(encoder.tag, "mMediaCodec.stop()")
                            encoder.mediaCodec.stop()
                        } else {
                            if (QuirkRegistry.instance.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                                if (encoder.stopInsteadOfFlush) {
                                    Logger.debug(encoder.tag, "mMediaCodec.stop()")
                                    encoder.mediaCodec.stop()
                                } else {
                                    Logger.debug(encoder.tag, "mMediaCodec.flush()")
                                    encoder.mediaCodec.flush()
                                    encoder.skipReset = true
                                }
                            } else {
                                Logger.debug(encoder.tag, "mMediaCodec.stop()")
                                encoder.mediaCodec.stop()
                            }
                        }
                    } else {
                        Logger.debug(encoder.tag, "mMediaCodec.stop()")
                        encoder.mediaCodec.stop()
                    }
                }

                // The stop callback runs before the state is read, so a state changed by that
                // callback decides what follows.
                onStopped.run()
                val pendingState = encoder.state
                // State 7 releases the encoder. Any other state resets the codec unless the flush
                // above skipped it, then sets state 1. States 5 and 6 also restart the encoder,
                // and state 6 pauses it right after. Example: after a flush with pending state 6,
                // reset is skipped and the encoder goes to state 1, then starts, then pauses.
                when (pendingState) {
                    7 -> encoder.releaseInternal()
                    else -> {
                        if (!encoder.skipReset) {
                            encoder.resetCodec()
                        }
                        encoder.setState(1)
                        when (pendingState) {
                            5, 6 -> {
                                encoder.startInternal()
                                if (pendingState == 6) {
                                    encoder.pauseInternal()
                                }
                            }
                        }
                    }
                }
            }
            // Code 28 registers a listener; putting an existing key replaces its executor. The
            // listener is then told the current state at once on its own executor.
            28 -> {
                val registry = b as ListenerRegistry
                val key = c_4 as ListenerKey
                val executor = d as Executor
                val listeners = registry.listeners
                listeners.put(key, executor)
                val state = registry.state
                executor.execute(NotifyTask(key, state))
            }
            else -> {
                val holder = b as EncoderHolder
                val executor = c_4 as Executor
                val reporter = d as ErrorReporter
                val encoder = holder.encoder
                if (encoder.state != 8) {
                    try {
                        executor.execute(ErrorReportTask(reporter, 1))
                    } catch (e: RejectedExecutionException) {
                        Logger.error(
                            encoder.tag,
                            "Unable to post to the supplied executor.",
                            e,
                        )
                    }
                }
            }
        }
    }
}
