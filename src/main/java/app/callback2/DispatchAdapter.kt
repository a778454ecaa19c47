/*
 * Implements many unrelated callback interfaces in one class, where each instance plays a single
 * role fixed at construction by a kind number and a target object. Constructors either take the
 * kind directly or fix it themselves and derive the target from their arguments, such as built
 * AudioAttributes or the result of a quirk lookup. Most methods ignore kind and just cast target
 * to the type their role needs, so calling a method that belongs to another role fails at that
 * cast. The two native-ad methods branch on kind to pick an activity type and read or write the
 * shared static state in NativeAdStore: cached ads, loading flags and pending callbacks for each
 * tier. Some roles need calls in a set order, such as setting ContentInfo fields before build(),
 * or l() canceling the delayed runnables that n() posted for the same menu.
 */
package app.callback2

import android.content.ClipData
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.ContentInfo
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar_2 as Toolbar
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.view.PreviewView_2 as PreviewView
import androidx.fragment.app.v0_2
import androidx.profileinstaller.ProfileInstallReceiver

import a.a_2

import callbacks.ActivityCallback

import com.applovin.impl.t9_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzgs
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession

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

import d0.l1_2
import d0.w0_2

import app.dispatch2.KindDispatcher

import app.callbacks3.ActionHandler

import handlers.ActivityHandler

import he.AdClosedCallback

import j0.y0_2

import kotlin.coroutines.coroutineContext

import n1.s_2
import n1.u_2

import app.config2.w1_2

import net.premiumads.sdk.admob.PremiumRewardedAd

import p.d2_2
import p.x2_2

import app.ui.r1_2

import tasks.PendingRunnable

import kotlinx.coroutines.flow.FlowCollector

import up.q_2

import ads.NativeAdCallbacks
import ads.NativeAdStore

import w3.r_2

import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * One adapter type for many callback roles; [kind] selects the role and [target] is the object it works on.
 */
class DispatchAdapter : h7.b_2, SuccessContinuation<Any?, Void>, NativeAdCallbacks, OnUserEarnedRewardListener, x2_2, n0.c_2<Any?>, m6.b_2, kotlinx.coroutines.flow.Flow<Any?>, w0_2, zzr, w1_2, d2_2, o.j_2, t2.c_2, tp.h_2, ve.c_2 {

    /**
     * Read only by onNativeAdLoaded and onAdFailedToLoad; every other method decides what to do
     * from the type it casts target to, so kind must agree with target only for the ad roles.
     */
    val kind: Int
    /**
     * Held as given and never reassigned; each method casts it to its own expected type, so one
     * instance can serve only the methods whose cast its target passes.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // Stores both values unchecked; a kind that does not match the target's type shows up only
        // later, when an ad method casts target to the activity type that kind selects.
        this.kind = kind
        this.target = target
    }

    constructor(streetViewSquareMapFragment: ig.j_2, sessionId: String) {
        // sessionId is accepted but not stored; then() later casts target back to this fragment
        // type to reach the controller in its field e.
        this.kind = 1
        this.target = streetViewSquareMapFragment
    }

    constructor(cameraService_scheduleOpen: androidx.camera.core.impl.Quirks) {
        // Stores the lookup result as it comes back, so target may be null here, and no method in
        // this class casts it to a specific type.
        this.kind = 22
        this.target = cameraService_scheduleOpen.get(IncorrectJpegMetadataQuirk::class.java)
    }

    constructor(cameraService_scheduleOpenCamera: t3.c_2) {
        this.kind = 25
        // Content type, flags and usage are fixed values set on one builder before any
        // version-specific calls.
        val s = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val i = Build.VERSION.SDK_INT
        // The extra builder calls run only on API level 29 and up, and the two further calls only
        // on level 32 and up, so a level 32 device gets all three applied to the same builder.
        if (i >= 29) {
            r1_2.p(s)
        }
        if (i >= 32) {
            com.google.android.gms.internal.ads.a_2.m(s)
            com.google.android.gms.internal.ads.a_2.e(s)
        }
        // The built AudioAttributes, not the builder, becomes target, so later changes cannot
        // reach it through this adapter.
        this.target = s.build()
    }

    constructor(function2: Function2<*, *, *>) {
        this.kind = 27
        // collect() invokes this function as a suspending block with the collector as its
        // receiver.
        this.target = function2
    }

    constructor(clipData: ClipData, source: Int) {
        this.kind = 24
        // build(), e(), c() and setExtras() all cast target to ContentInfo.Builder and pass it on,
        // so on an instance made here they act on the value returned from this call.
        this.target = k2.g_2.j(clipData, source)
    }

    constructor() {
        this.kind = 28
        // Kind 28 is not named by either ad method, so those methods would send an instance with
        // this kind to their default branch.
        this.target = r_2(10)
    }

    /**
     * Each call builds a fresh ContentInfo from whatever the builder holds at that moment, so e(),
     * c() and setExtras() must run before build() for their values to be included.
     */
    override fun build(): t2.f_2 {
        return t2.f_2(KindDispatcher((target as ContentInfo.Builder).build()))
    }

    override fun get(): Any? {
        // The cast is to a non-null type, so a null or non-FormError value in field e throws here
        // before a_2.i or the return is reached.
        val value = (target as s7.j_2).e as com.google.android.ump.FormError
        a_2.i(value)
        return value
    }

    /**
     * Converts a Trace and every nested trace under it into one built message, copying scalar
     * fields, the entries of map e, the attributes and a snapshot of the session list, then
     * building with m().
     */
    fun buildTraceProto(): vh.a0_2 {
        val batchCrashLog = vh.a0_2.L()
        val trace = target as Trace
        batchCrashLog.t(trace.d)
        batchCrashLog.r(trace.k.a)
        batchCrashLog.s(trace.k.b(trace.l))
        // One q() call per value in map e, passing i.b.get() together with i.a; entries follow the
        // map's iteration order.
        for (i in (target as Trace).e.values) {
            val i1 = i.a
            batchCrashLog.q(i.b.get(), i1)
        }
        // Each child in h is converted by a new adapter whose kind 18 only satisfies the
        // constructor, since this method never reads kind; the child's own children are handled by
        // the same recursion, one level per nesting depth.
        if (!(target as Trace).h.isEmpty()) {
            for (trace1 in (target as Trace).h) {
                batchCrashLog.p(DispatchAdapter(trace1 as Trace, 18).buildTraceProto())
            }
        }
        // Attributes are read first, then o() is called on the builder before its message b is
        // changed through w(...).putAll; the session block below repeats the same o()-then-change
        // order.
        val value = (target as Trace).getAttributes()
        batchCrashLog.o()
        vh.a0_2.w(batchCrashLog.b as vh.a0_2).putAll(value)
        val trace2 = target as Trace
        val sessions: List<PerfSession>
        // The list is copied while holding the lock on g itself, so code that also locks g cannot
        // change it mid-copy; null entries are dropped and the copy is read-only.
        synchronized(trace2.g) {
            val arrayList = ArrayList<PerfSession>()
            for (perfSession in trace2.g) {
                if (perfSession != null) {
                    arrayList.add(perfSession)
                }
            }
            sessions = Collections.unmodifiableList(arrayList)
        }
        val sessionProtos = PerfSession.b(sessions)
        // When PerfSession.b returns null, no sessions are added at all, rather than an empty
        // list.
        if (sessionProtos != null) {
            val list1 = Arrays.asList(*sessionProtos)
            batchCrashLog.o()
            vh.a0_2.y(batchCrashLog.b as vh.a0_2, list1)
        }
        return batchCrashLog.m() as vh.a0_2
    }

    override fun zza(): Any {
        // Delegates to the target provider and casts its result; a null result throws here at
        // once, with the standard message Dagger uses for non-nullable provider methods, instead
        // of passing null on.
        val e2 = (target as ve.c_2).zza() as ue.e_2?
        return e2 ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun then(obj: Any?): Task<Void> {
        // Continuation that runs once the settings task succeeds; obj is that task's result and
        // may be null.
        val settings = obj as qg.b_2?
        val controller = (this.target as ig.j_2).e
        val tasks: Task<Void> = if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            // With no settings, the returned task is already complete with a null result, so the
            // chain succeeds without sending anything.
            Tasks.forResult(null)
        } else {
            // Tasks.whenAll completes only after both tasks finish and fails if either of them
            // fails.
            Tasks.whenAll(ig.l.a(controller), controller.m.J(null, controller.e.a))
        }
        return tasks
    }

    override fun b(appId: String?, eventName: String?, bundle: Bundle?) {
        val measurement = target as zzpg
        // TextUtils.isEmpty is true for both null and "", so an event without an app id is logged
        // as a warning, when a logger service exists, and dropped.
        if (TextUtils.isEmpty(appId)) {
            val service = measurement.l
            if (service != null) {
                val logger = service.f
                zzic.l(logger)
                logger.g.b("AppId not known when logging event", eventName)
            }
            return
        }
        // The work is deferred: a PendingRunnable carrying this adapter and all three arguments is
        // handed to measurement.b().K instead of being logged on this call.
        measurement.b().K(PendingRunnable(this, appId, eventName, bundle))
    }

    override fun f(level: Int, message: String, list: List<Any?>, isPrimary: Boolean, isSecondary: Boolean) {
        val zzhtVar = this.target as zzht
        // Level 1 gives index 0; levels 2 and 5 each split three ways on the flags, level 4 has
        // one channel, and every other level, including 3, 0 and 6 or more, falls to channel m.
        val index = level - 1
        val logger: zzgs
        if (index != 0) {
            logger = if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        val service = (zzhtVar.b as zzic).f
                        zzic.l(service)
                        service.m
                    } else if (isPrimary) {
                        val service = (zzhtVar.b as zzic).f
                        zzic.l(service)
                        service.k
                    } else if (!isSecondary) {
                        val service = (zzhtVar.b as zzic).f
                        zzic.l(service)
                        service.l
                    } else {
                        val service = (zzhtVar.b as zzic).f
                        zzic.l(service)
                        service.j
                    }
                } else {
                    val service = (zzhtVar.b as zzic).f
                    zzic.l(service)
                    service.o
                }
            } else if (isPrimary) {
                val service = (zzhtVar.b as zzic).f
                zzic.l(service)
                service.h
            } else if (!isSecondary) {
                val service = (zzhtVar.b as zzic).f
                zzic.l(service)
                service.i
            } else {
                val service = (zzhtVar.b as zzic).f
                zzic.l(service)
                service.g
            }
        } else {
            val service = (zzhtVar.b as zzic).f
            zzic.l(service)
            logger = service.n
        }
        // The argument count chooses the logger method: 1 goes to b and 3 to d, while 0 or 4 and
        // more go to a with the message only, so those arguments are dropped.
        when (list.size) {
            1 -> {
                logger.b(message, list[0])
            }

            2 -> {
                // Unlike b and d, c takes the two arguments before the message.
                logger.c(list[0], list[1], message)
            }

            else -> {
                if (list.size != 3) {
                    logger.a(message)
                } else {
                    logger.d(message, list[0], list[1], list[2])
                }
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        // Runs when an input buffer has been acquired for the encoder held in target.
        val buffer = obj as k1.q_2
        val encoder = this.target as k1.z_2
        // The encoder value is handed to the buffer before the flag check, so that call happens
        // even when the check below then throws.
        buffer.b(encoder.r.m())
        // A buffer whose flag f is already set cannot be reused, so the method stops with an
        // exception before marking it with h or calling c().
        if (buffer.f.get()) {
            throw IllegalStateException("The buffer is submitted or canceled.")
        }
        buffer.h = true
        buffer.c()
        // A value derived from buffer.d is paired with an AdClosedCallback bound to this adapter,
        // and encoder.i is passed as the third argument.
        n0.j_2.a(n0.j_2.f(buffer.d), AdClosedCallback(this, 8), encoder.i)
    }

    override fun onFailure(exc: Throwable) {
        (this.target as k1.z_2).b(0, "Unable to acquire InputBuffer.", exc)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The collector is wrapped together with the calling coroutine's context before the stored
        // block sees it.
        val safeCollector = q_2(collector, coroutineContext)
        try {
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            // Runs in finally, so the wrapper is released whether the block completes, throws or
            // is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    override fun g() {
        // Only logs a diagnostic line; it has no other effect.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun h(resultCode: Int, data: Any?) {
        // Codes with no entry, such as 9 or 0, are logged with an empty label.
        val str = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors together with data, which must then be null
        // or a Throwable or the cast fails; for example, code 7 logs RESULT_IO_EXCEPTION at error
        // level, while code 1 logs RESULT_INSTALL_SUCCESS at debug level.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val premiumRewardedAd = target as PremiumRewardedAd
        // With no listener in field c the reward is dropped silently.
        if (premiumRewardedAd.c != null) {
            premiumRewardedAd.c.onUserEarnedReward(rewardItem)
        }
    }

    /**
     * Returns false for every item, so this callback never marks a menu click as handled.
     */
    override fun d(menu: o.l, menuItem: MenuItem): Boolean = false

    override fun l(menu: o.l, menuItem: MenuItem) {
        (target as o.f_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Schedules the follow-up for a menu after 200 ms, passing along the entry that comes after it
     * in f2.h.
     */
    override fun n(menu: o.l, item: o.n_2) {
        val f2 = target as o.f_2
        val handler = f2.f
        var e2: o.e_2? = null
        // A null token removes every pending callback and message on the handler, so a runnable
        // still waiting from any earlier call is dropped, even when the menu is not found below.
        handler.removeCallbacksAndMessages(null)
        val infos = f2.h
        val size = infos.size
        var i = 0
        // Identity search through f2.h; i becomes -1 when no entry's b is this exact menu.
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (infos[i] as o.e_2).b) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        // The entry after the match is passed on when one exists; for example, a match at index 2
        // in a list of 3 gives i = 3, so e2 stays null.
        i++
        if (i < infos.size) {
            e2 = infos[i] as o.e_2
        }
        // The menu is the message token, which is what lets l() cancel this runnable before its
        // uptime deadline.
        handler.postAtTime(PendingRunnable(this, e2, item, menu, 9), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun o(menu: o.l) {
        val toolbar = target as Toolbar
        val actionMenuPresenter = toolbar.a.t
        // Providers are told about the menu only when there is no presenter or its k() returns
        // false; the toolbar's own callback O, if set, is notified in both cases.
        if (actionMenuPresenter == null || !actionMenuPresenter.k()) {
            for (provider in toolbar.G.b) {
                (provider as v0_2).a.s(menu)
            }
        }
        val callback = toolbar.O
        callback?.o(menu)
    }

    /**
     * This setter and the two below only change the builder, so they take effect only if called
     * before build().
     */
    override fun e(i: Int) {
        k2.g_2.u(target as ContentInfo.Builder, i)
    }

    override fun c(uri: Uri?) {
        k2.g_2.v(target as ContentInfo.Builder, uri)
    }

    override fun setExtras(bundle: Bundle?) {
        k2.g_2.w(target as ContentInfo.Builder, bundle)
    }

    override fun a(surfaceRequest: l1_2) {
        // When the check fails, the same request is posted back through the view context's
        // executor and this call returns, so the rest of the method runs only when the check
        // holds.
        if (!com.bumptech.glide.d_2.m()) {
            h2.b_2.d((target as PreviewView).getContext()).execute(y0_2(28, this, surfaceRequest))
            return
        }
        a_2.k("PreviewView", "Surface requested by Preview.")
        val camera = surfaceRequest.e
        (target as PreviewView).i = camera.i()
        // The rect is written while holding the lock on its holder, so readers that also lock the
        // holder see either the old rect or the new one.
        val rectHolder = (target as PreviewView).h
        val rect = camera.i().f()
        Rational(rect.width(), rect.height())
        synchronized(rectHolder) {
            rectHolder.b = rect
        }
        surfaceRequest.c(h2.b_2.d((target as PreviewView).getContext()), t9_2(this, camera, surfaceRequest, 16))
        val implementation = (target as PreviewView).b
        val mode = (target as PreviewView).a_5
        // The current implementation is kept only when it is already an s_2 and PreviewView.b is
        // false; otherwise it is replaced with a new u_2 when PreviewView.b is true, or a new s_2
        // when it is false.
        if ((implementation !is s_2) || PreviewView.b(surfaceRequest, mode)) {
            (target as PreviewView).b = if (PreviewView.b(surfaceRequest, (target as PreviewView).a_5)) {
                val previewView = target as PreviewView
                val textureImplementation = u_2(previewView, previewView.d)
                // Each new u_2 starts with i false and an empty AtomicReference, so nothing
                // carries over from an earlier request.
                textureImplementation.i = false
                textureImplementation.k = AtomicReference()
                textureImplementation
            } else {
                s_2(target as PreviewView, (target as PreviewView).d)
            }
        }
        // The new observer replaces the one in g and is registered with the same context executor
        // before the implementation receives the request.
        val stateObserver = n1.d_2(camera.i(), (target as PreviewView).f, (target as PreviewView).b)
        (target as PreviewView).g.set(stateObserver)
        camera.b().d(h2.b_2.d((target as PreviewView).getContext()), stateObserver)
        (target as PreviewView).b.g(surfaceRequest, t9_2(this, stateObserver, camera, 17))
        // Adding a view that already has a parent throws, so c is added only while indexOfChild
        // reports it missing.
        if ((target as PreviewView).indexOfChild((target as PreviewView).c) == -1) {
            (target as PreviewView).addView((target as PreviewView).c)
        }
    }

    /**
     * The kind picks both the activity type and the cache slot. Kinds 2 and 20 use mid, and 5, 8
     * and 21 use high. Kinds 7 and 11 use extra, and 15 and 23 use top. Any other kind is treated
     * as DravarioActivity with high. The loaded ad goes only to super, and the activity is shown
     * the cached slot or told to load its fallback.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        // Each branch casts target to the activity its kind names; for example, kind 5 with a
        // CafesActivity target fails at the cast before super is called.
        when (this.kind) {
            2 -> {
                val activity = target as AirportsActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.midNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.loadAd()
                }
            }

            5 -> {
                val activity = target as AnimalsActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.highNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.showOrLoadNativeAd()
                }
            }

            7 -> {
                val activity = target as BeachesActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.extraNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.loadNativeAd()
                }
            }

            8 -> {
                val activity = target as CafesActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.highNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.loadNativeAd()
                }
            }

            11 -> {
                val activity = target as CitiesActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.extraNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.loadAd()
                }
            }

            15 -> {
                val activity = target as MireZoActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.topNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.loadNativeAd()
                }
            }

            20 -> {
                val activity = target as NewsActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.midNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.loadAd()
                }
            }

            21 -> {
                val activity = target as RailwaysActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.highNativeAd
                if (cached != null) {
                    // This kind shows the cached ad through populateAd, and the default branch
                    // below uses displayNativeAd, unlike the showNativeAd used by the other kinds.
                    activity.populateAd(cached)
                } else {
                    activity.loadNativeAd()
                }
            }

            23 -> {
                val activity = target as BridgesActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.topNativeAd
                if (cached != null) {
                    activity.showNativeAd(cached)
                } else {
                    activity.loadNativeAdIfNeeded()
                }
            }

            else -> {
                val activity = target as DravarioActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(nativeAd)
                val cached = NativeAdStore.highNativeAd
                if (cached != null) {
                    activity.displayNativeAd(cached)
                } else {
                    activity.loadAd()
                }
            }
        }
    }

    // Falls back through the cached native ads, or waits for one that is still loading.
    override fun onAdFailedToLoad(error: String) {
        // Order by kind: 2 and 20 check only low; 5, 8, 21 and the default check mid, then low; 15
        // and 23 check high, mid, then low; 7 and 11 reload at once without checking any cached
        // ad.
        when (this.kind) {
            2 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity: AirportsActivity = target as AirportsActivity
                // A tier that is still loading stops the search: a callback is stored in that
                // tier's on...Loaded field, replacing any callback already there, and lower tiers
                // are not checked.
                if (NativeAdStore.isLowLoading) {
                    NativeAdStore.onLowLoaded = ActivityCallback(activity, 29)
                } else {
                    val low = NativeAdStore.lowNativeAd
                    if (low != null) {
                        activity.showNativeAd(low)
                    } else {
                        activity.loadAd()
                    }
                }
            }

            5 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity2: AnimalsActivity = target as AnimalsActivity
                if (NativeAdStore.isMidLoading) {
                    NativeAdStore.onMidLoaded = KindDispatcher(activity2, 4)
                } else {
                    val mid = NativeAdStore.midNativeAd
                    if (mid != null) {
                        activity2.showNativeAd(mid)
                    } else {
                        if (NativeAdStore.isLowLoading) {
                            NativeAdStore.onLowLoaded = ActivityHandler(activity2, 2)
                        } else {
                            val low = NativeAdStore.lowNativeAd
                            if (low != null) {
                                activity2.showNativeAd(low)
                            } else {
                                activity2.showOrLoadNativeAd()
                            }
                        }
                    }
                }
            }

            7 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity3: BeachesActivity = target as BeachesActivity
                activity3.loadNativeAd()
            }

            8 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity5: CafesActivity = target as CafesActivity
                if (NativeAdStore.isMidLoading) {
                    NativeAdStore.onMidLoaded = KindDispatcher(activity5, 8)
                } else {
                    val mid = NativeAdStore.midNativeAd
                    if (mid != null) {
                        activity5.showNativeAd(mid)
                    } else {
                        if (NativeAdStore.isLowLoading) {
                            NativeAdStore.onLowLoaded = ActivityHandler(activity5, 6)
                        } else {
                            val low = NativeAdStore.lowNativeAd
                            if (low != null) {
                                activity5.showNativeAd(low)
                            } else {
                                activity5.loadNativeAd()
                            }
                        }
                    }
                }
            }

            11 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity6: CitiesActivity = target as CitiesActivity
                activity6.loadAd()
            }

            15 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity7: MireZoActivity = target as MireZoActivity
                // Example: high not loading and null, with mid loading, stores
                // ActivityHandler(activity7, 13) in onMidLoaded and returns without looking at
                // low.
                if (NativeAdStore.isHighLoading) {
                    NativeAdStore.onHighLoaded = KindDispatcher(activity7, 15)
                } else {
                    val high = NativeAdStore.highNativeAd
                    if (high != null) {
                        activity7.showNativeAd(high)
                    } else {
                        if (NativeAdStore.isMidLoading) {
                            NativeAdStore.onMidLoaded = ActivityHandler(activity7, 13)
                        } else {
                            val mid = NativeAdStore.midNativeAd
                            if (mid != null) {
                                activity7.showNativeAd(mid)
                            } else {
                                if (NativeAdStore.isLowLoading) {
                                    NativeAdStore.onLowLoaded = ActionHandler(activity7, 20)
                                } else {
                                    val low = NativeAdStore.lowNativeAd
                                    if (low != null) {
                                        activity7.showNativeAd(low)
                                    } else {
                                        activity7.loadNativeAd()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            20 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity8: NewsActivity = target as NewsActivity
                if (NativeAdStore.isLowLoading) {
                    NativeAdStore.onLowLoaded = KindDispatcher(activity8, 19)
                } else {
                    val low = NativeAdStore.lowNativeAd
                    if (low != null) {
                        activity8.showNativeAd(low)
                    } else {
                        activity8.loadAd()
                    }
                }
            }

            21 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity9: RailwaysActivity = target as RailwaysActivity
                if (NativeAdStore.isMidLoading) {
                    NativeAdStore.onMidLoaded = KindDispatcher(activity9, 21)
                } else {
                    val mid = NativeAdStore.midNativeAd
                    if (mid != null) {
                        activity9.populateAd(mid)
                    } else {
                        if (NativeAdStore.isLowLoading) {
                            NativeAdStore.onLowLoaded = ActivityHandler(activity9, 18)
                        } else {
                            val low = NativeAdStore.lowNativeAd
                            if (low != null) {
                                activity9.populateAd(low)
                            } else {
                                activity9.loadNativeAd()
                            }
                        }
                    }
                }
            }

            23 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity10: BridgesActivity = target as BridgesActivity
                if (NativeAdStore.isHighLoading) {
                    NativeAdStore.onHighLoaded = KindDispatcher(activity10, 23)
                } else {
                    val high = NativeAdStore.highNativeAd
                    if (high != null) {
                        activity10.showNativeAd(high)
                    } else {
                        if (NativeAdStore.isMidLoading) {
                            NativeAdStore.onMidLoaded = ActivityHandler(activity10, 19)
                        } else {
                            val mid = NativeAdStore.midNativeAd
                            if (mid != null) {
                                activity10.showNativeAd(mid)
                            } else {
                                if (NativeAdStore.isLowLoading) {
                                    NativeAdStore.onLowLoaded = ActionHandler(activity10, 26)
                                } else {
                                    val low = NativeAdStore.lowNativeAd
                                    if (low != null) {
                                        activity10.showNativeAd(low)
                                    } else {
                                        activity10.loadNativeAdIfNeeded()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Every kind not listed above lands here, and target must then be a
                // DravarioActivity for the cast to pass.
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity4: DravarioActivity = target as DravarioActivity
                if (NativeAdStore.isMidLoading) {
                    NativeAdStore.onMidLoaded = KindDispatcher(activity4, 26)
                } else {
                    val mid = NativeAdStore.midNativeAd
                    if (mid != null) {
                        activity4.displayNativeAd(mid)
                    } else {
                        if (NativeAdStore.isLowLoading) {
                            NativeAdStore.onLowLoaded = ActivityHandler(activity4, 22)
                        } else {
                            val low = NativeAdStore.lowNativeAd
                            if (low != null) {
                                activity4.displayNativeAd(low)
                            } else {
                                activity4.loadAd()
                            }
                        }
                    }
                }
            }
        }
    }
}
