/*
 * Serves as one adapter class for many unrelated callback interfaces. The constructor sets a kind
 * code and a target object, and each method casts target to the type it needs. The roles are:
 * native-ad callbacks routed to a screen activity, a deferred deep link response handler, a
 * status-bar guard inset listener, menu presenter callbacks, big-endian reads from an InputStream,
 * a ContentInfo wrapper and a future completer hook. The kind and target must belong to the same
 * role, because a method called on an instance built for a different role fails its cast. Nothing
 * else is shared between roles, so each method reads only the target it was built around.
 */
package app.dispatch2

import ads.viewmodel.NativeAdListener
import ads.NativeAdManager
import android.app.BroadcastOptions
import android.content.ClipData
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import c4.p1_2
import androidx.appcompat.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzpg
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import app.dispatch2.g0_2
import app.dispatch2.y_2
import java.io.IOException
import java.io.InputStream
import app.config2.z0_2
import org.json.JSONException
import org.json.JSONObject
import p.d3_2
import p.e3_2
import t2.r0
import t2.z1_2

class SpeedRepository : t2.r_2, o.j_2, j9.m_2, NativeAdListener, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, z0_2, nd.t_2, o.w_2, t2.e_2, ve.c_2 {
    /**
     * Selects the role. onNativeAdLoaded, onNativeAdFailedToLoad and toString branch on it, and
     * the constructors other than the first two fix it.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object every method casts and works on. Its runtime type must match what the
     * called method expects, or the cast throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only the kind and leaves target null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores an arbitrary target for the given kind. The ad callbacks use it with an activity, and
     * the other roles use it with their collaborator.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 25 gets an a0.j_2 built with 6, which onCheckedChanged later casts back. Every other
     * kind starts with an empty ArrayList.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            25 -> {
                target = a0.j_2(6)
            }
            else -> {
                target = ArrayList<Any>()
            }
        }
    }

    /**
     * Kind 12 wraps the handler in an n8.f_2, which is the executor postResponse casts target to.
     */
    constructor(handler: Handler) {
        kind = 12
        target = n8.f_2(handler, 0)
    }

    constructor(editText: EditText) {
        kind = 2
        target = t8.b_2(editText)
    }

    /**
     * Kind 24 marks the ContentInfo wrapper role. toString and the f, g, getSource and k accessors
     * depend on it.
     */
    constructor(info: ContentInfo) {
        kind = 24
        target = info
    }

    /**
     * Returns field a of the p1_2 target without copying or checking it.
     */
    override fun zza(): Any? {
        return (this.target as p1_2).a
    }

    /**
     * Picks the activity type from kind, then calls super with the delivered ad. It then shows the
     * NativeAdManager slot assigned to that kind and ignores the ad argument. Kinds 4, 8, 21, 26
     * and any other kind use fullScreenNativeAd. Kinds 6 and 10 use featureOneNativeAd, 15 and 23
     * use featureThreeNativeAd, and 19 uses languageNativeAd. When the slot is null the activity's
     * ad layout is hidden.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (kind) {
            4 -> {
                val live = target as AnimalsActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.fullScreenNativeAd?.let {
                    live.showNativeAd(it)
                } ?: live.hideAdLayout()
            }
            6 -> {
                val cams = target as BeachesActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.featureOneNativeAd?.let {
                    cams.showNativeAd(it)
                } ?: cams.hideAdLayout()
            }
            8 -> {
                val cafe = target as CafesActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.fullScreenNativeAd?.let {
                    cafe.showNativeAd(it)
                } ?: cafe.hideAdLayout()
            }
            10 -> {
                val cities = target as CitiesActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.featureOneNativeAd?.let {
                    cities.showNativeAd(it)
                } ?: cities.hideAdLayout()
            }
            15 -> {
                val earth = target as MireZoActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.featureThreeNativeAd?.let {
                    earth.showNativeAd(it)
                } ?: earth.hideAdLayout()
            }
            19 -> {
                val news = target as NewsActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.languageNativeAd?.let {
                    news.showNativeAd(it)
                } ?: news.hideAdLayout()
            }
            21 -> {
                val trial = target as RailwaysActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.fullScreenNativeAd?.let {
                    trial.populateAd(it)
                } ?: trial.hideAdLayout()
            }
            23 -> {
                val main = target as BridgesActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.featureThreeNativeAd?.let {
                    main.showNativeAd(it)
                } ?: main.hideAdLayout()
            }
            26 -> {
                val cathedral = target as DravarioActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.fullScreenNativeAd?.let {
                    cathedral.displayNativeAd(it)
                } ?: cathedral.hideAdLayout()
            }
            else -> {
                val historical = target as HistoricalActivity
                super.onNativeAdLoaded(ad)
                NativeAdManager.fullScreenNativeAd?.let {
                    historical.showNativeAd(it)
                } ?: historical.hideAdLayout()
            }
        }
    }

    /**
     * Passes all five arguments unchanged to A on the zzpg target.
     */
    override fun i(requestId: String?, code: Int, error: Throwable?, extensions: ByteArray?, trailers: Map<*, *>?) {
        (target as zzpg).A(requestId, code, error, extensions, trailers)
    }

    // Handles the response of the deferred deep link request.
    override fun b(responseCode: Int, error: Throwable?, body: ByteArray?) {
        // Only status 200, 204 or 304 with no error is processed. Any other status, or any error,
        // is logged with the status and the error and nothing else happens.
        val expiry = target as zzic
        val logger: zzgu = expiry.f
        if (responseCode == 200 || responseCode == 204 || responseCode == 304) {
            if (error == null) {
                zzic.i(expiry.e)
                expiry.e.u.b(true)
                // A null or zero-length body stops here after logging, so no JSON parsing is
                // attempted.
                if (body == null || body.isEmpty()) {
                    zzic.l(logger)
                    logger.n.a("Deferred Deep Link response empty.")
                } else {
                    val str = String(body)
                    try {
                        val jSONObject = JSONObject(str)
                        // optString with an empty default means a missing "deeplink" key is
                        // treated the same as an empty value.
                        val optString = jSONObject.optString("deeplink", "")

                        if (TextUtils.isEmpty(optString)) {
                            zzic.l(logger)
                            logger.n.a("Deferred Deep Link is empty.")
                        } else {
                            val optString2 = jSONObject.optString("gclid", "")
                            val optString3 = jSONObject.optString("gbraid", "")
                            val optString4 = jSONObject.optString("gad_source", "")
                            // A missing timestamp becomes 0.0. It is stored later even if absent.
                            val optDouble = jSONObject.optDouble("timestamp", 0.0)
                            val bundle = Bundle()
                            zzic.i(expiry.i)
                            val service = expiry.i.b as zzic
                            if (!TextUtils.isEmpty(optString)) {
                                val applicationContext = service.a
                                // The deep link counts as valid only if at least one activity
                                // resolves an ACTION_VIEW intent for its URI. If none resolves,
                                // control falls through to the validation-failed log below.
                                val activities = applicationContext.packageManager.queryIntentActivities(
                                    Intent("android.intent.action.VIEW", Uri.parse(optString)),
                                    0
                                )
                                if (activities != null && !activities.isEmpty()) {
                                    // gbraid and gad_source are added only when non-empty. gclid
                                    // is always put, even as an empty string.
                                    if (!TextUtils.isEmpty(optString3)) {
                                        bundle.putString("gbraid", optString3)
                                    }
                                    if (!TextUtils.isEmpty(optString4)) {
                                        bundle.putString("gad_source", optString4)
                                    }
                                    bundle.putString("gclid", optString2)
                                    bundle.putString("_cis", "ddp")
                                    // The bundle is passed to expiry.m.I together with "auto" and
                                    // "_cmp" before anything is persisted. The event is therefore
                                    // sent even if saving to preferences fails later.
                                    expiry.m.I("auto", "_cmp", bundle)
                                    if (TextUtils.isEmpty(optString)) {
                                        return
                                    }
                                    // Saves the link and timestamp to the named SharedPreferences.
                                    // commit is synchronous, so its boolean result decides whether
                                    // the broadcast below is sent.
                                    try {
                                        val edit = applicationContext.getSharedPreferences(
                                            "google.analytics.deferred.deeplink.prefs",
                                            0
                                        ).edit()
                                        edit.putString("deeplink", optString)
                                        // The double timestamp is stored as its raw IEEE bit
                                        // pattern in a long. A reader must reverse this with
                                        // longBitsToDouble. For example, 0.0 is stored as 0L.
                                        edit.putLong("timestamp", java.lang.Double.doubleToRawLongBits(optDouble))
                                        // A failed commit returns quietly and skips the broadcast.
                                        if (!edit.commit()) {
                                            return
                                        }
                                    } catch (e: RuntimeException) {
                                        // A RuntimeException while writing preferences is logged
                                        // and also skips the broadcast.
                                        val persistLogger = (expiry.i.b as zzic).f
                                        zzic.l(persistLogger)
                                        persistLogger.g.b("Failed to persist Deferred Deep Link. exception", e)
                                        return
                                    }
                                    val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                                    val context = service.a
                                    // Below API 34 a plain sendBroadcast is used. From API 34 on,
                                    // the intent goes through j9.w_2.v with a bundle made from
                                    // basic BroadcastOptions.
                                    if (Build.VERSION.SDK_INT < 34) {
                                        context.sendBroadcast(intent)
                                        return
                                    }
                                    j9.w_2.v(
                                        context,
                                        intent,
                                        j9.w_2.n(BroadcastOptions.makeBasic()).toBundle()
                                    )
                                    return
                                }
                            }
                            // Reached when the link resolves to no activity. The log includes
                            // gclid, gbraid and the link.
                            zzic.l(logger)
                            logger.j.d(
                                "Deferred Deep Link validation failed. gclid, gbraid, deep link",
                                optString2,
                                optString3,
                                optString
                            )
                        }
                    } catch (e2: JSONException) {
                        // Malformed JSON is logged and swallowed, so the caller never sees the
                        // exception.
                        zzic.l(logger)
                        logger.g.b("Failed to parse the Deferred Deep Link response. exception", e2)
                    }
                }
            } else {
                zzic.l(logger)
                logger.j.c(responseCode, error, "Network Request for Deferred Deep Link failed. response, exception")
            }
        } else {
            zzic.l(logger)
            logger.j.c(responseCode, error, "Network Request for Deferred Deep Link failed. response, exception")
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: z1_2
    ): z1_2 {
        // The original top inset is kept so that the end of the method can tell whether the insets
        // need rebuilding.
        val topInset: Int = insets.d()
        val delegate = target as y_2
        val context = delegate.k
        // Starts equal to the incoming top inset. It is zeroed only when a shown guard view
        // consumes it.
        var newTopInset: Int = insets.d()
        var show: Boolean
        val statusView = delegate.v

        // Margins are adjusted only when delegate.v exists and has margin layout params. Otherwise
        // show stays false and the guard view is hidden below.
        if (statusView != null && statusView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.v.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged: Boolean
            if (delegate.v.isShown) {
                // c0 and d0 are allocated once and reused on later inset passes to avoid creating
                // Rects each time.
                if (delegate.c0 == null) {
                    delegate.c0 = Rect()
                    delegate.d0 = Rect()
                }
                val rect = delegate.c0
                val rect2 = delegate.d0
                // Following Rect.set's order, the rect gets insets.b() as left, d() as top, c() as
                // right and a() as bottom.
                rect.set(
                    insets.b(),
                    insets.d(),
                    insets.c(),
                    insets.a()
                )

                val viewGroup = delegate.A
                // API 29 and above uses d3_2.a. Older releases look up
                // View.computeFitSystemWindows by reflection instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    d3_2.a(viewGroup, rect, rect2)
                } else {
                    // e3_2.a marks that the lookup was attempted. A missing method is therefore
                    // searched for only once per process, and e3_2.b stays unset afterwards.
                    if (!e3_2.a) {
                        e3_2.a = true
                        try {
                            e3_2.b = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            if (!e3_2.b.isAccessible) {
                                e3_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    // When the reflective method could not be found, this step is skipped and rect
                    // keeps the raw insets.
                    val computeMethod = e3_2.b
                    if (computeMethod != null) {
                        try {
                            computeMethod.invoke(viewGroup, rect, rect2)
                        } catch (e2: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e2)
                        }
                    }
                }
                // The rect's top, left and right after the fit computation become the margins of
                // delegate.v.
                val top = rect.top
                val left = rect.left
                val right = rect.right
                val viewGroup2 = delegate.A
                val rootInsets = t2.j0_2.a(viewGroup2)

                // With no root insets, the guard view's side margins fall back to 0.
                val rootLeft = if (rootInsets == null) 0 else rootInsets.b()
                val rootRight = if (rootInsets == null) 0 else rootInsets.c()
                // marginsChanged stays false when all three margins already match. This lets the
                // code skip reassigning layout params, which would request a new layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                // The guard view is created only on the first pass with a positive top. Its height
                // equals the new top margin, it starts hidden and it is added to delegate.A.
                if (top > 0 && delegate.C == null) {
                    delegate.C = View(context)
                    delegate.C.visibility = View.GONE

                    val params = FrameLayout.LayoutParams(
                        -1,
                        layoutParams.topMargin,
                        51
                    )
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.A.addView(delegate.C, -1, params)
                } else {
                    // An existing guard view has its params reassigned only when the height or a
                    // side margin actually differs.
                    val windowDecorActionBarOverlayLayout = delegate.C
                    if (windowDecorActionBarOverlayLayout != null) {
                        val layoutParams3: ViewGroup.MarginLayoutParams = windowDecorActionBarOverlayLayout.layoutParams as ViewGroup.MarginLayoutParams
                        if (layoutParams3.height != layoutParams.topMargin || layoutParams3.leftMargin != rootLeft || layoutParams3.rightMargin != rootRight) {
                            layoutParams3.height = layoutParams.topMargin
                            layoutParams3.leftMargin = rootLeft
                            layoutParams3.rightMargin = rootRight
                            delegate.C.layoutParams = layoutParams3
                        }
                    }
                }
                val windowDecorActionBarOverlayLayout2 = delegate.C
                // show is true whenever a guard view exists, including one just created while the
                // top is 0 on a later pass.
                show = windowDecorActionBarOverlayLayout2 != null
                // The colour is picked only while the guard's visibility is not 0. For example, a
                // window with the 0x2000 flag set gets the light guard colour.
                if (show && windowDecorActionBarOverlayLayout2.visibility != 0) {
                    val view1 = delegate.C
                    // Light status bar content gets the light guard colour.
                    val contentInsetColor: Int = if (view1.windowSystemUiVisibility and 0x2000 != 0) {
                        context.getColor(R.color.abc_decor_view_status_guard_light)
                    } else {
                        context.getColor(R.color.abc_decor_view_status_guard)
                    }
                    view1.setBackgroundColor(contentInsetColor)
                }
                // Unless delegate.H is set, a shown guard zeroes the top inset handed on. For
                // example, a top of 63 becomes 0, while left, right and bottom stay the same.
                if (!delegate.H && show) {
                    newTopInset = 0
                }
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                show = false
                marginsChanged = true
            } else {
                show = false
                marginsChanged = false
            }

            // The params are written back only on change, which avoids an extra layout request.
            if (marginsChanged) {
                delegate.v.layoutParams = layoutParams
            }
        } else {
            show = false
        }

        // The guard view's visibility always follows show, including when delegate.v lacks margin
        // params.
        val windowDecorActionBarOverlayLayout3 = delegate.C
        if (windowDecorActionBarOverlayLayout3 != null) {
            windowDecorActionBarOverlayLayout3.visibility = if (show) 0 else 8
        }
        // The insets are rebuilt only if the top changed. Otherwise the same object is passed to
        // r0.i with the view.
        return r0.i(
            view,
            if (topInset != newTopInset) insets.f(insets.b(), newTopInset, insets.c(), insets.a()) else insets
        )
    }

    /**
     * When foundMenuView.a.a.o() is true, the window callback is told the panel closed. Otherwise
     * onMenuOpened fires only if onPreparePanel accepts the menu.
     */
    override fun o(menu: o.l) {
        val foundMenuView = target as g0_2
        val callback: Window.Callback = foundMenuView.b
        if (foundMenuView.a.a.o()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Marks the request delivered and tags it "post-response" before handing it on. The h0_2
     * wrapper carrying the request, response and callback then runs on the n8.f_2 executor from
     * the Handler constructor.
     */
    fun postResponse(
        request: n8.p_2,
        response: n8.t_2?,
        callback: com.google.android.gms.internal.play_billing.c0_2?
    ) {
        request.markDelivered()
        request.addMarker("post-response")
        (target as n8.f_2).execute(
            com.google.android.gms.common.api.internal.h0_2(request, response, callback, false, 3)
        )
    }

    /**
     * getInt throws JSONException when "settings_version" is missing or not numeric. Version 3
     * selects p9.g_2, and any other value logs and falls back to p9.f_2. Either transform receives
     * the eg.c_2 target and the whole JSON object.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): qg.b_2 {
        val version = json.getInt("settings_version")
        val transform: qg.c_2
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = p9.f_2()
        } else {
            transform = p9.g_2()
        }
        return transform.b(target as eg.c_2, json)
    }

    /**
     * Only a checked state forwards the position to e on the a0.j_2 target. Unchecking does
     * nothing here.
     */
    fun onCheckedChanged(position: Int, isChecked: Boolean) {
        val items = target as a0.j_2
        if (isChecked) {
            items.e(position)
        }
    }

    /**
     * When the closed menu is an o.d0_2, menu.z.k().c(false) is called on it. The event is then
     * forwarded to the p.k target's callback e, if one is set.
     */
    override fun c(
        menu: o.l?,
        z: Boolean
    ) {
        if (menu is o.d0_2) {
            menu.z.k().c(false)
        }
        val overflowMenuCallback = (target as p.k).e
        overflowMenuCallback?.c(menu, z)
    }

    /**
     * Each branch calls super first, then falls back through other NativeAdManager slots. If a
     * slot is still loading, a callback is registered instead of showing anything now.
     */
    override fun onNativeAdFailedToLoad(error: String) {
        when (kind) {
            // Order here is the language slot, then showOrLoadNativeAd when nothing is cached.
            4 -> {
                super.onNativeAdFailedToLoad(error)
                val live = target as AnimalsActivity
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = j3.h_2(live, 2)
                } else {
                    val languageAd = NativeAdManager.languageNativeAd
                    if (languageAd != null) {
                        live.showNativeAd(languageAd)
                    } else {
                        live.showOrLoadNativeAd()
                    }
                }
            }
            // Order is featureThree, then fullScreen, then language, then loadNativeAd. For
            // example, if featureThree is idle and null but fullScreen is loading, only
            // fullScreenCallback is set and nothing is shown.
            6 -> {
                super.onNativeAdFailedToLoad(error)
                val cams = target as BeachesActivity
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = j3.h_2(cams, 4)
                } else {
                    val featureThreeAd = NativeAdManager.featureThreeNativeAd
                    if (featureThreeAd != null) {
                        cams.showNativeAd(featureThreeAd)
                    } else if (NativeAdManager.fullScreenLoading) {
                        NativeAdManager.fullScreenCallback = go.k0(cams, 11)
                    } else {
                        val fullScreenAd = NativeAdManager.fullScreenNativeAd
                        if (fullScreenAd != null) {
                            cams.showNativeAd(fullScreenAd)
                        } else if (NativeAdManager.languageAdLoading) {
                            NativeAdManager.languageCallback = he.a_2(cams, 10)
                        } else {
                            val languageAd = NativeAdManager.languageNativeAd
                            if (languageAd != null) {
                                cams.showNativeAd(languageAd)
                            } else {
                                cams.loadNativeAd()
                            }
                        }
                    }
                }
            }
            // Only the language slot is tried before loading a fresh ad.
            8 -> {
                super.onNativeAdFailedToLoad(error)
                val cafe = target as CafesActivity
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = j3.h_2(cafe, 6)
                } else {
                    val languageAd = NativeAdManager.languageNativeAd
                    if (languageAd != null) {
                        cafe.showNativeAd(languageAd)
                    } else {
                        cafe.loadNativeAd()
                    }
                }
            }
            // Same featureThree, fullScreen and language chain as kind 6, ending in loadAd.
            10 -> {
                super.onNativeAdFailedToLoad(error)
                val cities = target as CitiesActivity
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = j3.h_2(cities, 8)
                } else {
                    val featureThreeAd = NativeAdManager.featureThreeNativeAd
                    if (featureThreeAd != null) {
                        cities.showNativeAd(featureThreeAd)
                    } else if (NativeAdManager.fullScreenLoading) {
                        NativeAdManager.fullScreenCallback = go.k0(cities, 15)
                    } else {
                        val fullScreenAd = NativeAdManager.fullScreenNativeAd
                        if (fullScreenAd != null) {
                            cities.showNativeAd(fullScreenAd)
                        } else if (NativeAdManager.languageAdLoading) {
                            NativeAdManager.languageCallback = he.a_2(cities, 14)
                        } else {
                            val languageAd = NativeAdManager.languageNativeAd
                            if (languageAd != null) {
                                cities.showNativeAd(languageAd)
                            } else {
                                cities.loadAd()
                            }
                        }
                    }
                }
            }
            // Starts at fullScreen, skipping featureThree, then tries language before
            // loadNativeAd.
            15 -> {
                super.onNativeAdFailedToLoad(error)
                val earth = target as MireZoActivity
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = j3.h_2(earth, 13)
                } else {
                    val fullScreenAd = NativeAdManager.fullScreenNativeAd
                    if (fullScreenAd != null) {
                        earth.showNativeAd(fullScreenAd)
                    } else if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = go.k0(earth, 20)
                    } else {
                        val languageAd = NativeAdManager.languageNativeAd
                        if (languageAd != null) {
                            earth.showNativeAd(languageAd)
                        } else {
                            earth.loadNativeAd()
                        }
                    }
                }
            }
            // Loads a new ad directly without checking any cached slot.
            19 -> {
                super.onNativeAdFailedToLoad(error)
                val news = target as NewsActivity
                news.loadAd()
            }
            // A cached language ad goes through populateAd. Otherwise a new native ad is loaded.
            21 -> {
                super.onNativeAdFailedToLoad(error)
                val trial = target as RailwaysActivity
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = j3.h_2(trial, 18)
                } else {
                    val languageAd = NativeAdManager.languageNativeAd
                    if (languageAd != null) {
                        trial.populateAd(languageAd)
                    } else {
                        trial.loadNativeAd()
                    }
                }
            }
            // Same fullScreen and language chain as kind 15, ending in loadNativeAdIfNeeded.
            23 -> {
                super.onNativeAdFailedToLoad(error)
                val main = target as BridgesActivity
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = j3.h_2(main, 19)
                } else {
                    val fullScreenAd = NativeAdManager.fullScreenNativeAd
                    if (fullScreenAd != null) {
                        main.showNativeAd(fullScreenAd)
                    } else if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = go.k0(main, 26)
                    } else {
                        val languageAd = NativeAdManager.languageNativeAd
                        if (languageAd != null) {
                            main.showNativeAd(languageAd)
                        } else {
                            main.loadNativeAdIfNeeded()
                        }
                    }
                }
            }
            // A language ad is shown with displayNativeAd when cached. Otherwise loadAd runs.
            26 -> {
                super.onNativeAdFailedToLoad(error)
                val cathedral = target as DravarioActivity
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = j3.h_2(cathedral, 22)
                } else {
                    val languageAd = NativeAdManager.languageNativeAd
                    if (languageAd != null) {
                        cathedral.displayNativeAd(languageAd)
                    } else {
                        cathedral.loadAd()
                    }
                }
            }
            else -> {
                super.onNativeAdFailedToLoad(error)
                val historical = target as HistoricalActivity
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = j3.h_2(historical, 25)
                } else {
                    val languageAd = NativeAdManager.languageNativeAd
                    if (languageAd != null) {
                        historical.showNativeAd(languageAd)
                    } else {
                        historical.loadAd()
                    }
                }
            }
        }
    }

    /**
     * Returns the next byte as 0 to 255, widened to Short. End of stream throws j9.l rather than
     * returning -1.
     */
    @Throws(IOException::class)
    override fun h(): Short {
        val read: Int = (target as InputStream).read()
        if (read == -1) {
            throw j9.l()
        }
        return read.toShort()
    }

    /**
     * Reads two bytes big-endian, since Kotlin evaluates the left h() first. For example, bytes
     * 0x12 then 0x34 give 0x1234, which is 4660.
     */
    @Throws(IOException::class)
    override fun a(): Int {
        return (h().toInt() shl 8) or h().toInt()
    }

    /**
     * A negative count returns 0 at once. If skip makes no progress, one byte is read to tell a
     * stall from end of stream. For example, asking for 10 with 4 bytes left returns 4.
     */
    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        val inputStream = target as InputStream
        if (total < 0) {
            return 0L
        }
        var remaining = total
        while (remaining > 0) {
            var skip = inputStream.skip(remaining)
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break
                }
                skip = 1
            }
            remaining -= skip
        }
        return total - remaining
    }

    /**
     * Keeps reading until byteCount bytes or end of stream, and returns the total. For example,
     * asking for 8 with 5 available returns 5. It throws j9.l only when end of stream is hit
     * before any byte. A byteCount of 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun e(byteCount: Int, buffer: ByteArray?): Int {
        var total = 0
        var read = 0
        while (total < byteCount) {
            read = (target as InputStream).read(buffer, total, byteCount - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw j9.l()
        }
        return total
    }

    /**
     * Passes g the condition that chain.b is still null, along with the message. It then stores
     * the completer and returns a label used as the future's description.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        val chain = this.target as n0.d_2
        com.bumptech.glide.c_2.g("The result can only set once!", chain.b == null)
        chain.b = completer
        return "FutureChain[$chain]"
    }

    /**
     * Returns false for the presenter's own root menu c. Any other menu must be an o.d0_2, or the
     * cast throws. The result is the callback's answer, or false when no callback is set.
     */
    override fun j(menu: o.l?): Boolean {
        val foundMenuView: p.k = this.target as p.k
        if (menu === foundMenuView.c) {
            return false
        }
        val foundSubMenu: o.d0_2 = menu as o.d0_2
        val overflowMenuCallback = foundMenuView.e
        return overflowMenuCallback?.j(foundSubMenu) ?: false
    }

    /**
     * Always declines the item, whatever menu or item is passed.
     */
    override fun d(menu: o.l, item: MenuItem): Boolean {
        return false
    }

    /**
     * Only kind 24 prints the wrapped ContentInfo. Every other kind uses the default Object
     * string.
     */
    override fun toString(): String {
        when (kind) {
            24 -> {
                val c: String = java.lang.String.valueOf(f())
                return ("ContentInfoCompat{$c}")
            }
            else -> return super.toString()
        }
    }

    /**
     * f, g, getSource and k are valid only for the kind-24 role, where target is a ContentInfo.
     */
    override fun f(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * Returns the ContentInfo's clip as is.
     */
    override fun g(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Returns the ContentInfo's source value as is.
     */
    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Returns the ContentInfo's flags as is.
     */
    override fun k(): Int {
        return (target as ContentInfo).flags
    }

}
