/*
 * Acts as one callback object whose role is picked by kind, with target holding whatever that role
 * works on, such as an activity, a listener holder, a cancel token, an asset manager or a map. The
 * native ad callbacks switch on kind to choose which activity to update. They then show a cached
 * ad from NativeAdManager, store a follow-up callback in a slot whose load is still running, or
 * ask the activity to request a new ad. The interstitial callbacks relaunch FeaturesActivity, and
 * onPostMessage unwraps the WebView boundary proxies and forwards the message to the listener held
 * in target. Every method casts target to the type it expects, so an instance must be built with
 * the kind and target that match the callbacks it will receive.
 */
package app.callback2

import ag.ReviewCompleteListener
import android.app.Activity
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import app.ads.core.AdConfig
import app.bridge.TaggedDelegate
import app.callbacks3.ActionHandler
import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import app.helpers2.SwitchingCallback
import ads.InterstitialShowListener
import ads.NativeAdCallbacks
import ads.NativeAdManager
import b6.k0
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.internal.location.zzdr_2 as zzdr
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity
import d0.b0_2
import d0.j0_2
import g9.d0_2
import g9.t_2
import g9.u_2
import g9.z_2
import androidx.webkit.WebMessageCompat as c_2
import androidx.webkit.WebViewCompat.WebMessageListener as d_2
import androidx.webkit.internal.JavaScriptReplyProxyImpl as f_2
import app.callback2.m_2
import j0.r1_2
import j0.s1_2
import j0.w1_2
import j0.x0_2
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

// kind selects which of the combined callbacks an instance acts as; target is what it works on
class FamousMountainsCallback(var target: Any?, val kind: Int) :
    WebMessageListenerBoundaryInterface,
    b0_2,
    NativeAdCallbacks,
    InterstitialShowListener,
    s8.a_2,
    h7.b_2,
    u_2,
    g9.a_2,
    zzdr,
    OnTokenCanceledListener {

    /**
     * Leaves target null and ignores flag, so only kind is kept; any method that casts target to a
     * non-null type throws on this instance until target is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Takes target from defaultTarget; for example kind 15 starts with an empty ArrayDeque and
     * kind 27 with a ConcurrentHashMap of initial capacity 16.
     */
    constructor(kind: Int) : this(defaultTarget(kind), kind)

    /**
     * Copies the other handler's HashMap before wrapping it as unmodifiable, so later changes to
     * the source map are not seen here; the cast throws if other.target is not a HashMap, and kind
     * is fixed at 10.
     */
    constructor(other: VariantHandler) : this(
        Collections.unmodifiableMap(HashMap(other.target as HashMap<*, *>)),
        10
    )

    /**
     * Target holds an AtomicBoolean that starts at value, with kind fixed at 18.
     */
    constructor(value: Boolean) : this(AtomicBoolean(value), 18)

    /**
     * Sets the shared AdConfig.loggingEnabled flag on every impression, whatever kind this
     * instance has.
     */
    override fun onAdImpression() {
        Log.d("AD_LISTENER_TAG", "onInterstitialAdImpression: Interstitial Ad Impression received")
        AdConfig.loggingEnabled = true
    }

    override fun onAdFailed(error: r8.a_2) {}
    /**
     * Target must be a FeaturesActivity or the cast throws after the log line and the flag change
     * have already happened.
     */
    override fun onAdDismissed() {
        Log.d("AD_LISTENER_TAG", "onInterstitialAdDismissed: Interstitial Ad Dismissed")
        AdConfig.loggingEnabled = true
        FeaturesActivity.launchInLifecycle(target as FeaturesActivity)
    }

    /**
     * Performs the same launch as onAdDismissed but without logging or touching AdConfig; the
     * returned value is discarded.
     */
    override fun onAdClosed() {
        val launchInLifecycle = FeaturesActivity.launchInLifecycle(target as FeaturesActivity)
    }

    /**
     * Clears the old holder before replacing it, but skips both steps when the same instance is
     * passed again, so a holder is never cleared while it stays current; the instance lock is
     * shared with zza, so zza returns either the old holder or the new one.
     */
    @Synchronized
    override fun g(holder: ListenerHolder<*>) {
        val t = target as ListenerHolder<*>
        if (t !== holder) {
            t.clear()
            target = holder
        }
    }

    /**
     * The two names match the payload types that onPostMessage reads, a string and an array
     * buffer.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Only logs; the object in target is identified by its hash code in hexadecimal, so a hash of
     * 255 prints as 0xff.
     */
    override fun onSuccess(t: Any?) {
        a.a_2.k(
            "Recorder",
            String.format(
                "Released audio source successfully: 0x%x",
                (target as g1.c_2).hashCode()
            )
        )
    }

    /**
     * The throwable is neither logged nor rethrown; only the same hash identifier is written.
     */
    override fun onFailure(t: Throwable) {
        a.a_2.k(
            "Recorder",
            String.format(
                "An error occurred while attempting to release audio source: 0x%x",
                (target as g1.c_2).hashCode()
            )
        )
    }

    /**
     * A RemoteException from the token is caught and dropped, so cancellation does not pass that
     * exception on to the caller.
     */
    override fun onCanceled() {
        val token = target as ICancelToken
        try {
            token.cancel()
        } catch (e: RemoteException) {
        }
    }

    /**
     * Kind 21 builds from the AssetManager in target and also passes this instance, kind 22 builds
     * from Resources with d0_2.b, and any other kind treats target as a TaggedDelegate.
     */
    override fun x(factory: z_2): t_2 {
        return when (kind) {
            21 -> g9.b_2(0, target as AssetManager, this)
            22 -> g9.b_2(target as Resources, d0_2.b)
            else -> h9.a_2(target as TaggedDelegate)
        }
    }

    override fun c(model: AssetManager, assetPath: String): com.bumptech.glide.load.data.d_2 {
        return com.bumptech.glide.load.data.j_2(model, assetPath, 1)
    }

    /**
     * Always throws, so no caller can obtain a value through l on this class.
     */
    override fun l(): r1_2 {
        throw NullPointerException()
    }

    /**
     * Target must be a j0_2; its r field is read and cleared in one getAndSet while holding r's
     * own lock.
     */
    fun resetAndNotify() {
        val config = target as j0_2
        synchronized(config.r) {
            val value: Int = config.r.getAndSet(null) as Int? ?: return@synchronized
            if (value != config.F()) {
                config.I()
            }
        }
    }

    /**
     * Passes the s1_2 in target through w1_2.k and wraps the result in a TaggedDelegate tagged 4.
     */
    fun wrapState(): TaggedDelegate {
        val properties = w1_2.k(target as s1_2)
        return TaggedDelegate(properties, 4)
    }

    /**
     * Target must be a k0 whose c field is a list of weak references to activities.
     */
    fun removeActivity(activity: Activity) {
        val aggregator = target as k0
        @Suppress("UNCHECKED_CAST")
        val activities = aggregator.c as ArrayList<Any?>
        // Only the first reference to this exact activity is removed; the break stops the loop
        // right after the list changes, so iteration never continues over the modified list.
        for (reference in activities) {
            if ((reference as WeakReference<*>).get() === activity) {
                activities.remove(reference)
                break
            }
        }
        // The frame metrics listener is detached even when no reference matched.
        activity.window.removeOnFrameMetricsAvailableListener(aggregator.d as g2.j_2)
    }

    /**
     * Target must be a HomeActivity; getJSONObject, getJSONArray and getString throw JSONException
     * on a missing key, and fields assigned before the failing key keep their new values.
     */
    override fun e(data: JSONObject) {
        val mainObject = data.getJSONObject("main")
        val windObject = data.getJSONObject("wind")
        val weatherArray = data.getJSONArray("weather")
        val weatherObject = weatherArray.getJSONObject(0)
        val homeActivity = target as HomeActivity

        // Values from the first weather entry go to instance fields, while temp goes to the
        // companion field lastLaunchSource, which all HomeActivity instances share.
        homeActivity.lastCountry = weatherObject.getString("main")
        homeActivity.lastState = weatherObject.getString("icon")
        val lastLaunchSource = HomeActivity.lastLaunchSource
        HomeActivity.lastLaunchSource = mainObject.getString("temp")
        homeActivity.lastAddress = mainObject.getString("humidity")
        homeActivity.lastPlace = windObject.getString("speed")
        homeActivity.lastLocality = mainObject.getString("pressure")

        // The minimum and maximum temperatures are stored as the raw strings from the main object.
        homeActivity.lastCity = mainObject.getString("temp_min")
        homeActivity.homeAddress = mainObject.getString("temp_max")
        val LastPlace = homeActivity.lastPlace
        // The wind speed is multiplied by 18, divided by 5 and floored, so a speed of 10 gives 180
        // / 5 = 36.0; a null lastPlace yields null, and a non-numeric string makes toFloat throw
        // NumberFormatException.
        val multipliedTemp = LastPlace?.toFloat()?.times(18)
        val windSpeed = multipliedTemp?.div(5)?.toDouble()?.let { Math.floor(it) }
        // Falls back to 0.0 only when the stored temperature is null; a non-numeric temperature
        // still throws.
        val temperatureRange: Float = HomeActivity.lastLaunchSource?.toFloat() ?: 0.0f
        val space = homeActivity.resources.getString(R.string.percent_symbol)
        val space2 = homeActivity.resources.getString(R.string.space)
        val kph = homeActivity.getString(R.string.kilometer_per_hour)
        val space3 = homeActivity.resources.getString(R.string.space)
        val hpa = homeActivity.resources.getString(R.string.hpa)
    }

    /**
     * Reads the holder under the same instance lock that g uses to replace it.
     */
    @Synchronized
    override fun zza(): ListenerHolder<*> {
        return target as ListenerHolder<*>
    }

    override fun zzc() {}

    /**
     * All arguments other than view and sourceOrigin arrive as InvocationHandlers, and each is
     * cast to a typed boundary interface through nq.a_2.b before it is read.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val messageObject =
            nq.a_2.b(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface

        // Each port becomes a TaggedDelegate tagged 27 with its delegate set to the typed port;
        // ports is null when the message has none.
        val ports =
            messageObject.getPorts()?.map { port ->
                TaggedDelegate(27).apply {
                    delegate = nq.a_2.b(
                        WebMessagePortBoundaryInterface::class.java,
                        port
                    ) as WebMessagePortBoundaryInterface
                }
            }
        // When m_2.a.b() holds, the typed payload is read: type 0 gives a string message, type 1
        // gives an array buffer message, and any other type gives null. Otherwise getData()
        // supplies the message directly.
        val messagePayload = if (m_2.a.b()) {
            (nq.a_2.b(
                WebMessagePayloadBoundaryInterface::class.java,
                messageObject.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface).let {
                when (it.getType()) {
                    0 -> c_2(it.getAsString())
                    1 -> c_2(it.getAsArrayBuffer())
                    else -> null
                }
            }
        } else {
            c_2(messageObject.getData())
        }
        // A null payload skips the listener entirely, so messages of unknown type are dropped
        // without a reply.
        messagePayload?.let {
            val replyObject = nq.a_2.b(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface as IsomorphicObjectBoundaryInterface
            // The reply proxy's peer is fetched or created once through getOrCreatePeer and cast
            // to JavaScriptReplyProxyImpl; target must be a WebMessageListener for the forward to
            // succeed.
            val replyHandler = replyObject.getOrCreatePeer(
                com.appsflyer.sdk_base.util.a_2(
                    replyObject,
                    1
                )
            ) as f_2

            (target as d_2).onPostMessage(
                view,
                it,
                sourceOrigin,
                isMainFrame,
                replyHandler
            )
        }
    }

    companion object {

        /**
         * Builds a kind 3 instance, which gets its target from s1_2.l() through defaultTarget,
         * passes it and the image proxy to imageProxy.d inside a ReviewCompleteListener tagged 4,
         * and returns it at once.
         */
        @JvmStatic
        fun create(imageProxy: x0_2): FamousMountainsCallback {
            val future = FamousMountainsCallback(3)
            imageProxy.d(
                ReviewCompleteListener(
                    4, future, imageProxy
                )
            )
            return future
        }


        /**
         * Used only by the single-Int constructor; kinds not listed fall to the else branch, and
         * its cast throws if the quirk lookup returns null.
         */
        private fun defaultTarget(id: Int): Any? = when (id) {
            3 -> s1_2.l()
            15 -> ArrayDeque<Any>()
            19 -> k0(3)
            20 -> SparseArray<Any>()
            27 -> ConcurrentHashMap<Any, Any>(16)
            28 -> TaggedDelegate(21)
            else -> z.a_2.a.b(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk
        }
    }

    /**
     * Every branch first runs the interface's default handling and then casts target to the
     * activity its kind expects; kinds without their own branch all fall to the else branch and
     * must hold a SelectTemplateActivity.
     */
    override fun onAdFailedToLoad(error: String) {


        when (kind) {
            4 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)


                val activity = target as CurrencyConverterActivity

                // Checks run in order and the first match wins: a slot that is still loading gets
                // a callback stored in it, a cached ad is shown at once, and a new request is made
                // only when both slots are idle and empty. If fullScreenLoading is false but
                // fullScreenNativeAd is set, that ad is shown and the language slot is never
                // looked at.
                when {
                    NativeAdManager.fullScreenLoading -> {
                        NativeAdManager.fullScreenCallback =
                            TaggedDelegate(activity, 7)


                    }

                    NativeAdManager.fullScreenNativeAd != null -> {

                        activity.populateNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    }
                    NativeAdManager.languageAdLoading -> {

                        NativeAdManager.languageCallback =
                            SwitchingCallback(activity, 7)


                    }
                    NativeAdManager.languageNativeAd != null -> {

                        activity.populateNativeAd(NativeAdManager.languageNativeAd!!)
                    }
                    else -> {
                        activity.requestNativeAd()
                    }
                }


            }

            // Kind 8 never retries; it hides the ad area and marks the native ad as shown.
            8 -> {

                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity = target as NavigationActivity

                activity.hideAdLayout()
                activity.isNativeAdShown = true
            }

            // Kind 9 consults only the language slot before asking the activity to load its own
            // ad.
            9 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val worldClocksActivity = target as WorldClocksActivity

                when {
                    NativeAdManager.languageAdLoading -> {
                        NativeAdManager.languageCallback =
                            TaggedDelegate(worldClocksActivity, 10)


                    }

                    NativeAdManager.languageNativeAd != null -> {
                        worldClocksActivity.showNativeAd(NativeAdManager.languageNativeAd!!)
                    }

                    else -> {
                        worldClocksActivity.loadNativeAd()
                    }
                }

            }

            // Kind 17 goes straight to a new request without checking any cached ad.
            17 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                (target as LanguageActivity).requestNativeAd()
            }

            // Kind 25 checks three slots in the order featureThree, fullScreen, language, and
            // stores a different callback class in each slot.
            25 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val touchEffectsFragment = target as CustomizeStampActivity

                when {
                    NativeAdManager.featureThreeLoading -> {
                        NativeAdManager.featureThreeCallback =
                            TaggedDelegate(touchEffectsFragment, 24)

                    }

                    NativeAdManager.featureThreeNativeAd != null -> {
                        touchEffectsFragment.showNativeAd(NativeAdManager.featureThreeNativeAd!!)

                    }

                    NativeAdManager.fullScreenLoading -> {

                        NativeAdManager.fullScreenCallback =
                            SwitchingCallback(touchEffectsFragment, 22)

                    }

                    NativeAdManager.fullScreenNativeAd != null -> {
                        touchEffectsFragment.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    }

                    NativeAdManager.languageAdLoading -> {
                        NativeAdManager.languageCallback = CallbackHandler(touchEffectsFragment, 29)

                    }

                    NativeAdManager.languageNativeAd != null -> {
                        touchEffectsFragment.showNativeAd(NativeAdManager.languageNativeAd!!)

                    }

                    else -> {
                        touchEffectsFragment.loadAd()
                    }
                }
            }


            else -> {

                // Uses the same three-slot order as kind 25, but with callback tags and classes of
                // its own.
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val selectedTemplateActivity = target as SelectTemplateActivity

                when {
                    NativeAdManager.featureThreeLoading -> {
                        NativeAdManager.featureThreeCallback =
                            TaggedDelegate(selectedTemplateActivity, 25)

                    }

                    NativeAdManager.featureThreeNativeAd != null -> {
                        selectedTemplateActivity.showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                    }

                    NativeAdManager.fullScreenLoading -> {

                        NativeAdManager.fullScreenCallback =
                            SwitchingCallback(selectedTemplateActivity, 23)


                    }

                    NativeAdManager.fullScreenNativeAd != null -> {
                        selectedTemplateActivity.showNativeAd(NativeAdManager.fullScreenNativeAd!!)

                    }

                    NativeAdManager.languageAdLoading -> {
                        NativeAdManager.languageCallback = ActionHandler(selectedTemplateActivity, 0)

                    }

                    NativeAdManager.languageNativeAd != null -> {
                        selectedTemplateActivity.showNativeAd(NativeAdManager.languageNativeAd!!)

                    }

                    else -> {
                        selectedTemplateActivity.loadNativeAd()
                    }
                }
            }
        }

    }

    /**
     * Each branch passes ad to the default handling but then shows the cached ad from the slot its
     * kind reads, not the ad argument; when that slot is empty, the ad area is hidden and a flag
     * is set on the activity.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {

        when (kind) {
            4 -> {

                super<NativeAdCallbacks>.onNativeAdLoaded(ad)

                val activity = target as CurrencyConverterActivity

                // Kind 4 reads the featureThree slot, and when it is empty it sets adRequested
                // along with hiding the layout.
                if (NativeAdManager.featureThreeNativeAd != null) {

                    activity.populateNativeAd(NativeAdManager.featureThreeNativeAd!!)
                } else {

                    activity.hideAdLayout()
                    activity.adRequested = true

                }
            }

            8 -> {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val navigationActivity = target as NavigationActivity

                // Kind 8 reads innerNativeAd, the only branch that uses that slot.
                if (NativeAdManager.innerNativeAd != null) {

                    navigationActivity.showNativeAd((NativeAdManager.innerNativeAd)!!)
                } else {

                    navigationActivity.hideAdLayout()
                    navigationActivity.isNativeAdShown = true

                }
            }

            9 -> {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val worldClocksActivity = target as WorldClocksActivity
                // Kind 9 reads the fullScreen slot once into a local, so the null check and the
                // show use the same value.
                val nativeAd = NativeAdManager.fullScreenNativeAd

                if (nativeAd != null) {
                    worldClocksActivity.showNativeAd(nativeAd)
                } else {
                    worldClocksActivity.hideBannerAd()
                    worldClocksActivity.adBlocked = true
                }
            }

            17 -> {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val languageActivity = target as LanguageActivity


                // Kind 17 also reads the fullScreen slot and sets adRequested when it is empty.
                val nativeAd = NativeAdManager.fullScreenNativeAd

                if (nativeAd != null) {
                    languageActivity.populateNativeAd(nativeAd)
                } else {
                    languageActivity.hideAdLayout()
                    languageActivity.adRequested = true
                }

            }

            25 -> {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val touchEffectsFragment = target as CustomizeStampActivity

                // Kind 25 reads featureOne, while its failure branch never looks at that slot.
                val nativeAd = NativeAdManager.featureOneNativeAd

                if (nativeAd != null) {
                    touchEffectsFragment.showNativeAd(nativeAd)
                } else {
                    touchEffectsFragment.hideAdLayout()
                    touchEffectsFragment.pendingAdLoad = true
                }

            }


            else -> {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)

                val activity = target as SelectTemplateActivity

                // Kinds without their own branch read featureOne and set adDisabled when it is
                // empty.
                val nativeAd = NativeAdManager.featureOneNativeAd

                if (nativeAd != null) {
                    activity.showNativeAd(nativeAd)

                } else {
                    activity.hideBannerAd()

                    activity.adDisabled = true

                }

            }
        }


    }


}
