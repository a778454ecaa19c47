/*
 * Routes many unrelated callbacks through one class: each constructor stores an integer kind and a
 * target object, and the callbacks cast target to the type they need before acting on it. The
 * future callbacks and the native ad callbacks branch on kind, while the others assume a single
 * target type. An instance therefore serves only the callbacks that match what its constructor
 * stored, and most other calls fail on the cast. Lasting state lives in the target or in the
 * global AdConfig and NativeAdManager objects; the one exception is b(), which swaps target for
 * the breadcrumb receiver that l() later reads.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import app.database.schema.ActivityTaskContinuation
import android.content.Context
import android.media.Image
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout_2 as CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks2.DispatchLambda
import app.callbacks2.LanguageBannerLoader
import app.callbacks2.NativeAdLoadCoroutine
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.zabz_2 as zabz
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.location.zzv_2 as zzv
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.t_2
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import app.bridge.TaggedDelegate
import app.callback2.ListenerAdapter
import app.education.FeatureThreeFragment
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.utils.concatThree
import ads.NativeAdCallbacks
import ads.NativeAdManager

/**
 * Implements all the listed interfaces at once; which of them a given instance can actually serve
 * depends on the target it was built with, not on the declared types.
 */
class CallbackHandler : NativeAdCallbacks, zabz,
    n0.c_2<Any?>, t2.r_2, gc.b_2, u2.n_2, a9.b_2<Any?>,
    RemoteCall<Api.AnyClient, TaskCompletionSource<Any?>>, gg.b_2, hg.a_2 {

    // Selects which callback behaviour this instance carries
    @JvmField
    val kind: Int

    /**
     * The object each callback casts and acts on; it is null after the (kind, flag) constructor
     * until b() assigns the breadcrumb receiver, and a non-null cast of null throws.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General pairing used by the kind-switched callbacks, for example kind 10 with a
     * CurrencyConverterActivity for the ad callbacks or kind 18 with a t0.g_2 for onSuccess.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(layout: ConstraintLayout, recyclerView: RecyclerView) {
        kind = 8
        target = recyclerView
    }

    /**
     * Builds a default target from kind alone: 2 and any unlisted value such as 0 get a
     * DeviceQuirks lookup (ExtraCroppingQuirk for 2, SmallDisplaySizeQuirk otherwise), 3 an empty
     * AtomicReference, 4 an AtomicInteger at zero, 6 an empty HashMap and 24 a g4.d_2 made from 5,
     * 1.0f and false.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> target = DeviceQuirks.get(ExtraCroppingQuirk::class.java)
            3 -> target = AtomicReference<Any?>(null)
            4 -> target = AtomicInteger(0)
            6 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            24 -> target = g4.d_2(5, 1.0f, false)
            else -> target = DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
        }
    }

    constructor(
        layout: ConstraintLayout,
        editText: EditText,
        firstView: TextView,
        secondView: TextView,
        thirdView: TextView,
    ) {
        kind = 9
        target = editText
    }

    constructor(layout: ConstraintLayout, imageView: ImageView, ratingBar: RatingBar, textView: TextView) {
        kind = 7
        target = textView
    }

    private fun ignoreFailure(e: Throwable) {}

    // region Remote fetch

    fun onRemoteFetched() {
        Log.e("main_case", "remote again try and fetched")
        Log.e("remoteValues", "splash inter = ${AdConfig.nativeEnabled}")
        // target must be a MainActivity; otherwise the cast throws before any coroutine starts.
        val mainActivity = target as MainActivity
        // This first continuation runs on the main thread on every fetch, with no network or
        // premium check.
        AdConfig.scope.launch(
            Dispatchers.Main + AdConfig.EXCEPTION_HANDLER,
            block = ActivityTaskContinuation(mainActivity, null, 16),
        )
        // Network and premium status are read again for each of the next two launches, so the two
        // checks can disagree if that status changes between them.
        if (BaseActivity.isNetworkAvailable(mainActivity) && !PremiumBilling.isPremium) {
            AdConfig.scope.launch(
                AdConfig.EXCEPTION_HANDLER,
                block = NativeAdLoadCoroutine(mainActivity, null),
            )
        }
        if (BaseActivity.isNetworkAvailable(mainActivity) && !PremiumBilling.isPremium &&
            AdConfig.onboardingLanguageAd == 1
        ) {
            // Launched in the activity's lifecycleScope, so the banner load is cancelled along
            // with the activity; it runs only when onboardingLanguageAd is exactly 1.
            mainActivity.lifecycleScope.launch(
                AdConfig.EXCEPTION_HANDLER,
                block = { LanguageBannerLoader(mainActivity, 1).load() },
            )
        }
        // A new IO scope with no handler or owner is created for this last task, so nothing
        // cancels it when the activity goes away.
        CoroutineScope(Dispatchers.IO).launch(block = DispatchLambda(2, 0, null))
    }

    // endregion Remote fetch

    // region Analytics breadcrumbs

    override fun b(analyticsReceiver: ig.n_2) {
        // Replaces target with the receiver that l() later posts breadcrumbs to; the debug line is
        // logged only when the tag allows Log.DEBUG, which is level 3.
        target = analyticsReceiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun l(bundle: Bundle, key: String) {
        // This is a nullable cast, so an instance with no receiver registered yet drops the event
        // silently.
        val receiver = target as ig.n_2?
        if (receiver != null) {
            try {
                // Example: a bundle holding value=3 with key "purchase" gives
                // $A$:{"name":"purchase","parameters":{"value":3}}.
                val name = "${'$'}A${'$'}:${eventToJson(bundle, key)}"
                val analyticsSession = receiver.a
                val timeSinceSessionStart = System.currentTimeMillis() - analyticsSession.d
                analyticsSession.o.a.a(ig.o_2(analyticsSession, timeSinceSessionStart, name, 0))
            } catch (e: JSONException) {
                // Only JSONException is caught, for instance from eventToJson when a bundle value
                // is a NaN or infinite number; the breadcrumb is then dropped with a warning.
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null,
                )
            }
        }
    }

    // endregion Analytics breadcrumbs

    // region Connection callbacks

    override fun c(bundle: Bundle?) {
        // target must be the a_2 client; on connect its j is set to RESULT_SUCCESS and static i
        // runs while lock l is held, the same sequence g() uses with a failure result.
        val apiClient = target as com.google.android.gms.common.api.internal.a_2
        apiClient.l.lock()
        try {
            apiClient.j = ConnectionResult.RESULT_SUCCESS
            com.google.android.gms.common.api.internal.a_2.i(apiClient)
        } finally {
            apiClient.l.unlock()
        }
    }

    /**
     * Alternates on flag k under lock l: a first suspension sets k and forwards cause to
     * c.onConnectionSuspended, and a second clears k and calls h instead. For example, two calls
     * with cause 1 give onConnectionSuspended(1) and then h(client, 1).
     */
    override fun d(cause: Int) {
        val apiClient = target as com.google.android.gms.common.api.internal.a_2
        val lock = apiClient.l
        lock.lock()
        try {
            if (apiClient.k) {
                apiClient.k = false
                com.google.android.gms.common.api.internal.a_2.h(apiClient, cause)
            } else {
                apiClient.k = true
                apiClient.c.onConnectionSuspended(cause)
            }
        } finally {
            lock.unlock()
        }
    }

    // endregion Connection callbacks

    // region StreamEncoder

    override fun f(data: Any?, file: File?, params: a9.i_2?): Boolean {
        // Copies data, which must be an InputStream, into file through a 65536-byte array borrowed
        // from the pool in target; the input stream is left open for the caller.
        val source = data as java.io.InputStream
        val pool = target as d9.f_2
        val buffer = pool.c(ByteArray::class.java, 65536) as ByteArray
        var stream: java.io.OutputStream? = null
        var result: Boolean
        try {
            stream = java.io.FileOutputStream(file)
            while (true) {
                val read = source.read(buffer)
                if (read == -1) break
                stream.write(buffer, 0, read)
            }
            // Closing inside try makes a failed close count as failure; the second close in
            // finally then only matters on the exception path.
            stream.close()
            result = true
        } catch (e: java.io.IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            // Only IOException maps to false; a null file makes the FileOutputStream constructor
            // throw a NullPointerException that escapes, although finally still returns the
            // buffer.
            result = false
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (ignored: java.io.IOException) {
                }
            }
            // The array goes back to the pool on every path, so it must not be used after this
            // call.
            pool.g(buffer)
        }
        return result
    }

    // endregion StreamEncoder

    // region Connection failure

    override fun g(result: ConnectionResult) {
        // Stores the failure result in j under lock l and then runs static i, mirroring what c()
        // does with RESULT_SUCCESS.
        val apiClient = target as com.google.android.gms.common.api.internal.a_2
        apiClient.l.lock()
        try {
            apiClient.j = result
            com.google.android.gms.common.api.internal.a_2.i(apiClient)
        } finally {
            apiClient.l.unlock()
        }
    }

    // endregion Connection failure

    override fun get(): Any {
        // target must be a ListenerAdapter whose own target is a Context; a6.k is called afresh on
        // each get(), with 29 passed both inside eg.c_2 and directly.
        val adapter = target as ListenerAdapter
        val context = adapter.target as Context
        return a6.k(context, ne.f_2(), eg.c_2(29), 29)
    }

    // region Page navigation

    override fun h(tab: View?): Boolean {
        // tab must be a ViewPager2 even though the parameter is typed as a View; any other view
        // throws on the cast.
        val pager = tab as ViewPager2
        val mediator = target as t_2
        // The new index comes from the tapped pager, one before its current page: page 3 gives 2,
        // and page 0 gives -1.
        val targetItem = pager.getCurrentItem() - 1
        val viewPager = mediator.d as ViewPager2
        // The pager that moves is mediator.d, not the tapped view, and only while user input is
        // enabled on it; the click is always reported handled.
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(targetItem, true)
        }
        return true
    }

    // endregion Page navigation

    // region Image plane

    val buffer2: java.nio.ByteBuffer
        get() = (target as Image.Plane).buffer

    /**
     * These getters recast target on every read, so they work only for an instance built around an
     * Image.Plane and always reflect that plane's current values.
     */
    val rowStride2: Int
        get() = (target as Image.Plane).rowStride

    val pixelStride2: Int
        get() = (target as Image.Plane).pixelStride

    // endregion Image plane

    // region Location settings

    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Any?>) {
        // client must be the zzdz client and target the LocationSettingsRequest; the
        // TaskCompletionSource is handed on inside gd.h_2 and is never completed by this method
        // itself.
        val fusedClient = client as zzdz
        val request = target as LocationSettingsRequest
        val zzvVar = (fusedClient.service as zzv)
        zzvVar.g0(request, gd.h_2(source))
    }

    // endregion Location settings

    // region OnApplyWindowInsetsListener

    override fun onApplyWindowInsets(
        v: View,
        insets: t2.z1_2,
    ): t2.z1_2 {
        val systemImeBottomInset = insets.a
        val coordinatorLayout = target as CoordinatorLayout
        // Comparing with the stored n makes a repeat of identical insets a no-op, skipping both
        // the state updates and the layout request.
        if (!Objects.equals(coordinatorLayout.n, insets)) {
            coordinatorLayout.n = insets
            coordinatorLayout.o = insets.d() > 0
            // willNotDraw is set only when o is false and there is no background, so a layout
            // whose d() is above zero, or one with a background, still gets its draw pass.
            coordinatorLayout.setWillNotDraw(
                !coordinatorLayout.o && coordinatorLayout.background == null,
            )
            if (!systemImeBottomInset.m()) {
                var i = 0
                val count: Int = coordinatorLayout.getChildCount()
                while (i < count) {
                    val childAt: View = coordinatorLayout.getChildAt(i)
                    if (childAt.fitsSystemWindows) {
                        val lp = childAt.layoutParams as e2.d_2
                        if (lp.a != null) {
                            if (systemImeBottomInset.m()) {
                                break
                            }
                        }
                    }
                    i++
                }
            }
            // A relayout is requested only when the insets changed; the insets object is returned
            // unchanged, not consumed.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    // endregion OnApplyWindowInsetsListener

    // region Future callbacks

    override fun onFailure(t: Throwable) {
        // kind 18 ignores failures; every other kind logs through a.a_2.G and calls l() on target,
        // which must then be a d1.o0_2.
        when (kind) {
            18 -> {}
            else -> {
                a.a_2.G("VideoEncoderSession", "VideoEncoder configuration failed.", t)
                (target as d1.o0_2).l()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Only kind 18 reacts to success, by running its target, so an instance acts on
            // success or on failure but never on both.
            18 -> (target as t0.g_2).run()
            else -> {}
        }
    }

    // endregion Future callbacks

    // region ads.NativeAdCallbacks

    override fun onNativeAdLoaded(ad: NativeAd?) {
        // The ad passed in is not shown directly: after super, each kind reads its own cached
        // slot, innerNativeAd for 10, fullScreenNativeAd for 11 and 13, featureOneNativeAd for 14,
        // featureThreeNativeAd for 23 and languageNativeAd for any other kind. An empty slot hides
        // the ad layout and sets the screen's flag instead.
        when (kind) {
            10 -> {
                val activity = target as CurrencyConverterActivity
                super.onNativeAdLoaded(ad)
                val cachedAd = NativeAdManager.innerNativeAd
                if (cachedAd != null) {
                    activity.populateNativeAd(cachedAd)
                } else {
                    activity.hideAdLayout()
                    activity.adRequested = true
                }
            }
            11 -> {
                val activity = target as HomeActivity
                super.onNativeAdLoaded(ad)
                val cachedAd = NativeAdManager.fullScreenNativeAd
                if (cachedAd != null) {
                    activity.populateNativeAd(cachedAd)
                } else {
                    activity.hideAdLayout()
                    activity.nativeAdDisabled = true
                }
            }
            13 -> {
                val activity = target as NavigationActivity
                super.onNativeAdLoaded(ad)
                val cachedAd = NativeAdManager.fullScreenNativeAd
                if (cachedAd != null) {
                    activity.showNativeAd(cachedAd)
                } else {
                    activity.hideAdLayout()
                    activity.isNativeAdShown = true
                }
            }
            14 -> {
                val activity = target as WorldClocksActivity
                super.onNativeAdLoaded(ad)
                val cachedAd = NativeAdManager.featureOneNativeAd
                if (cachedAd != null) {
                    activity.showNativeAd(cachedAd)
                } else {
                    activity.hideAdLayout()
                    activity.adBlocked = true
                }
            }
            23 -> {
                val fragment = target as FeatureThreeFragment
                super.onNativeAdLoaded(ad)
                val cachedAd = NativeAdManager.featureThreeNativeAd
                if (cachedAd != null) {
                    fragment.nativeAd = cachedAd
                    fragment.showNativeAd(cachedAd)
                } else {
                    fragment.nativeAd = null
                    fragment.hideAdLayout()
                    fragment.continueSelected = true
                }
            }
            else -> {
                // Every unlisted kind, such as 12, lands here, so target must then be a
                // CustomizeStampActivity.
                val activity = target as CustomizeStampActivity
                super.onNativeAdLoaded(ad)
                val cachedAd = NativeAdManager.languageNativeAd
                if (cachedAd != null) {
                    activity.showNativeAd(cachedAd)
                } else {
                    activity.hideAdLayout()
                    activity.pendingAdLoad = true
                }
            }
        }
    }

    /**
     * Failure handling depends on kind: 10 and 23 hide the ad and set their flags, 11, 13 and 14
     * walk a fallback chain, and any other kind simply calls loadAd again.
     */
    override fun onAdFailedToLoad(error: String) {
        when (kind) {
            10 -> {
                super.onAdFailedToLoad(error)
                val activity = target as CurrencyConverterActivity
                activity.hideAdLayout()
                activity.adRequested = true
            }
            11 -> {
                super.onAdFailedToLoad(error)
                val activity = target as HomeActivity
                if (NativeAdManager.innerAdLoading) {
                    // While the inner ad is still loading, a listener for this activity is stored
                    // in the single featureOneCallback slot, replacing any earlier one; otherwise
                    // the cached language ad is shown or a new load starts.
                    NativeAdManager.featureOneCallback = ListenerAdapter(activity, 8)
                } else {
                    val cachedAd = NativeAdManager.languageNativeAd
                    if (cachedAd != null) {
                        activity.populateNativeAd(cachedAd)
                    } else {
                        activity.loadNativeAd()
                    }
                }
            }
            13 -> {
                super.onAdFailedToLoad(error)
                val activity = target as NavigationActivity
                if (NativeAdManager.innerAdLoading) {
                    NativeAdManager.featureOneCallback = ListenerAdapter(activity, 10)
                } else {
                    val cachedAd = NativeAdManager.languageNativeAd
                    if (cachedAd != null) {
                        activity.showNativeAd(cachedAd)
                    } else {
                        activity.loadAd()
                    }
                }
            }
            14 -> {
                super.onAdFailedToLoad(error)
                val activity = target as WorldClocksActivity
                // Fallback order: wait for featureThree if it is loading, else show its ad; else
                // wait for fullScreen if it is loading, else show its ad; else wait for the inner
                // ad through TaggedDelegate; else show the language ad or load a new one. For
                // example, with nothing loading and only languageNativeAd cached, that ad is
                // shown.
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = ListenerAdapter(activity, 11)
                } else {
                    val featureThreeAd = NativeAdManager.featureThreeNativeAd
                    if (featureThreeAd != null) {
                        activity.showNativeAd(featureThreeAd)
                    } else if (NativeAdManager.fullScreenLoading) {
                        NativeAdManager.fullScreenCallback = ListenerAdapter(activity, 9)
                    } else {
                        val fullScreenAd = NativeAdManager.fullScreenNativeAd
                        if (fullScreenAd != null) {
                            activity.showNativeAd(fullScreenAd)
                        } else if (NativeAdManager.innerAdLoading) {
                            NativeAdManager.featureOneCallback = TaggedDelegate(activity, 10)
                        } else {
                            val cachedAd = NativeAdManager.languageNativeAd
                            if (cachedAd != null) {
                                activity.showNativeAd(cachedAd)
                            } else {
                                activity.loadNativeAd()
                            }
                        }
                    }
                }
            }
            23 -> {
                super.onAdFailedToLoad(error)
                val fragment = target as FeatureThreeFragment
                // Same outcome as an empty slot in onNativeAdLoaded for kind 23: no ad, layout
                // hidden, continueSelected set.
                fragment.hideAdLayout()
                fragment.nativeAd = null
                fragment.continueSelected = true
            }
            else -> {
                super.onAdFailedToLoad(error)
                val activity = target as CustomizeStampActivity
                activity.loadAd()
            }
        }
    }

    // endregion ads.NativeAdCallbacks

    // region Lottie network cache

    fun getCacheDirectory(): File {
        // Resolves lottie_network_cache under the context's cacheDir on every call; a plain file
        // with that name is deleted first so that mkdirs can create the directory.
        val cache = (target as k7.k)
        val context = cache.a
        val directory = File(context.cacheDir, "lottie_network_cache")
        if (directory.isFile) directory.delete()
        if (!directory.exists()) directory.mkdirs()
        return directory
    }

    @Throws(IOException::class)
    fun writeCacheFile(
        cacheKey: String,
        stream: java.io.InputStream,
        extension: CacheKeyType,
    ): File {
        // Writes under the temp name, with .temp placed before the extension, which findCachedFile
        // never looks up, so findCachedFile does not return this file while it keeps that name.
        val fileName = buildCacheFileName(cacheKey, extension, true)
        val file = File(getCacheDirectory(), fileName)
        // Both streams are closed by use on success and on exception, so the input stream passed
        // in is consumed and closed here.
        stream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return file
    }

    fun findCachedFile(cacheKey: String): File? {
        // Probes the final JSON, then ZIP, then GZIP names; the first existing file wins, and null
        // means nothing is cached for the key.
        var file = File(getCacheDirectory(), buildCacheFileName(cacheKey, CacheKeyType.JSON, false))
        if (file.exists()) return file
        file = File(getCacheDirectory(), buildCacheFileName(cacheKey, CacheKeyType.ZIP, false))
        if (file.exists()) return file
        file = File(getCacheDirectory(), buildCacheFileName(cacheKey, CacheKeyType.GZIP, false))
        if (file.exists()) return file
        return null
    }

    // endregion Lottie network cache

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, eventName: String): String {
            // Each bundle entry is copied with its raw value under parameters, beside the event
            // name; see l() for an example.
            val json = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            json.put("name", eventName)
            json.put("parameters", params)
            return json.toString()
        }

        @JvmStatic
        fun buildCacheFileName(
            cacheKey: String,
            extension: CacheKeyType,
            isTemp: Boolean,
        ): String {
            var cacheKey = cacheKey
            var extension = extension.extension
            if (isTemp) {
                extension = ".temp" + extension
            }
            cacheKey = cacheKey.replace("\\W+".toRegex(), "")
            // The limit leaves room for the extension: with a 5-character extension, a
            // 300-character key exceeds 237 and becomes a 32-character MD5 hex string.
            val sdkMaxFileNameLength: Int = 242 - extension.length
            if (cacheKey.length > sdkMaxFileNameLength) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val bytes = messageDigest.digest(cacheKey.toByteArray())
                    val sb = StringBuilder()
                    for (b in bytes) {
                        // %02x on a byte prints two hex digits, with negatives shown as their
                        // unsigned value, so 16 digest bytes give 32 characters.
                        sb.append(String.format("%02x", b))
                    }
                    cacheKey = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Truncation keeps 242 minus the extension length, so prefix, key and
                    // extension together total 13 + 242 = 255 characters.
                    cacheKey = cacheKey.substring(0, sdkMaxFileNameLength)
                }
            }
            return concatThree("lottie_cache_", cacheKey, extension)
        }
    }
}
