/*
 * Wraps a single target object with an integer kind and implements many callback interfaces, so
 * that one class can serve as an ad listener, a consent map holder, a digest writer, a future
 * completer bridge, a download response handler, an image capture step, a menu callback and a
 * WebView boundary adapter. Each method casts target to the type it expects, so the kind and
 * target given to a constructor must match the methods later called, or a ClassCastException
 * follows. In the ad callbacks the kind also selects the activity type and which shared
 * NativeAdManager slots are read or written. The kind 17 instance keeps an EnumMap that
 * putConsentCode and putConsentStatus fill and toString encodes. The download path streams a
 * response body into the task's file in chunk-sized writes and wakes a waiting thread once an
 * awaited offset is covered, while the image path turns a capture into a JPEG ImagePacket by
 * copying plane bytes or by encoding YUV.
 */
package app.callbacks3

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.camera.core.internal.utils.ImageUtil
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.View
import android.webkit.WebView

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.bytedance.sdk.component.xt.ihg.eam
import com.bytedance.sdk.component.xt.ihg.hro
import com.bytedance.sdk.component.xt.ihg.ulu
import com.bytedance.sdk.component.xt.ihg.xt_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzlj
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity

import camera.CaptureFailedException
import camera.HomeLocationTask
import camerainfo.CameraInfoLookup

import ads.NativeAdCallbacks
import ads.NativeAdManager
import ads.InterstitialShowListener

import address.LiveAddressCallback
import app.bridge.TaggedDelegate
import app.callback2.DispatchAdapter
import app.callback2.ImageOperation
import app.dispatch2.KindDispatcher
import app.dispatch2.WindowDelegate
import app.player.MultiRoleHandler
import app.config2.EventErrorListener
import app.config2.ConsentSource
import app.ui.ModernInsetsController
import app.ads.coroutine.AsyncFlow
import buffers.BufferSizes
import cache.DigestKeyWriter
import capture.CaptureInput
import codec.EncodingFailureException
import di.DependencyModule
import download.ChunkDownloadTask
import androidx.camera.core.impl.utils.Exif
import future.ChannelListener
import inject.InstanceSource
import callbacks.AdClosedCallback
import media.ImagePacket
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuPresenterCallback
import service.ProvidedService
import storage.EventStoreOpenHelper
import util.Helpers
import webkit.BoundaryCasts
import webview.ConnectionCallbacks

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.functions.Function0

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject

/**
 * The primary constructor is private; callers go through the secondary constructors, which either
 * take a target directly or build one from the kind.
 */
class ActionHandler private constructor(val kind: Int, val target: Any) : NativeAdCallbacks,
    ulu,
    ImageOperation,
    InterstitialShowListener,
    MenuPresenterCallback,
    DigestKeyWriter,
    ChannelListener,
    InstanceSource,
    ConnectionCallbacks,
    EventErrorListener,
    LiveAddressCallback {

    /**
     * Same as the primary constructor with the arguments swapped, so callers that already have a
     * target can pick any kind.
     */
    constructor(target: Any, kind: Int) : this(kind, target)

    /** Snapshot helper: materialise a map view into a fresh enum map. */
    constructor(original: EnumMap<zzjk, ConsentSource>) : this(
        17,
        EnumMap<zzjk, ConsentSource>(
            zzjk::class.java
        ).apply { putAll(original) })


    /**
     * Kind 27 wraps the view in an insets controller: on API 30 (R) and above a
     * ModernInsetsController whose view field is also set, below that a MultiRoleHandler, both
     * given 20 as second argument.
     */
    constructor(view: View) : this(27, kotlin.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ModernInsetsController(view, 20).also { it.view = view }
        } else {
            MultiRoleHandler(view, 20)
        }
    })

    /**
     * Kind 2 holds a DispatchAdapter around the lookup; extractPlaneBytes later reads that
     * adapter's target back as a nullable IncorrectJpegMetadataQuirk.
     */
    constructor(quirks: CameraInfoLookup) : this(2, DispatchAdapter(quirks))

    /**
     * Builds the target from the kind alone: 10 gets an async handler on the main looper, 17 an
     * empty EnumMap, 23 a CopyOnWriteArrayList, and any other kind a 4-byte ByteBuffer, which is
     * the buffer updateDigest writes its Int into.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        10 -> Helpers.createAsyncHandler(Looper.getMainLooper())
        17 -> EnumMap<zzjk, ConsentSource>(zzjk::class.java)
        23 -> CopyOnWriteArrayList<Any>()
        else -> ByteBuffer.allocate(4)
    })

    /**
     * Needs a kind 17 instance, since target is cast to the EnumMap. Example: code -30 stores TCF,
     * 30 stores INITIALIZATION, both -20 and 0 store API, and an unlisted code such as 5 stores
     * UNSET.
     */
    fun putConsentCode(status: zzjk, code: Int) {
        val source = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<zzjk, ConsentSource>)[status] = source
    }

    /**
     * Stores the source as given, replacing any earlier entry for the same status.
     */
    fun putConsentStatus(status: zzjk, value: ConsentSource) {
        (target as EnumMap<zzjk, ConsentSource>)[status] = value
    }

    /**
     * Every branch calls super first. The else branch covers every unlisted kind and assumes a
     * DravarioActivity target.
     */
    override fun onAdFailedToLoad(error: String) {
        // The kind decides which activity the target is cast to; a target of another activity type
        // fails with ClassCastException right after super returns.
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(error)
                val activity = target as SelectTemplateActivity
                activity.loadNativeAd()
            }

            4 -> {
                super.onAdFailedToLoad(error)
                // The local val shadows the property, so the target is cast once for all the
                // checks below.
                val target = target as AirportsActivity

                when {
                    // The first true condition wins: a slot still loading gets a callback
                    // registered for later, a slot already holding an ad is shown at once, and
                    // only when all three slots are idle and empty does the activity load its own
                    // ad. Example: featureThreeLoading false with featureThreeNativeAd set shows
                    // that ad without looking at the other slots.
                    NativeAdManager.featureThreeLoading -> {
                        // Assigning the callback replaces whatever callback this slot held before.
                        NativeAdManager.featureThreeCallback = AdClosedCallback(target, 2)
                    }

                    NativeAdManager.featureThreeNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                    }

                    NativeAdManager.fullScreenLoading -> {
                        NativeAdManager.fullScreenCallback = DispatchAdapter(target, 2)
                    }

                    NativeAdManager.fullScreenNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    }

                    NativeAdManager.languageAdLoading -> {
                        NativeAdManager.languageCallback = TaggedDelegate(target, 29)
                    }

                    NativeAdManager.languageNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.languageNativeAd!!)
                    }

                    else -> target.loadAd()
                }
            }

            // Animals, Cafes, Railways and the default Dravario branch only hide the ad layout on
            // failure, while SelectTemplate, MireZo and Bridges ask their activity to load again.
            9 -> {
                super.onAdFailedToLoad(error)
                val activity = target as AnimalsActivity
                activity.hideAdLayout()
            }

            11 -> {
                super.onAdFailedToLoad(error)
                val target = target as BeachesActivity

                when {
                    // Beaches consults only the language slot and falls back to loadNativeAd when
                    // it is neither loading nor filled.
                    NativeAdManager.languageAdLoading -> {
                        NativeAdManager.languageCallback = AdClosedCallback(target, 10)
                    }

                    NativeAdManager.languageNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.languageNativeAd!!)
                    }

                    else -> target.loadNativeAd()
                }
            }

            13 -> {
                super.onAdFailedToLoad(error)
                val activity = target as CafesActivity
                activity.hideAdLayout()
            }

            15 -> {
                super.onAdFailedToLoad(error)
                val target = target as CitiesActivity

                when {
                    // Cities consults only the language slot and falls back to loadAd when it is
                    // neither loading nor filled.
                    NativeAdManager.languageAdLoading -> {
                        NativeAdManager.languageCallback = AdClosedCallback(target, 14)
                    }

                    NativeAdManager.languageNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.languageNativeAd!!)
                    }

                    else -> target.loadAd()
                }
            }

            20 -> {
                super.onAdFailedToLoad(error)
                val activity = target as MireZoActivity
                activity.loadNativeAd()
            }

            22 -> {
                super.onAdFailedToLoad(error)
                val target = target as NewsActivity

                when {
                    // Same three-slot order as the Airports branch, with other callback objects
                    // registered for each slot.
                    NativeAdManager.featureThreeLoading -> {
                        NativeAdManager.featureThreeCallback = AdClosedCallback(target, 23)
                    }

                    NativeAdManager.featureThreeNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                    }

                    NativeAdManager.fullScreenLoading -> {
                        NativeAdManager.fullScreenCallback = DispatchAdapter(target, 20)
                    }

                    NativeAdManager.fullScreenNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    }

                    NativeAdManager.languageAdLoading -> {
                        NativeAdManager.languageCallback = KindDispatcher(target, 19)
                    }

                    NativeAdManager.languageNativeAd != null -> {
                        target.showNativeAd(NativeAdManager.languageNativeAd!!)
                    }

                    else -> target.loadAd()
                }
            }

            25 -> {
                super.onAdFailedToLoad(error)
                val activity = target as RailwaysActivity
                activity.hideAdLayout()
            }

            26 -> {
                super.onAdFailedToLoad(error)
                val activity = target as BridgesActivity
                activity.loadNativeAdIfNeeded()
            }

            else -> {
                super.onAdFailedToLoad(error)
                val activity = target as DravarioActivity
                activity.hideAdLayout()
            }
        }

    }

    /**
     * Each branch casts the target before calling super, so a mismatched kind fails first; the
     * nativeAd argument is only handed to super, and what is shown comes from the shared
     * NativeAdManager slot chosen for that screen.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (kind) {
            0 -> {
                val activity = target as SelectTemplateActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.languageNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.languageNativeAd!!)
                } else {
                    activity.hideAdLayout()
                    // Only the SelectTemplate branch also sets adDisabled when no language ad is
                    // available.
                    activity.adDisabled = true
                }
            }

            4 -> {
                val activity = target as AirportsActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.featureOneNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.featureOneNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            9 -> {
                val activity = target as AnimalsActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.innerNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.innerNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            11 -> {
                val activity = target as BeachesActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.fullScreenNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            13 -> {
                val activity = target as CafesActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.innerNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.innerNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            15 -> {
                val activity = target as CitiesActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.fullScreenNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            20 -> {
                val activity = target as MireZoActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.languageNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.languageNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            22 -> {
                val activity = target as NewsActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.featureOneNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.featureOneNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            25 -> {
                val activity = target as RailwaysActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.innerNativeAd != null) {
                    // Railways shows the ad through populateAd, and the default branch below
                    // through displayNativeAd, rather than showNativeAd.
                    activity.populateAd(NativeAdManager.innerNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            26 -> {
                val activity = target as BridgesActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.languageNativeAd != null) {
                    activity.showNativeAd(NativeAdManager.languageNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }

            else -> {
                val activity = target as DravarioActivity
                super.onNativeAdLoaded(nativeAd)

                if (NativeAdManager.innerNativeAd != null) {
                    activity.displayNativeAd(NativeAdManager.innerNativeAd!!)
                } else {
                    activity.hideAdLayout()
                }
            }
        }
    }

    /**
     * Only logs, so this callback puts no requirement on the target's type.
     */
    override fun onAdImpression() {
        Log.d(
            "AD_LISTENER_TAG",
            "onInterstitialAdImpression: Interstitial Ad Impression received"
        )
    }

    /**
     * Clicks and dismissals both run the target as a Function0, so instances used as interstitial
     * listeners must hold a no-argument function.
     */
    override fun onAdClicked() {
        (target as Function0<*>).invoke()
    }

    /**
     * The target function runs after the log line on every dismissal.
     */
    override fun onAdDismissed() {
        Log.d(
            "AD_LISTENER_TAG",
            "onInterstitialAdDismissed: Interstitial Ad Dismissed"
        )
        (target as Function0<*>).invoke()
    }

    /**
     * Adds data and then the boxed Int as four big-endian bytes to the digest; a null boxed value
     * returns before data is added, leaving the digest unchanged, and a non-Int value throws
     * ClassCastException. Example: k = 1 appends 00 00 00 01 after data.
     */
    override fun updateDigest(data: ByteArray, boxed: Any?, digest: MessageDigest) {
        val k = boxed as Int? ?: return
        digest.update(data)
        synchronized(target) {
            // The shared buffer is reused, so its use is serialized.
            (target as ByteBuffer).position(0)
            // Resetting the position lets putInt overwrite the same four bytes on each call;
            // without it a second call would throw BufferOverflowException on the 4-byte buffer
            // made by the kind-only constructor.
            digest.update((target as ByteBuffer).putInt(k).array())
        }
    }

    /**
     * Passes the menu to the window's own callback as an opened menu when one is set; the method
     * returns true whether or not a callback exists.
     */
    override fun onPreparePanel(appCompatMenu: MenuBuilder): Boolean {
        val nativeWindowCallback =
            (target as WindowDelegate).window.callback
        if (nativeWindowCallback != null) {
            // 108: feature id of the support action bar
            nativeWindowCallback.onMenuOpened(108, appCompatMenu)
            return true
        }
        return true
    }

    /**
     * Kind 24 returns the JSON text, kind 17 encodes the consent map, and every other kind falls
     * back to the default Any.toString.
     */
    override fun toString(): String {
        if (kind == 24) {
            val s = (target as JSONObject).toString()
            return s
        }
        if (kind == 17) {
            // The result is a leading 1 followed by one code for each zzjk value in declaration
            // order, with missing entries written as UNSET. Example: three values with only the
            // second mapped to TCF give 1, then UNSET.code, TCF.code, UNSET.code.
            val sb = StringBuilder()
            sb.append("1")

            for (status in zzjk.values()) {
                var value: ConsentSource? = (target as EnumMap<zzjk, ConsentSource>)[status]

                if (value == null) {
                    value = ConsentSource.UNSET
                }

                sb.append(value.code)
            }

            return sb.toString()
        }

        return super.toString()
    }

    /**
     * Code and state notifications are ignored and change nothing.
     */
    override fun onCode(code: Int) {}

    override fun onStateChanged(state: Int) {}

    /**
     * A failure thrown by set is routed to setException instead of escaping the callback.
     */
    override fun onSuccess(res: Any?) {
        // The target must be a Completer; set completes its future with res, which may be null.
        val target = target as CallbackToFutureAdapter.Completer<Any?>

        try {
            target.set(res)
        } catch (ex: Throwable) {
            target.setException(ex)
        }
    }

    /**
     * The throwable goes to the completer unchanged, so the future fails with it.
     */
    override fun onFailure(th: Throwable) {
        val target = target as CallbackToFutureAdapter.Completer<Any?>
        target.setException(th)
    }

    /**
     * Kind 12 builds an EventStoreOpenHelper for a Context taken from an inner InstanceSource,
     * using the helper's schemaVersion; any other kind returns the module's instance after passing
     * it to Helpers.requireProvided.
     */
    override fun get(): Any = when (kind) {
        12 -> {
            val context = (target as InstanceSource).get() as Context

            EventStoreOpenHelper(
                context,
                "com.google.android.datatransport.events",
                EventStoreOpenHelper.schemaVersion
            )
        }

        else -> {
            val c = (target as DependencyModule).instance as ProvidedService
            c.also { Helpers.requireProvided(it) }
        }
    }

    /**
     * Progress reports are ignored.
     */
    override fun onProgress(percent: Int, speedMB: Float) {}

    /**
     * A transport failure is reported with code 30000 and the exception message, which may be
     * null.
     */
    override fun ihg(token: xt_2, e: IOException) {
        ChunkDownloadTask.reportError(target as ChunkDownloadTask, 30000, e.message)
    }

    /**
     * Streams the response body into the task's file. Errors are reported as 30002 for a null
     * response, with response.ulu() and response.fje() when response.dt() is false, as 30003 when
     * no body stream exists, and as 30001 for any throwable on the way.
     */
    override fun ihg(token: xt_2, response: hro?) {
        if (response == null) {
            ChunkDownloadTask.reportError(target as ChunkDownloadTask, 30002, "response is empty")
            return
        }

        val task = target as ChunkDownloadTask
        var inputStream: InputStream? = null
        var body: eam? = null

        try {
            task.successful = response.dt()

            if (!task.successful) {
                ChunkDownloadTask.reportError(task, response.ulu(), response.fje())
            } else {
                body = response.uq()

                if (task.successful && body != null) {
                    // totalLength is an absolute end offset, startOffset plus body.ihg(). Example:
                    // startOffset 1000 and body.ihg() of 500 give 1500.
                    task.totalLength = task.startOffset + body.ihg()
                    inputStream = body.ulu()
                }

                if (inputStream != null) {
                    // bytes holds at most one chunk; buffered counts bytes read but not yet
                    // written, and downloaded counts all bytes read from this response.
                    val intervalLen = BufferSizes.chunkSize
                    val bytes = ByteArray(intervalLen)
                    var position = task.startOffset
                    task.tracker.buz()
                    var downloaded = 0L
                    var buffered = 0

                    while (true) {
                        // Reads only into the free tail of the buffer, so a full chunk can build
                        // up over several short reads and a flush never exceeds chunkSize.
                        val n = inputStream.read(bytes, buffered, intervalLen - buffered)
                        if (n == -1) {
                            break
                        }
                        buffered += n
                        downloaded += n.toLong()

                        // Flush once the buffer is full or the whole range has been read
                        if (downloaded % intervalLen == 0L || downloaded == task.totalLength - task.startOffset) {
                            // Example: chunkSize 4096 and a range of 10000 bytes flush at 4096,
                            // 8192 and 10000, each write placed at startOffset plus the bytes
                            // already flushed. The lock is held here because notify below requires
                            // owning the monitor of task.lock.
                            synchronized(task.lock) {
                                val raf = task.randomAccessFile
                                val pos = position.toInt()
                                task.tracker.wai()

                                try {
                                    raf.seek(pos.toLong())
                                    raf.write(bytes, 0, buffered)
                                } catch (_: Throwable) {
                                }

                                // Wakes one thread waiting on task.lock once startOffset plus the
                                // bytes read reaches awaitedOffset; an awaitedOffset of -1 or
                                // lower never triggers a wake.
                                if (task.awaiting && task.awaitedOffset > -1L) {
                                    if (task.startOffset + downloaded >= task.awaitedOffset) {
                                        (task.lock as java.lang.Object).notify()
                                    }
                                }

                                // Advancing position by the flushed count keeps the next write
                                // contiguous with this one.
                                position += buffered.toLong()
                                buffered = 0
                            }
                        }
                    }
                } else {
                    ChunkDownloadTask.reportError(task, 30003, "input_stream is empty")
                }
            }
        } catch (e: Throwable) {
            // Any throwable, a failed read included, is reported as 30001 and ends the streaming.
            ChunkDownloadTask.reportError(task, 30001, e.message)
        } finally {
            // The streams and response are closed whatever the outcome, and completion is reported
            // only when the request succeeded and the cache file's length equals totalLength, e.g.
            // 1500 bytes for totalLength 1500.
            try {
                inputStream?.close()
                body?.close()
                response.close()

                if (task.successful && task.cacheFile.length() == task.totalLength) {
                    ChunkDownloadTask.reportComplete(task)
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Only a null or empty str is accepted; any other value throws IllegalStateException. The
     * bundle then goes to target.G with the fixed strings auto and _err and the current time in
     * milliseconds.
     */
    override fun logErrorEvent(str: String?, param: String?, bundle: Bundle?) {
        val target = target as zzlj

        if (!TextUtils.isEmpty(str)) {
            throw IllegalStateException("Unexpected call on client side")
        }

        target.G("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Chooses by image format: JPEG and JPEG_R copy the plane bytes, YUV_420_888 is encoded to
     * JPEG, and any other format throws IllegalArgumentException. The HomeLocationTask in the
     * packet's data is closed on success and on failure, in both cases after the work on it has
     * ended.
     */
    override fun processImage(o1: Any): Any {
        val image = o1 as CaptureInput
        val imageProxy = image.packet
        val format = imageProxy.format

        val f = imageProxy.data as HomeLocationTask

        val jpegImage = try {
            when (format) {
                ImageFormat.JPEG,
                ImageFormat.JPEG_R -> extractPlaneBytes(image, format)

                ImageFormat.YUV_420_888 -> encodeJpegWithExif(image)
                else -> throw IllegalArgumentException("Unexpected format: $format")
            }
        } catch (e: Throwable) {
            (imageProxy.data as HomeLocationTask).close()
            throw e
        }

        f.close()
        return jpegImage
    }

    /**
     * Closing any menu is handed to the WindowDelegate, whatever allMenusAreClosing says.
     */
    override fun onMenuChanged(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as WindowDelegate).closeActionMenu(menu)
    }

    /**
     * The WebView methods delegate to a factory boundary object and pass each result through
     * BoundaryCasts to the boundary interface the caller expects.
     */
    override fun supportedFeatures(): Array<String> =
        (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface =
        BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface

    override fun getProfileStore(): ProfileStoreBoundaryInterface =
        BoundaryCasts.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface

    override fun getStatics(): StaticsBoundaryInterface =
        BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface

    /**
     * Copies plane 0 of the primary image into a byte array and wraps it with the proxy's
     * metadata; exif must be non-null or the !! below throws.
     */
    fun extractPlaneBytes(b: CaptureInput, format: Int): ImagePacket {
        val imageProxy = b.packet
        val quirk = (this.target as DispatchAdapter).target as IncorrectJpegMetadataQuirk?
        val primaryImageProxy = imageProxy.data as HomeLocationTask
        // Data in front of the JPEG is only stripped on devices with the quirk.
        val buffer = if (quirk != null) {
            val rawPlaneBuffer = primaryImageProxy.planes[0].buffer
            val capacity = rawPlaneBuffer.capacity()
            var bytes = ByteArray(capacity)
            rawPlaneBuffer.rewind()
            rawPlaneBuffer.get(bytes)

            // soiOffset stays 0 when the segments chain cleanly up to start-of-scan, so the final
            // copy then keeps the data from offset 0 up to the buffer limit.
            var soiOffset = 0
            var i = 2
            while (true) {
                if (i + 4 <= capacity && bytes[i] == 0xFF.toByte()) {
                    // Skip marker segments until the start-of-scan marker (0xFFDA)
                    if (bytes[i + 1] != 0xDA.toByte()) {
                        // The segment length is stored big-endian in the next two bytes
                        val lengthHigh = bytes[i + 2].toInt() and 0xFF
                        val lengthLow = bytes[i + 3].toInt() and 0xFF
                        // Example: a segment at i = 2 whose length bytes are 0x00 0x10 moves i to
                        // 2 + 16 + 2 = 20, the next expected marker.
                        i += ((lengthHigh shl 8) or lengthLow) + 2
                        continue
                    }
                } else {
                    // The segments do not chain up: look for the next SOI marker (0xFFD8)
                    var j = 2
                    // Scans byte pairs from offset 2; reaching the end with no match sets -1, and
                    // the array is then returned as copied, with nothing stripped.
                    while (true) {
                        val next = j + 1
                        if (next > capacity) {
                            soiOffset = -1
                            break
                        }
                        if (bytes[j] == 0xFF.toByte() && bytes[next] == 0xD8.toByte()) {
                            soiOffset = j
                            break
                        }
                        j = next
                    }
                    if (soiOffset == -1) {
                        break
                    }
                }
                // Example: an SOI found at j = 10 drops the first 10 bytes and keeps 10 up to the
                // buffer's limit.
                bytes = bytes.copyOfRange(soiOffset, rawPlaneBuffer.limit())
                break
            }
            bytes
        } else {
            // Without the quirk the whole capacity is copied after rewind, with no marker parsing.
            val rawPlaneBuffer = primaryImageProxy.planes[0].buffer
            val bytes = ByteArray(rawPlaneBuffer.capacity())
            rawPlaneBuffer.rewind()
            rawPlaneBuffer.get(bytes)
            bytes
        }

        // The bytes are not re-encoded here, so format, size, crop, rotation and transform are
        // passed on unchanged.
        return ImagePacket(
            buffer,
            imageProxy.exif!!,
            format,
            imageProxy.size,
            imageProxy.cropRect,
            imageProxy.rotationDegrees,
            imageProxy.sensorToBufferTransform,
            imageProxy.cameraCaptureResult,
        )
    }

    companion object {
        @JvmStatic
        fun encodeJpegWithExif(b: CaptureInput): ImagePacket {
            val imageProxy = b.packet
            val f = imageProxy.data as HomeLocationTask
            val cropRect = imageProxy.cropRect

            val out = try {
                ImageUtil.yuvImageToJpegByteArray(
                    f,
                    cropRect,
                    b.jpegQuality,
                    imageProxy.rotationDegrees,
                )
            } catch (e: EncodingFailureException) {
                throw CaptureFailedException("Failed to encode the image to JPEG.", e)
            }

            val exif = try {
                Exif.createFromInputStream(ByteArrayInputStream(out))
            } catch (e: IOException) {
                throw CaptureFailedException("Failed to extract Exif from YUV-generated JPEG", e)
            }

            // 256 is ImageFormat.JPEG; size and crop now describe the cropped output, so the crop
            // rect starts at the origin. Example: a crop of (100, 50, 740, 530) gives size 640x480
            // and crop (0, 0, 640, 480).
            return ImagePacket(
                out,
                exif,
                256,
                Size(cropRect.width(), cropRect.height()),
                Rect(0, 0, cropRect.width(), cropRect.height()),
                imageProxy.rotationDegrees,
                Matrix().apply {
                    set(imageProxy.sensorToBufferTransform)
                    // Shifting by the crop origin makes the transform map sensor coordinates into
                    // the cropped buffer; with crop left 100 and top 50 it subtracts 100 and 50.
                    postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
                },
                imageProxy.cameraCaptureResult,
            )
        }
    }
}
