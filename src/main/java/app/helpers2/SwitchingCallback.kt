/*
 * Implements eleven interfaces in one class: the integer kind is fixed at construction and the
 * target field holds the object each method casts to and acts on. The secondary constructors pair
 * each target type with its kind, so a method works only on an instance built for it, and any
 * other instance fails with ClassCastException at the cast. Only onNativeAdLoaded and
 * onAdFailedToLoad switch on kind to choose the screen they update; every other override just
 * casts target. buildTrackLabel calls buildRoleLabel and joinNonEmpty, and all three need a
 * Resources target.
 */
package app.helpers2

import app.database.schema.LocationDao
import app.callbacks3.ActionHandler
import app.utils.FormEncoder
import app.education.FullScreenNativeFragment
import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity
import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.viewpager2.widget.ViewPager2
import org.json.JSONObject
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID
import ui.chip.Listener
import ads.NativeAdCallbacks
import ads.NativeAdManager
import responses.ResultCallback
import inject.EventCallback
import inject.InstanceSource as FlowHolder
import callbacks.ErrorCallback
import errors.ErrorInfo
import insets.InsetsListener
import resolvers.Resolver
import factory.ComponentFactory
import store.Transformer
import androidx.datastore.core.CorruptionException as StoreFailure
import flow.FlowSource
import flow.FlowState
import places.PlaceIcon
import places.PlaceItems
import feeds.PlaceFeed
import timing.Ticker
import holders.ArgumentHolder
import session.SessionRequest
import camera.CameraInfoSource
import events.UpdateEvent
import events.Delegate
import media.Placeholder
import androidx.camera.core.Logger as CameraLog
import features.CameraFeature
import selection.FeatureSelection
import support.SupportChecks
import failures.CameraFailure
import results.FeatureGroupResult
import results.FeatureGroupFound
import results.FeatureGroupNotFound
import constants.Uuids
import quirks.QuirkRegistry
import data.ContextHolder

/**
 * One callback type for many roles; [kind] selects the behaviour and [target] holds the object it works on.
 */
class SwitchingCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    Listener,
    Transformer,
    ResultCallback,
    EventCallback,
    NativeAdCallbacks,
    ErrorCallback,
    com.google.android.gms.common.api.internal.zabz_2,
    ComponentFactory,
    InsetsListener,
    Continuation<Any, Any?>,
    Resolver {

    constructor(clockDao: LocationDao) : this(clockDao, 2)

    /**
     * The context is wrapped in a ContextHolder built with 1 and stored under kind 14, so target
     * is the holder, not the context itself.
     */
    constructor(context: Context?) : this(ContextHolder(context, 1), 14)

    /**
     * Derives the target from the kind alone. Kind 1 looks up the registered ExtraCroppingQuirk,
     * which is null when none is found because the cast is to a nullable type. Kind 19 gets an
     * empty HashMap, kind 25 gets no target, and every other kind gets an empty HashSet.
     */
    constructor(kind: Int) : this(
        when (kind) {
            1 -> QuirkRegistry.current.find(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            19 -> HashMap<Any?, Any?>()
            25 -> null
            else -> HashSet<Any?>()
        },
        kind
    )

    constructor(produceNewData: Function1<*, *>) : this(produceNewData, 4)

    /**
     * The !! makes a null Resources throw NullPointerException here rather than later; kind 13 is
     * the instance that buildTrackLabel, buildRoleLabel and joinNonEmpty expect.
     */
    constructor(target: Resources?) : this(target!!, 13)

    /**
     * Kind 24 stores the camera info that resolveFeatureGroup casts target back to.
     */
    constructor(cameraInfoInternal: CameraInfoSource) : this(cameraInfoInternal, 24)

    override fun onError(error: ErrorInfo) {}

    /**
     * Works only when target is a function, as set by the kind 4 constructor. The generic cast is
     * unchecked, so a function expecting another argument type fails only inside invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transform(failure: StoreFailure?): Any? =
        (target as Function1<StoreFailure?, Any?>).invoke(failure)

    companion object {
        // Volatile makes a write from one thread visible to readers on other threads without
        // locking.
        @Volatile
        @JvmField
        var INSTANCE: SwitchingCallback? = null
    }

    /**
     * Runs entirely under client.l. A null client.h takes the hint Bundle object itself; otherwise
     * the hint's entries are copied in and overwrite equal keys, and a null hint leaves h
     * unchanged. Then i is set to success and the static a_2.i is called while the lock is still
     * held.
     */
    override fun c(hint: Bundle?) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        client.l.lock()
        try {
            val bundle = client.h
            if (bundle == null) {
                client.h = hint
            } else if (hint != null) {
                bundle.putAll(hint)
            }
            client.i = ConnectionResult.RESULT_SUCCESS
            com.google.android.gms.common.api.internal.a_2.i(client)
            client.l.unlock()
        } catch (th: Throwable) {
            // Unlocking on the normal path and again here before rethrowing has the same effect as
            // a finally block, so the lock is released once whether or not a_2.i throws.
            client.l.unlock()
            throw th
        }
    }

    /**
     * Under client.l, when k is false and j holds a successful result, k is set and cause is
     * forwarded to client.d.onConnectionSuspended. Any other case clears k and passes cause to
     * a_2.h. So a second call in a row takes the a_2.h path, because k is already true.
     */
    override fun d(cause: Int) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        lock.lock()
        try {
            if (!client.k) {
                val lastResult = client.j
                if (lastResult != null && lastResult.isSuccess) {
                    client.k = true
                    client.d.onConnectionSuspended(cause)
                    // The early return still passes through finally, so the lock is released.
                    return
                }
            }
            client.k = false
            com.google.android.gms.common.api.internal.a_2.h(client, cause)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Expects a body with main and wind objects and a non-empty weather array. A missing key or an
     * empty array throws JSONException before any text view is updated.
     */
    override fun onResponse(response: JSONObject) {
        val main = response.getJSONObject("main")
        val wind = response.getJSONObject("wind")
        val weather = response.getJSONArray("weather").getJSONObject(0)
        val activity = target as WeatherActivity
        activity.sky = weather.getString("main")
        // read but not kept; a missing key still throws
        weather.getString("icon")
        main.getString("temp")
        activity.description = main.getString("humidity")
        activity.icon = wind.getString("speed")
        activity.extraInfo = main.getString("pressure")
        activity.minTemperature =
            main.getString("temp_min")
        activity.maxTemperature =
            main.getString("temp_max")
        // wind speed from m/s to km/h
        var floor: Double? = activity.icon?.toFloat()?.times(18)?.div(5)?.toDouble()?.let { Math.floor(it) }
        // Example: a speed string of "5" gives 5 × 18 / 5 = 18.0, floored to 18, so the text shows
        // 18 followed by the space and per-hour strings. A non-numeric speed makes toFloat throw
        // NumberFormatException.
        var roundedMyerUsToValue = floor?.toInt()
        activity.binding.humidityText.text = "${activity.description}${activity.resources.getString(R.string.percent_symbol)}"
        activity.binding.windSpeedText.text = "${roundedMyerUsToValue}${activity.resources.getString(R.string.space)}${activity.getString(R.string.kilometer_per_hour)}"
        activity.binding.pressureText.text =
            "${activity.extraInfo}${activity.resources.getString(R.string.space)}${activity.resources.getString(R.string.hpa)}"
        // The update time is saved and the progress bar hidden only after all three texts are set,
        // so an exception above leaves the bar visible.
        activity.saveUpdateTime()
        activity.binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onUpdate(event: UpdateEvent?) {}

    /**
     * Stores the result in client.i under client.l, then calls a_2.i, the same follow-up that c
     * runs after recording success.
     */
    override fun g(connectionResult: ConnectionResult) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        client.l.lock()
        try {
            client.i = connectionResult
            com.google.android.gms.common.api.internal.a_2.i(client)
        } finally {
            client.l.unlock()
        }
    }

    /**
     * The holder's value must be a FlowState or the cast throws ClassCastException; every call
     * wraps it in a new FlowSource.
     */
    override fun get(): Any =
        FlowSource((target as FlowHolder).get() as FlowState)

    /**
     * The index comes from the view passed in but is applied to holder.d, and only when that
     * pager's isUserInputEnabled is true. The method always reports the event as handled.
     */
    override fun onPrevPage(view: View?): Boolean {
        val viewPager = view as ViewPager2
        val holder = target as com.google.firebase.messaging.t_2
        // Example: if the passed view shows item 2, holder.d is moved to item 3 with smooth
        // scrolling. ViewPager2 clamps an index past its last item.
        val i = viewPager.currentItem + 1
        val targetPager = holder.d as ViewPager2
        if (targetPager.isUserInputEnabled) {
            targetPager.setCurrentItem(i, true)
        }
        return true
    }

    /**
     * Writes key=value pairs joined by encoder.separator, with none before the first pair or after
     * the last, and passes both sides through FormEncoder.toText. For entries a→1 and b→2 and a
     * separator S, the output is a=1Sb=2. An empty iterator appends nothing, but a null iterator
     * throws at the !!.
     */
    @Throws(IOException::class)
    override fun appendParams(sb: StringBuilder?, it: Iterator<Map.Entry<String, Any>>?) {
        val encoder = target as FormEncoder
        if (it!!.hasNext()) {
            var entry = it.next()
            sb!!.append(FormEncoder.toText(entry.key))
            sb.append("=")
            sb.append(FormEncoder.toText(entry.value))
            while (it.hasNext()) {
                sb.append(encoder.separator)
                entry = it.next()
                sb.append(FormEncoder.toText(entry.key))
                sb.append("=")
                sb.append(FormEncoder.toText(entry.value))
            }
        }
    }

    /**
     * Joins the language's display name and the role names, and falls back to format.b only when
     * both are empty. Example: with a French display locale, language en gives anglais,
     * capitalised to Anglais; with a commentary flag, joinNonEmpty merges both. An empty language
     * or und gives no language part.
     */
    override fun buildTrackLabel(format: androidx.media3.common.b_2?): String? {
        val language = format!!.d
        val label = format.b
        var displayName: String
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // upper-case the first code point in the display locale
                    val offsetByCodePoints = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offsetByCodePoints).uppercase(displayLocale) +
                        displayName.substring(offsetByCodePoints)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        val string = joinNonEmpty(displayName, buildRoleLabel(format))
        return if (TextUtils.isEmpty(string)) {
            // A null label also counts as empty, so this returns the empty string rather than
            // null.
            if (TextUtils.isEmpty(label)) "" else label
        } else {
            string
        }
    }

    /**
     * Slots are read in order: first to fourth become the four PlaceFeed arguments, fifth and
     * sixth the two PlaceIcons, and seventh the Ticker. A slot holding another type throws
     * ClassCastException.
     */
    override fun create(): Any {
        val holder = target as ArgumentHolder
        return PlaceItems(
            holder.first as PlaceFeed,
            holder.second as PlaceFeed,
            holder.third as PlaceFeed,
            holder.fourth as PlaceFeed,
            holder.fifth as PlaceIcon,
            holder.sixth as PlaceIcon,
            holder.seventh as Ticker
        )
    }

    override fun getPlaceholder(): Placeholder? = null

    /**
     * Throws ClassCastException unless target is a Delegate.
     */
    override fun getDelegate(): Delegate {
        return target as Delegate;
    }

    /**
     * Every branch passes ad only to super and then shows the ad cached in NativeAdManager for
     * that screen. When that cache is null, the ad area is hidden, and every kind except 16 and
     * the default branch also sets a per-screen flag.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {

        when (kind) {
            7->{
                val activity = target as CurrencyConverterActivity
                super.onNativeAdLoaded(ad)
                var nativeAd = NativeAdManager.languageNativeAd
                if (nativeAd != null) {
                    activity.populateNativeAd(nativeAd)
                } else {
                    activity.hideAdLayout()
                    activity.adRequested = true
                }
            }
            8->{
                val activity = target as NavigationActivity
                super.onNativeAdLoaded(ad)
                var nativeAd = NativeAdManager.featureThreeNativeAd
                if (nativeAd != null) {
                    activity.showNativeAd(nativeAd)
                } else {
                    activity.hideAdLayout()
                    activity.isNativeAdShown = true
                }
            }
            10->{
                val activity = target as WorldClocksActivity
                super.onNativeAdLoaded(ad)
                var nativeAd = NativeAdManager.innerNativeAd
                if (nativeAd != null) {
                    activity.showNativeAd(nativeAd)
                } else {
                    activity.hideAdLayout()
                    activity.adBlocked = true
                }
            }
            16->{
                val fragment = target as FullScreenNativeFragment
                super.onNativeAdLoaded(ad)
                var nativeAd = NativeAdManager.fullScreenNativeAd
                if (nativeAd != null) {
                    // The fragment keeps its own reference to the ad it shows, and it is cleared
                    // when no ad is cached.
                    fragment.nativeAd = nativeAd
                    fragment.showNativeAd(nativeAd)
                } else {
                    fragment.nativeAd = null
                    fragment.hideAd()
                }
            }
            22->{
                val activity = target as CustomizeStampActivity
                super.onNativeAdLoaded(ad)
                // Kinds 16, 22 and 23 all read fullScreenNativeAd, so they show the same cached
                // ad.
                var nativeAd = NativeAdManager.fullScreenNativeAd
                if (nativeAd != null) {
                    activity.showNativeAd(nativeAd)
                } else {
                    activity.hideAdLayout()
                    activity.pendingAdLoad = true
                }
            }
            23->{
                val activity = target as SelectTemplateActivity
                super.onNativeAdLoaded(ad)
                var nativeAd = NativeAdManager.fullScreenNativeAd
                if (nativeAd != null) {
                    activity.showNativeAd(nativeAd)
                } else {
                    activity.hideAdLayout()
                    activity.adDisabled = true
                }
            }
            else ->{
                // This branch also receives every kind without its own branch, and such a target
                // must therefore be an AirportsActivity or the cast throws.
                val activity = target as AirportsActivity
                super.onNativeAdLoaded(ad)
                var nativeAd = NativeAdManager.innerNativeAd
                if (nativeAd != null) {
                    activity.showNativeAd(nativeAd)
                } else {
                    activity.hideAdLayout()
                }
            }
        }
    }

    /**
     * Adds role names in a fixed order (alternate, supplementary, commentary, closed captions) for
     * each set flag bit; the last name is added when either bit of 0x440 is set. Example: flags
     * 10, bits 2 and 8, gives alternate and commentary merged by joinNonEmpty, and flags 0 gives
     * the empty string.
     */
    fun buildRoleLabel(format: androidx.media3.common.b_2?): String {
        val resources = target as Resources
        var roleFlags: String = ""
        val flags = format!!.f
        if ((flags and 2) != 0) {
            roleFlags = resources.getString(com.ironsource.adqualitysdk.sdk.R.string.exo_track_role_alternate)
        }
        if ((flags and 4) != 0) {
            roleFlags =
                joinNonEmpty(roleFlags, resources.getString(com.ironsource.adqualitysdk.sdk.R.string.exo_track_role_supplementary))
        }
        if ((flags and 8) != 0) {
            roleFlags =
                joinNonEmpty(roleFlags, resources.getString(com.ironsource.adqualitysdk.sdk.R.string.exo_track_role_commentary))
        }
        return if ((flags and 0x440) != 0) {
            joinNonEmpty(roleFlags, resources.getString(com.ironsource.adqualitysdk.sdk.R.string.exo_track_role_closed_captions))
        } else {
            roleFlags
        }
    }

    /**
     * Searches subsets of list from index i onward, depth-first, and always tries with list[i]
     * before trying without it. It returns the first subset that passes every check together with
     * the required features. Example: optional [A, B] from i = 0 is tried as {A, B}, {A}, {B},
     * then none, so earlier entries win and up to 2^n candidates are checked for n remaining
     * entries.
     */
    @Suppress("UNCHECKED_CAST")
    override fun resolveFeatureGroup(
        request: SessionRequest,
        list: ArrayList<CameraFeature>,
        i: Int,
        currentFeatures: List<CameraFeature>
    ): FeatureGroupResult {
        if (i >= list.size) {
            // Set union drops a feature that is both required and already chosen.
            val combinedFeatures =
                (request.requiredFeatures as Set<CameraFeature>) + currentFeatures

            CameraLog.d(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $combinedFeatures, useCases = ${request.useCases}"
            )

            val camera = target as CameraInfoSource
            val requestedFeatureGroup = FeatureSelection(combinedFeatures)
            // Each feature's own check runs first, so SupportChecks.verify only sees groups whose
            // members all pass individually.
            for (feature in combinedFeatures) {
                if (!feature.isSupported(request, camera)) {
                    CameraLog.d("CameraInfoInternal", "$feature is not supported.")
                    return FeatureGroupNotFound
                }
            }
            // Only IllegalArgumentException and CameraFailure become FeatureGroupNotFound; any
            // other exception from verify propagates out of the whole search.
            try {
                SupportChecks.verify(camera, request, requestedFeatureGroup)
            } catch (e: IllegalArgumentException) {
                CameraLog.e(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return FeatureGroupNotFound
            } catch (e: CameraFailure) {
                CameraLog.e(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return FeatureGroupNotFound
            }
            val compatibleFeatureGroup = FeatureSelection(combinedFeatures)


            return FeatureGroupFound(compatibleFeatureGroup)
        }

        // try with the next preferred feature first, then without it
        val resultWithOptional = resolveFeatureGroup(request, list, i + 1, currentFeatures + list[i])
        // Only a FeatureGroupFound ends the search; a not-found result moves on to the branch
        // without list[i].
        return if (resultWithOptional is FeatureGroupFound) {
            resultWithOptional
        } else resolveFeatureGroup(request, list, i + 1, currentFeatures)
    }

    /**
     * Returns the same Uuids.DEFAULT whatever the kind or target.
     */
    override fun getDefaultUuid(): UUID = Uuids.DEFAULT

    /**
     * Each branch calls super first and then picks a fallback by kind. Kind 7 requests a new ad;
     * kinds 10, 16 and the default hide the ad area; kinds 8, 22 and 23 fall back to other cached
     * ads.
     */
    override fun onAdFailedToLoad(error: String) {

        when (kind) {
            7 -> {
                super.onAdFailedToLoad(error)
                val activity = target as CurrencyConverterActivity
                activity.requestNativeAd()
            }
            8 -> {
                super.onAdFailedToLoad(error)
                val activity = target as NavigationActivity
                // The fallback order is: wait if the full-screen ad is still loading, else show
                // it; else wait if the language ad is loading, else show it; else load a fresh ad.
                // Waiting overwrites whatever callback NativeAdManager already holds in that slot.
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = CallbackHandler(activity, 13)
                } else {
                    val fullScreenNativeAd = NativeAdManager.fullScreenNativeAd
                    if (fullScreenNativeAd != null) {
                        activity.showNativeAd(fullScreenNativeAd)
                    } else {
                        if (NativeAdManager.languageAdLoading) {
                            NativeAdManager.languageCallback = VariantHandler(activity, 10)
                        } else {
                            val languageNativeAd = NativeAdManager.languageNativeAd
                            if (languageNativeAd != null) {
                                activity.showNativeAd(languageNativeAd)
                            } else {
                                activity.loadAd()
                            }
                        }
                    }
                }
            }
            10 -> {
                super.onAdFailedToLoad(error)
                val activity = target as WorldClocksActivity
                activity.hideAdLayout()
                activity.adBlocked = true
            }
            16 -> {
                super.onAdFailedToLoad(error)
                val fragment = target as FullScreenNativeFragment
                fragment.nativeAd = null
                fragment.hideAd()
            }
            22 -> {
                super.onAdFailedToLoad(error)
                val activity = target as CustomizeStampActivity

                // Same language-ad fallback as kind 8 without the full-screen step; the handler
                // built with 29 is stored in languageCallback while that ad is loading.
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = CallbackHandler(activity, 29)
                } else {
                    val languageNativeAd = NativeAdManager.languageNativeAd
                    if (languageNativeAd != null) {
                        activity.showNativeAd(languageNativeAd)
                    } else {
                        activity.loadAd()
                    }
                }
            }
            23 -> {
                super.onAdFailedToLoad(error)
                val activity = target as SelectTemplateActivity

                if (NativeAdManager.languageAdLoading) {
                    // Here the stored callback is an ActionHandler, and the last resort is
                    // loadNativeAd rather than loadAd.
                    NativeAdManager.languageCallback = ActionHandler(activity, 0)
                } else {
                    val languageNativeAd = NativeAdManager.languageNativeAd
                    if (languageNativeAd != null) {
                        activity.showNativeAd(languageNativeAd)
                    } else {
                        activity.loadNativeAd()
                    }
                }
            }
            else -> {
                super.onAdFailedToLoad(error)
                val activity = target as AirportsActivity
                activity.hideAdLayout()

            }

        }
    }

    override fun getPriority(): Int {
        return 1
    }

    /**
     * Skips empty parts. The first non-empty part is kept as is, and each later one is merged with
     * the text so far through the two-argument list string resource. For parts a, "", b, the
     * result is that resource formatted with a and b. Target is cast to Resources only once a
     * second non-empty part appears.
     */
    fun joinNonEmpty(vararg texts: String): String {
        var combinedText: String = ""
        for (text: String in texts) {
            if (text.isNotEmpty()) {
                combinedText = if (TextUtils.isEmpty(combinedText)) {
                    text
                } else {
                    (target as Resources).getString(com.ironsource.adqualitysdk.sdk.R.string.exo_item_list, combinedText, text)
                }
            }
        }
        return combinedText
    }

    /**
     * Copies the task's outcome into the TaskCompletionSource target. The try variants leave an
     * already completed source unchanged instead of throwing. The return value is always null, so
     * a task chained through this continuation completes with null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any>): Any? {
        val taskCompletionSource: TaskCompletionSource<Location> =
            target as TaskCompletionSource<Location>;
        if (task!!.isSuccessful) {
            taskCompletionSource.trySetResult(task.getResult() as Location?)
        } else {
            val exception = task.exception
            // A failed task whose exception is null throws NullPointerException here and never
            // completes the source.
            Objects.requireNonNull(exception)
            taskCompletionSource.trySetException(exception!!)
        }
        return null
    }

    override fun onEvent(event: UpdateEvent?) {}

    /**
     * Rejects every value.
     */
    override fun accepts(value: String?): Boolean {
        return false
    }
}
