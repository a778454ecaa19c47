/*
 * Routes calls from many interfaces to one of several unrelated behaviours, chosen by the integer
 * variant and applied to the object held in target. Each constructor fixes the variant and stores
 * the object that behaviour needs, so methods are only meaningful for the variant they were built
 * for. Behaviours cover Lottie composition parsing with an on-disk cache, assembling track groups
 * once all layers report in, video output spec building and storage checks, a torch-flash camera
 * quirk check, message writing, analytics forwarding, and native ad display with fallback across
 * cached ads. Every method casts target to its own expected type, so a call under the wrong
 * variant throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.viewpager2.widget.ViewPager2
import ads.InterstitialAds
import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.callback.BundleConsumer
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory as LottieParser
import com.airbnb.lottie.LottieResult
import builders.CacheClient
import app.helpers2.SwitchingCallback
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.play_billing.i1_2
import com.google.android.gms.internal.play_billing.q0_2
import com.google.android.gms.internal.play_billing.zzfa_2 as zzfa
import com.google.android.gms.internal.play_billing.zzfp
import com.google.android.gms.internal.play_billing.zzfv_2 as zzfv
import com.google.android.gms.internal.play_billing.zzhr
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity
import composition.CompositionLoader
import app.net.ConfigSource
import app.bridge.TaggedDelegate
import events.AnalyticsLogger
import flowops.CollectorAdapter
import app.ads.coroutine.AsyncFlow as Camera2Result
import app.ads.core.AdConfig
import app.ads.core.logTagged
import app.callback2.ListenerAdapter
import app.loader.AssetFetcherProvider
import app.loader.DataLoaderFactory
import app.loader.LoaderRegistry
import app.loader.ResourceLoader
import app.loader.ResourceLoaderFactory
import logging.Logger
import com.airbnb.lottie.utils.Logger as LogUtil
import media.CompositionCallback
import media.CompositionSource
import media.TrackGroupList
import output.FileOutputConfig
import output.FileOutputSpec
import values.ProviderValue as ProviderHolder
import providers.ValueProvider
import camerainfo.CameraInfoLookup
import values.ProviderValue
import sources.ValueSource
import app.ads.coroutine.AsyncFlow
import app.ads.coroutine.FlowCollector
import tracks.MediaTrackGroup
import app.media2.CallbackAdapter as ProvidedService
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

class VariantHandler : AsyncFlow, ValueProvider, NativeAdCallbacks, CompositionCallback, DataLoaderFactory,
    AssetFetcherProvider, ValueSource, OnCompleteListener<Any?>, BundleConsumer {

    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val variant: Int

    /**
     * Holds the object the active behaviour acts on; its type depends on the constructor used, and
     * every method casts it back without checking the variant.
     */
    @JvmField
    var target: Any? = null

    constructor(variant: Int) {
        this.variant = variant
    }

    constructor(target: Any?, variant: Int) {
        this.variant = variant
        this.target = target
    }

    /**
     * Uses variant 13 and also stores this handler into the writer's field, so the writer and the
     * handler refer to each other from construction on.
     */
    constructor(writer: q0_2) {
        variant = 13
        target = writer
        writer.a = this
    }

    /**
     * The config argument is not kept; only the cache handler is stored, under variant 0.
     */
    constructor(cache: CallbackHandler, config: ConfigSource) {
        variant = 0
        target = cache
    }

    constructor(outputOptions: FileOutputSpec) {
        variant = 19
        target = outputOptions
    }

    /**
     * Stores the lookup's result for the torch quirk, which shouldUseFlashModeTorch reads as
     * nullable, so a missing quirk leaves target null.
     */
    constructor(lookup: CameraInfoLookup) {
        variant = 1
        target = lookup.get(TorchFlashRequiredFor3aUpdateQuirk::class.java)
    }

    constructor() {
        variant = 12
        target = HashMap<Any?, Any?>()
    }

    /**
     * Prefills both limits with 0L and sets the file, so a spec built straight from this
     * constructor passes buildOutputSpec with both limits at zero.
     */
    constructor(file: File) {
        variant = 14
        val builder = CacheClient(20)
        builder.first = 0L
        builder.second = 0L
        target = builder
        builder.third = file
    }

    /**
     * Checks all three builder fields before any cast, so a missing value gives a descriptive
     * IllegalStateException instead of a NullPointerException.
     */
    fun buildOutputSpec(): FileOutputSpec {
        val builder = target as CacheClient
        // Names of missing fields are appended with a leading space each; with first and third
        // null the message reads "Missing required properties: fileSizeLimit file".
        var missing = if (builder.first == null) " fileSizeLimit" else ""
        if (builder.second == null) {
            missing = missing + " durationLimitMillis"
        }
        if (builder.third == null) {
            missing = missing + " file"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        val fileSizeLimit = builder.first as Long
        val durationLimitMillis = builder.second as Long
        val file = builder.third as File
        return FileOutputSpec(FileOutputConfig(fileSizeLimit, durationLimitMillis, file))
    }

    /**
     * Variant 5 wraps the holder's value in a new service object on each call; every other variant
     * returns target unchanged, which may be null.
     */
    override fun get(): Any? {
        return when (variant) {
            5 -> ProvidedService((target as ProviderHolder).value as ProviderValue)
            else -> target
        }
    }

    /**
     * The source argument is ignored; the stored loader is handed to its own callback.
     */
    override fun dispatch(source: CompositionSource) {
        val loader = target as CompositionLoader
        loader.callback.dispatch(loader)
    }

    override fun createAssetFetcher(manager: AssetManager, s: String): DataFetcher<*> = StreamAssetPathFetcher(manager, s)

    override suspend fun collect(i: FlowCollector<Any?>) { (target as Camera2Result).collect(CollectorAdapter(i, 0)) }

    /**
     * Chooses zip, gzip or plain JSON parsing from the MIME kind, or from the key's extension when
     * the kind does not match. A null kind counts as JSON. Only the nullness of cacheKey matters:
     * when set, the stream is first written to a cache file and parsed from there with key as the
     * parser cache key; when null, the stream is parsed directly with no cache key.
     */
    @Throws(IOException::class)
    fun parseComposition(ctx: Context, key: String, stream: InputStream, kind: String?, cacheKey: String?): LottieResult<LottieComposition> {
        val h = target as CallbackHandler
        val k = kind ?: "application/json"
        val cacheKey2: CacheKeyType
        val e: LottieResult<LottieComposition>
        when {
            "application/zip" in k || "application/x-zip" in k || "application/x-zip-compressed" in k ||
                key.split("?")[0].endsWith(".lottie") -> {
                LogUtil.debug("Handling zip response.")
                cacheKey2 = CacheKeyType.ZIP
                e = if (cacheKey != null) {
                    // The whole response is written to disk before parsing, so parsing reads the
                    // cached copy rather than the network stream.
                    val cacheFile = h.writeCacheFile(key, stream, cacheKey2)
                    LottieParser.fromZipStreamSync(ctx, ZipInputStream(FileInputStream(cacheFile)), key)
                } else {
                    LottieParser.fromZipStreamSync(ctx, ZipInputStream(stream), null)
                }
            }
            "application/gzip" in k || "application/x-gzip" in k || key.split("?")[0].endsWith(".tgs") -> {
                LogUtil.debug("Handling gzip response.")
                cacheKey2 = CacheKeyType.GZIP
                e = if (cacheKey != null) {
                    val cacheFile = h.writeCacheFile(key, stream, cacheKey2)
                    LottieParser.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(cacheFile)), key)
                } else {
                    LottieParser.fromJsonInputStreamSync(GZIPInputStream(stream), null)
                }
            }
            else -> {
                LogUtil.debug("Handling json response.")
                cacheKey2 = CacheKeyType.JSON
                e = if (cacheKey != null) {
                    val cacheFile = h.writeCacheFile(key, stream, cacheKey2)
                    LottieParser.fromJsonInputStreamSync(FileInputStream(cacheFile.absolutePath), key)
                } else {
                    LottieParser.fromJsonInputStreamSync(stream, null)
                }
            }
        }
        // Move the temporary cache file to its final name once parsing succeeded.
        if (cacheKey != null && e.value != null) {
            // The renamed file is the parsed cache file's path with every ".temp" removed. A
            // failed rename is only logged and the parsed result is still returned; a failed parse
            // leaves the temporary file in place.
            val fileName = CallbackHandler.buildCacheFileName(key, cacheKey2, true)
            val file = File(h.getCacheDirectory(), fileName)
            val f2 = File(file.absolutePath.replace(".temp", ""))
            val renamed = file.renameTo(f2)
            f2.toString()
            LogUtil.debug("Copying temp file to real file ($f2)")
            if (!renamed) LogUtil.warning("Unable to rename cache file ${file.absolutePath} to ${f2.absolutePath}.")
        }
        return e
    }

    /**
     * Reports free bytes on the volume holding the output file's parent directory. A null parent
     * (NullPointerException from the !!) or a StatFs failure is caught and yields Long.MAX_VALUE,
     * so callers see unlimited space. The AssertionError for a null or foreign target is an Error,
     * not a RuntimeException, so it escapes the catch.
     */
    fun availableStorageBytes(): Long {
        val spec = target as FileOutputSpec?
        return try {
            if (spec !is FileOutputSpec) {
                throw AssertionError("Unknown OutputOptions: $spec")
            }
            val parent = spec.config.file.parentFile!!.path
            StatFs(parent).availableBytes
        } catch (e: RuntimeException) {
            Logger.warn("OutputStorageImpl", "Fail to access the available bytes.", e)
            Long.MAX_VALUE
        }
    }

    /**
     * Every bundle, null included, is logged under fixed origin and event names.
     */
    override fun acceptBundle(bundle: Bundle?) {
        (target as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * isActive is set before the page check, so it is true on both the interstitial path and the
     * page-advance path.
     */
    fun onContinueClicked() {
        (target as FeaturesActivity).apply {
            isActive = true
            logTagged("onContinueClicked", "FeatureTesting")
            // On the last page (index 3 when tabCount is 4), an interstitial is shown instead of
            // paging further.
            if (currentPage == tabCount - 1) {
                InterstitialAds.showAndLoadInterstitial(
                    this, AdConfig.interstitialAppId, false, AdConfig.showFeatureScreenInterstitial,
                    "Feature", ListenerAdapter(this, 5), 12
                )
            } else {
                (binding.viewPager as ViewPager2).setCurrentItem(currentPage + 1)
            }
        }
    }

    /**
     * Each call counts down pendingCount, and only the call that brings it to zero or below builds
     * the combined list, so the callback fires once after the last layer is ready.
     */
    fun combineLayers() {
        val loader = target as CompositionLoader
        loader.pendingCount = loader.pendingCount - 1
        if (loader.pendingCount > 0) return
        val layers = loader.layers
        // The first pass only sizes the array; with layers holding 2 and 3 groups it allocates 5
        // slots.
        var count = 0; for (layer in layers) { layer.assertPrepared(); count += layer.trackGroups.length }
        val arr = arrayOfNulls<MediaTrackGroup>(count)
        // Groups are copied in layer order, so in that example indices 0 to 1 come from the first
        // layer and 2 to 4 from the second.
        var idx = 0; for (layer in loader.layers) { layer.assertPrepared(); val n = layer.trackGroups.length; for (i in 0 until n) { layer.assertPrepared(); arr[idx++] = layer.trackGroups.get(i) } }
        loader.trackGroups = TrackGroupList(arr)
        // trackGroups is assigned before onPrepared, so the callback can read the combined list.
        loader.callback.onPrepared(loader)
    }

    /**
     * Returns false when no quirk object was found, and otherwise the quirk's own flag; the
     * outcome is logged either way.
     */
    fun shouldUseFlashModeTorch(): Boolean {
        val t = target as TorchFlashRequiredFor3aUpdateQuirk?
        var result = false
        t?.let {
            // True once the quirk is present, unless the camera supports the external flash AE mode.
            if (it.isFlashModeTorchRequired) result = true
        }
        Logger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $result")
        return result
    }

    /**
     * Writes through the stored writer, then passes the message and this handler to the frontend,
     * so nested output goes back through the same handler. Exceptions of the declared type
     * propagate to the caller unchanged.
     */
    @Throws(zzfv::class)
    fun writeMessage(msgId: Int, o: Any?, frontend: i1_2) {
        val s = target as q0_2
        val m = o as zzfa
        s.s(msgId, 2)
        s.u(m.c(frontend))
        frontend.a(m, this)
    }

    /**
     * Both branches wrap the value in the same opening and closing writer calls. They differ only
     * in the middle step, chosen by whether value is the first type or is cast to the second, so
     * any other type throws ClassCastException.
     */
    @Throws(zzfv::class)
    fun writeField(msgId: Int, value: Any?) {
        val writer = target as q0_2
        if (value is zzfp) {
            writer.u(11)
            writer.t(2, msgId)
            writer.h(3, value)
            writer.u(12)
        } else {
            val m = value as zzhr
            writer.u(11)
            writer.t(2, msgId)
            writer.u(26)
            writer.p(m)
            writer.u(12)
        }
    }

    /**
     * For each variant the default callback runs first. The ad shown then comes from the matching
     * shared slot in NativeAdManager, not from the ad argument. An empty slot hides the ad area
     * and sets that activity's flag instead.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (variant) {
            6 -> (target as CurrencyConverterActivity).apply {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val cached = NativeAdManager.currencyAd
                if (cached != null) populateNativeAd(cached) else { hideAdLayout(); adRequested = true }
            }
            8 -> (target as HomeActivity).apply {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val cached = NativeAdManager.homeNativeAd
                if (cached != null) populateNativeAd(cached) else { hideAdLayout(); nativeAdDisabled = true }
            }
            10 -> (target as NavigationActivity).apply {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val cached = NativeAdManager.homeNativeAd
                if (cached != null) showNativeAd(cached) else { hideAdLayout(); isNativeAdShown = true }
            }
            11 -> (target as WorldClocksActivity).apply {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val cached = NativeAdManager.languageNativeAd
                if (cached != null) showNativeAd(cached) else { hideAdLayout(); adBlocked = true }
            }
            18 -> (target as LanguageActivity).apply {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val cached = NativeAdManager.languageNativeAd
                if (cached != null) showNativeAd(cached) else { hideNativeAd(); nativeAdFailed = true }
            }
            28 -> (target as CustomizeStampActivity).apply {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val cached = NativeAdManager.templateAd
                if (cached != null) showNativeAd(cached) else { hideAdLayout(); pendingAdLoad = true }
            }
            else -> (target as SelectTemplateActivity).apply {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val cached = NativeAdManager.templateAd
                if (cached != null) showNativeAd(cached) else { hideAdLayout(); adDisabled = true }
            }
        }
    }

    /**
     * A failed task with no exception is reported as a CancellationException, so the completion
     * source always receives a non-null exception.
     */
    override fun onComplete(task: Task<Any?>) {
        // Only unsuccessful tasks are forwarded, and a successful task leaves the source untouched.
        // trySetException does not throw if the source is already complete.
        if (!task.isSuccessful) {
            (target as TaskCompletionSource<Any?>).trySetException(task.exception ?: CancellationException())
        }
    }

    /**
     * Variant 23 builds an asset-backed loader that gets fetchers from this handler's
     * createAssetFetcher. All other variants build a resource-backed loader that delegates to the
     * registry's Uri-to-InputStream loader.
     */
    override fun build(factory: LoaderRegistry): ResourceLoader {
        return when (variant) {
            23 -> ResourceLoaderFactory(0, target as AssetManager, this)
            else -> ResourceLoaderFactory(target as Resources, factory.build(Uri::class.java, InputStream::class.java))
        }
    }

    /**
     * Holds nothing that needs releasing, so this is empty for every variant.
     */
    override fun release() {}

    // Falls back through the other cached ads before requesting a new one.
    override fun onAdFailedToLoad(error: String) {
        // A shared slot that is still loading gets a callback registered and the search stops
        // there. Otherwise its cached ad is shown if present, or the next slot is tried. Variant 6
        // tries language, backup, then home before requesting; 11 tries backup then home; 18 tries
        // backup only.
        when (variant) {
            6 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as CurrencyConverterActivity).apply {
                    if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.onLanguageAdLoaded = ListenerAdapter(this, 4)
                    } else {
                        val languageAd = NativeAdManager.languageNativeAd
                        if (languageAd != null) {
                            populateNativeAd(languageAd)
                        } else if (NativeAdManager.backupAdLoading) {
                            NativeAdManager.onBackupAdLoaded = TaggedDelegate(this, 7)
                        } else {
                            val backupAd = NativeAdManager.backupAd
                            if (backupAd != null) {
                                populateNativeAd(backupAd)
                            } else if (NativeAdManager.homeAdLoading) {
                                NativeAdManager.onHomeAdLoaded = SwitchingCallback(this, 7)
                            } else {
                                val homeAd = NativeAdManager.homeNativeAd
                                if (homeAd != null) populateNativeAd(homeAd) else requestNativeAd()
                            }
                        }
                    }
                }
            }
            // The home and navigation variants skip cached fallbacks and start a fresh load at
            // once.
            8 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as HomeActivity).loadNativeAd()
            }
            10 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as NavigationActivity).loadAd()
            }
            11 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as WorldClocksActivity).apply {
                    if (NativeAdManager.backupAdLoading) {
                        NativeAdManager.onBackupAdLoaded = ListenerAdapter(this, 9)
                    } else {
                        val backupAd = NativeAdManager.backupAd
                        if (backupAd != null) {
                            showNativeAd(backupAd)
                        } else if (NativeAdManager.homeAdLoading) {
                            NativeAdManager.onHomeAdLoaded = TaggedDelegate(this, 10)
                        } else {
                            val homeAd = NativeAdManager.homeNativeAd
                            if (homeAd != null) showNativeAd(homeAd) else loadNativeAd()
                        }
                    }
                }
            }
            18 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as LanguageActivity).apply {
                    if (NativeAdManager.backupAdLoading) {
                        NativeAdManager.onBackupAdLoaded = ListenerAdapter(this, 17)
                    } else {
                        val backupAd = NativeAdManager.backupAd
                        if (backupAd != null) showNativeAd(backupAd) else requestNativeAd()
                    }
                }
            }
            // The stamp and template variants stop trying: they hide the ad area and set a flag,
            // without any retry.
            28 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as CustomizeStampActivity).apply {
                    hideAdLayout()
                    pendingAdLoad = true
                }
            }
            else -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as SelectTemplateActivity).apply {
                    hideAdLayout()
                    adDisabled = true
                }
            }
        }
    }

}
