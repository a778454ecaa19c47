package app.player

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.work.impl.WorkDatabase
import app.accessibility.InsetsListener
import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.cachekey.DigestUpdater
import app.callback2.DispatchAdapter
import app.callbacks3.ActionHandler
import app.camera.CaptureCallback
import app.camerainfo.CameraInfoHolder
import app.channel.ChannelListener
import app.checks.Logger
import component.AppComponent
import app.databinding2.BindingHolder
import app.dispatch2.KindDispatcher
import app.dispatch2.MenuSelector
import androidx.camera.core.impl.utils.futures.AsyncFunction as FutureFunction
import androidx.camera.core.impl.utils.futures.Futures as FutureUtils
import callbacks.AdClosedCallback
import app.handlers.FocusRequest
import app.helpers.TaskOptions
import app.inject.Provider
import app.keys.DateKeyProvider
import app.location.CheckLocationTask
import app.menu.MenuBuilder
import app.menu.MenuCallback
import app.net.NoRetry
import app.net.RetryConfig
import app.net.RetryPolicy
import app.net.RetryWrapper
import app.pool.RecycledEntry
import app.sheet.ActionSheet
import app.sheet.SheetInsetsListener
import app.support.SupportItem
import app.tasks.TaskSource
import app.transform.AsyncTransformer
import app.ui.ViewCallback
import app.ui.ViewCompat
import app.ui.WindowInsetsCompat2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.measurement.internal.zzgm
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjs
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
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
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import org.json.JSONException
import org.json.JSONObject
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Collections
import java.util.UUID

/**
 * Several small callbacks merged into one class; [role] selects which behaviour
 * an instance performs and [target] holds the object it works on.
 */
open class MultiRoleHandler(@JvmField val target: Any, @JvmField val role: Int) :
    DigestUpdater<Any?>,
    NativeAdCallbacks,
    ChannelListener,
    Provider<Any?>,
    FutureFunction<Any?, Any?>,
    zzgm,
    MenuCallback,
    InsetsListener,
    TaskSource,
    CaptureCallback,
    ViewCallback {

    /**
     * The companion object holds only createTarget, which builds the target object for the
     * constructor that is given nothing but a kind number.
     */
    companion object {
        /**
         * Kind 10 gets an empty ArrayDeque with initial capacity 0, which is the pool recycleEntry
         * later offers entries to. Every other kind gets an 8-byte ByteBuffer, exactly one Long
         * wide, which is what updateDigest writes into.
         */
        private fun createTarget(kind: Int): Any {
            return when (kind) {
                10 -> {
                    val chars = DateKeyProvider.chars
                    ArrayDeque<Any>(0)
                }
                else -> ByteBuffer.allocate(8)
            }
        }
    }

    /**
     * The role is the same number as the kind. So recycleEntry only works on instances built with
     * kind 10, and updateDigest only works on instances built with any kind other than 10.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * The zzic argument becomes the target and the role is 11. isDebugLoggable casts the target to
     * zzic, so it depends on an instance built this way.
     */
    constructor(source: zzjs?, b1: zzic) : this(b1, 11)

    /**
     * This builds one JSONObject of integer and string player options, with role 17. Every
     * putIntOption call below writes into this same object. Because JSONObject keys are unordered,
     * the order of the puts only matters if a key were written twice, and then the later value
     * would win.
     */
    constructor(context: Context) : this(JSONObject(), 17) {
        putIntOption(0, "autoplay")
        putIntOption(0, "mute")
        putIntOption(0, "controls")
        putIntOption(1, "enablejsapi")
        putIntOption(0, "fs")
        val origin = "https://${context.packageName}"
        val json = target as JSONObject
        // A JSONException from put is rethrown as a RuntimeException whose message names the key
        // and the value. A failure here therefore aborts construction instead of leaving an
        // incomplete options object.
        try {
            json.put("origin", origin)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value origin: $origin")
        }
        putIntOption(0, "rel")
        putIntOption(3, "iv_load_policy")
        putIntOption(0, "cc_load_policy")
    }

    /**
     * The WorkDatabase is stored as the target with role 21. No other code shown here casts the
     * target back to WorkDatabase.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 21)

    /**
     * Collections.unmodifiableList wraps the list rather than copying it. Later changes made
     * through b1 stay visible through target, but target itself cannot be used to change the list.
     */
    constructor(b1: ArrayList<*>) : this(Collections.unmodifiableList(b1), 3)

    /**
     * The target is a TextViewHelper that wraps the view, not the TextView itself, so casts to
     * View elsewhere in this class fail for instances built this way.
     */
    constructor(view: TextView) : this(TextViewHelper(view), 0)

    /**
     * The target is the uuid and the role is 14.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) : this(uuid, 14)

    /**
     * This method requires a JSONObject target, which only the Context constructor sets up; any
     * other target throws ClassCastException. Writing a name that already exists replaces its
     * previous value.
     */
    fun putIntOption(value: Int, name: String) {
        val json = target as JSONObject
        try {
            json.put(name, value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value $name: $value")
        }
    }

    /**
     * The AsyncTransformer runs synchronously on the caller's thread, and its result is wrapped in
     * a future that is already complete. If the transformer throws, the exception escapes from
     * apply itself instead of arriving as a failed future.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        return FutureUtils.immediateFuture((target as AsyncTransformer).apply(input))
    }

    /**
     * Nothing is added to the builder, so callers get their CheckLocationTask back unchanged.
     */
    override fun addOptions(builder: CheckLocationTask) {}

    /**
     * The default scale is fixed at 1.0 and does not depend on the target.
     */
    override fun getDefaultScale(): Float {
        return 1.0f
    }

    /**
     * Reset has no state to clear, so the body is empty.
     */
    override fun reset() {}

    /**
     * The maximum digital zoom is read from the camera characteristics and clamped to at least
     * 1.0. A missing value gives 1.0, 0.5 is raised to 1.0, and 4.0 is returned unchanged. A value
     * that is not a Float makes the cast throw.
     */
    override fun getMaxZoom(): Float {
        val maxZoom = (target as CameraInfoHolder).getCharacteristic(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        return if (maxZoom < 1.0f) 1.0f else maxZoom
    }

    /**
     * Role 5 resolves a Context from the wrapped Provider and returns its package name. Every
     * other role returns the SupportItem held by a BindingHolder target, after logging it.
     */
    override fun get(): Any? {
        when (role) {
            5 -> {
                val context = (target as Provider<*>).get() as Context
                val packageName = context.packageName
                // A null package name is turned into an NPE with the same message
                // dependency-injection code uses for a non-nullable provider. Callers therefore
                // never receive null from this branch.
                return if (packageName != null) packageName else throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                // Any role other than 5 reaches this branch, so the target must be a BindingHolder
                // whose own target is a SupportItem; otherwise a ClassCastException is thrown.
                val item = (target as BindingHolder).target as SupportItem
                Logger.info(item)
                return item
            }
        }
    }

    /**
     * zzic.l is called on f before f.L() supplies the tag, and that order is kept here. The tag is
     * then checked with Log.isLoggable at priority 3, which is Log.DEBUG.
     */
    fun isDebugLoggable(): Boolean {
        val logger = (target as zzic).f
        zzic.l(logger)
        val tag = logger.L()
        return Log.isLoggable(tag, 3)
    }

    /**
     * The digest receives the key bytes first and then the Long as 8 big-endian bytes,
     * ByteBuffer's default order. For example, 1L adds seven zero bytes followed by 0x01. Because
     * the same buffer is shared by every call on this instance, the write and read are
     * synchronized on it.
     */
    override fun updateDigest(bArr: ByteArray, obj: Any?, messageDigest: MessageDigest) {
        val l1 = obj as Long
        messageDigest.update(bArr)
        val byteBuffer = target as ByteBuffer
        synchronized(byteBuffer) {
            (byteBuffer as Buffer).position(0)
            // array() returns the whole backing array, so exactly the 8 bytes just written go into
            // the digest.
            messageDigest.update(byteBuffer.putLong(l1).array())
        }
    }

    /**
     * The view to act on is chosen in this order: the target itself, if it is in edit mode or is a
     * text editor, after asking it for focus; otherwise the view that currently has focus under
     * the root; otherwise the root's content view. A null target does nothing.
     */
    fun requestFocusIfNeeded() {
        val view = target as View?
        if (view != null) {
            var view2: View?
            if (view.isInEditMode || view.onCheckIsTextEditor()) {
                view.requestFocus()
                view2 = view
            } else {
                view2 = view.rootView.findFocus()
            }
            // This fallback covers the case where nothing under the root holds focus.
            if (view2 == null) {
                view2 = view.rootView.findViewById(android.R.id.content)
            }
            // The FocusRequest is posted rather than run at once, so it executes after the current
            // message, and only when the chosen view's window has focus.
            if (view2 != null && view2.hasWindowFocus()) {
                view2.post(FocusRequest(view2, 1))
            }
        }
    }

    /**
     * The menu change is passed on to the ActionMenuView's v only when it is set; otherwise the
     * notification is dropped.
     */
    override fun onMenuChanged(actionMenu: MenuBuilder) {
        val actionMenuPresenter = (target as ActionMenuView).v
        if (actionMenuPresenter != null) {
            actionMenuPresenter.onMenuChanged(actionMenu)
        }
    }

    /**
     * Selection goes through a chain. The ActionMenuView's A must be an AdClosedCallback wrapping
     * a Toolbar. The Toolbar's G.a gets the item first, and only if it returns false does the
     * window callback behind toolbar.I get it, with feature id 0. With no A, the result is false.
     */
    override fun onMenuItemSelected(actionMenu: MenuBuilder, menuItem: MenuItem): Boolean {
        val listener = (target as ActionMenuView).A
        if (listener != null) {
            val toolbar = (listener as AdClosedCallback).target as Toolbar
            val handled: Boolean
            if (toolbar.G.a(menuItem)) {
                handled = true
            } else {
                val toolbarListener = toolbar.I
                handled = if (toolbarListener != null) {
                    ((toolbarListener as DispatchAdapter).target as MenuSelector).windowCallback.onMenuItemSelected(0, menuItem)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * The sheet's insets listener is replaced each time new insets arrive. The old listener is
     * removed from behavior.Y first, a new SheetInsetsListener is built from the latest insets,
     * attached to the window, then registered. The insets are returned unchanged, so they are not
     * consumed here.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat2): WindowInsetsCompat2 {
        val actionSheet: ActionSheet = target as ActionSheet
        val n3 = actionSheet.insetsListener
        if (n3 != null) {
            // This removal has to happen before insetsListener is overwritten. Once the field
            // holds the new listener, the reference to the old one is lost and the old listener
            // would stay registered.
            actionSheet.behavior.Y.remove(n3)
        }
        val newListener = SheetInsetsListener(actionSheet.sheetView, windowInsetsCompat)
        actionSheet.insetsListener = newListener
        newListener.attach(actionSheet.window)
        val behavior: BottomSheetBehavior<*> = actionSheet.behavior
        val current = actionSheet.insetsListener
        val list = behavior.Y
        // Checking first keeps the same listener from being registered in Y twice.
        if (!list.contains(current)) {
            list.add(current)
        }
        return windowInsetsCompat
    }

    /**
     * A NoRetry policy is returned as it is. Any other policy is wrapped together with the negated
     * backoff; for backoffMillis of 500, the wrapper receives -500.
     */
    fun wrapWithRetry(retryPolicy: RetryPolicy): RetryPolicy {
        return if (retryPolicy is NoRetry) {
            retryPolicy
        } else {
            RetryWrapper(-(target as RetryConfig).backoffMillis(), retryPolicy)
        }
    }

    /**
     * The keyboard is hidden using the target view's window token, with flags 0. A null target
     * does nothing.
     */
    fun hideSoftKeyboard() {
        val view = target as View?
        if (view != null) {
            val inputMethodManager = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * payload and tag are cleared before pooling, so a pooled entry holds no old references. The
     * method is synchronized on this instance because ArrayDeque does no locking of its own. There
     * is no duplicate check, so offering the same entry twice queues it twice.
     */
    @Synchronized
    fun recycleEntry(entry: RecycledEntry) {
        entry.payload = null
        entry.tag = null
        val deque = target as ArrayDeque<Any?>
        deque.offer(entry)
    }

    /**
     * Capture results are not used by this class, so the body is empty.
     */
    override fun onCaptureCompleted(totalCaptureResult: TotalCaptureResult) {}

    /**
     * If v approves the view, it is moved one full width sideways and made fully transparent, and
     * the method returns true. The shift is negative when d is 0 with RTL layout or d is 1 with
     * LTR layout, and positive otherwise. For example, a width of 300 with LTR layout and d of 0
     * moves the view by +300.
     */
    override fun onSwipeDismiss(view: View): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<View>
        val canSwipeDismissView = swipeDismissBehavior.v(view)
        if (canSwipeDismissView) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val absX =
                if (swipeDismissBehavior.d == 0 && isRtl || swipeDismissBehavior.d == 1 && !isRtl) {
                    -view.width
                } else {
                    view.width
                }
            val animatorMap = ViewCompat.a
            // offsetLeftAndRight moves the view immediately without requesting a new layout pass.
            view.offsetLeftAndRight(absX)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * The role picks the activity to update. Each branch calls super first, then shows the ad from
     * one fixed NativeAdManager slot, or hides the ad layout when that slot is empty. The slots
     * are: language for roles 2, 6, 18, 22 and 25; featureThree for 4 and 8; fullScreen for 13 and
     * 19; inner for 16, 26 and every other role. The nativeAd argument is only passed on to super.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (role) {
            2 -> {
                val activity = target as AnimalsActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.languageNativeAd
                if (ad != null) {
                    AnimalsActivity.defaultTab
                    activity.showNativeAd(ad)
                } else {
                    AnimalsActivity.defaultTab
                    activity.hideAdLayout()
                }
            }
            4 -> {
                val activity = target as BeachesActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.featureThreeNativeAd
                if (ad != null) {
                    BeachesActivity.DEFAULT_STATE
                    activity.showNativeAd(ad)
                } else {
                    BeachesActivity.DEFAULT_STATE
                    activity.hideAdLayout()
                }
            }
            6 -> {
                val activity = target as CafesActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.languageNativeAd
                if (ad != null) {
                    CafesActivity.DEFAULT_INDEX
                    activity.showNativeAd(ad)
                } else {
                    CafesActivity.DEFAULT_INDEX
                    activity.hideAdLayout()
                }
            }
            8 -> {
                val activity = target as CitiesActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.featureThreeNativeAd
                if (ad != null) {
                    CitiesActivity.DEFAULT_MODE
                    activity.showNativeAd(ad)
                } else {
                    CitiesActivity.DEFAULT_MODE
                    activity.hideAdLayout()
                }
            }
            13 -> {
                val activity = target as MireZoActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.fullScreenNativeAd
                if (ad != null) {
                    MireZoActivity.INITIAL_VALUE
                    activity.showNativeAd(ad)
                } else {
                    MireZoActivity.INITIAL_VALUE
                    activity.hideAdLayout()
                }
            }
            16 -> {
                val activity = target as NewsActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.innerNativeAd
                if (ad != null) {
                    NewsActivity.defaultValue
                    activity.showNativeAd(ad)
                } else {
                    NewsActivity.defaultValue
                    activity.hideAdLayout()
                }
            }
            18 -> {
                val activity = target as RailwaysActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.languageNativeAd
                if (ad != null) {
                    RailwaysActivity.DEFAULT_MODE
                    // Role 18 shows its ad through populateAd rather than showNativeAd.
                    activity.populateAd(ad)
                } else {
                    RailwaysActivity.DEFAULT_MODE
                    activity.hideAdLayout()
                }
            }
            19 -> {
                val activity = target as BridgesActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.fullScreenNativeAd
                if (ad != null) {
                    BridgesActivity.NONE
                    activity.showNativeAd(ad)
                } else {
                    BridgesActivity.NONE
                    activity.hideAdLayout()
                }
            }
            22 -> {
                val activity = target as DravarioActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.languageNativeAd
                if (ad != null) {
                    DravarioActivity.DEFAULT_STATE
                    activity.displayNativeAd(ad)
                } else {
                    DravarioActivity.DEFAULT_STATE
                    activity.hideAdLayout()
                }
            }
            25 -> {
                val activity = target as HistoricalActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.languageNativeAd
                if (ad != null) {
                    HistoricalActivity.DEFAULT_MODE
                    activity.showNativeAd(ad)
                } else {
                    HistoricalActivity.DEFAULT_MODE
                    activity.hideAdLayout()
                }
            }
            26 -> {
                val activity = target as PellaRoActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.innerNativeAd
                if (ad != null) {
                    PellaRoActivity.DEFAULT_STATE
                    activity.showNativeAd(ad)
                } else {
                    PellaRoActivity.DEFAULT_STATE
                    activity.hideAdLayout()
                }
            }
            else -> {
                // Every role not listed above falls through to this branch, so such an instance
                // must target a MosqueActivity or the cast throws.
                val activity = target as MosqueActivity
                super.onNativeAdLoaded(nativeAd)
                val ad = NativeAdManager.innerNativeAd
                if (ad != null) {
                    MosqueActivity.DEFAULT_MODE
                    activity.showAd(ad)
                } else {
                    MosqueActivity.DEFAULT_MODE
                    activity.hideAdLayout()
                }
            }
        }
    }

    /**
     * Each role has its own fallback after super is called. Roles 4 and 8 try, in order, the
     * full-screen slot and then the language slot: they wait on a slot that is still loading, show
     * a loaded ad, or finally load a new one. Roles 13 and 19 do the same with the language slot
     * only. The other roles either load again or hide the ad layout.
     */
    override fun onAdFailedToLoad(error: String) {
        when (role) {
            2 -> {
                super.onAdFailedToLoad(error)
                val activity = target as AnimalsActivity
                AnimalsActivity.defaultTab
                activity.showOrLoadNativeAd()
            }
            4 -> {
                super.onAdFailedToLoad(error)
                val activity = target as BeachesActivity
                BeachesActivity.DEFAULT_STATE
                if (NativeAdManager.fullScreenLoading) {
                    // While the full-screen ad is still loading, this registers a callback to run
                    // when it finishes. The assignment replaces any callback already held in that
                    // single slot.
                    NativeAdManager.fullScreenCallback = ActionHandler(activity, 11)
                } else {
                    val fullScreenAd = NativeAdManager.fullScreenNativeAd
                    if (fullScreenAd != null) {
                        activity.showNativeAd(fullScreenAd)
                    } else if (NativeAdManager.languageAdLoading) {
                        // Only when no full-screen ad exists does the language slot get a turn.
                        // The same waiting rule applies here, and it overwrites languageCallback.
                        NativeAdManager.languageCallback = AdClosedCallback(activity, 10)
                    } else {
                        val languageAd = NativeAdManager.languageNativeAd
                        if (languageAd != null) {
                            activity.showNativeAd(languageAd)
                        } else {
                            // This is reached only when neither slot is loading and both are
                            // empty.
                            activity.loadNativeAd()
                        }
                    }
                }
            }
            6 -> {
                super.onAdFailedToLoad(error)
                val activity = target as CafesActivity
                CafesActivity.DEFAULT_INDEX
                activity.loadNativeAd()
            }
            8 -> {
                super.onAdFailedToLoad(error)
                val activity = target as CitiesActivity
                CitiesActivity.DEFAULT_MODE
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = ActionHandler(activity, 15)
                } else {
                    val fullScreenAd = NativeAdManager.fullScreenNativeAd
                    if (fullScreenAd != null) {
                        activity.showNativeAd(fullScreenAd)
                    } else if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = AdClosedCallback(activity, 14)
                    } else {
                        val languageAd = NativeAdManager.languageNativeAd
                        if (languageAd != null) {
                            activity.showNativeAd(languageAd)
                        } else {
                            activity.loadAd()
                        }
                    }
                }
            }
            13 -> {
                super.onAdFailedToLoad(error)
                val activity = target as MireZoActivity
                MireZoActivity.INITIAL_VALUE
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = ActionHandler(activity, 20)
                } else {
                    val ad = NativeAdManager.languageNativeAd
                    if (ad != null) {
                        activity.showNativeAd(ad)
                    } else {
                        activity.loadNativeAd()
                    }
                }
            }
            16 -> {
                super.onAdFailedToLoad(error)
                val activity = target as NewsActivity
                NewsActivity.defaultValue
                // Role 16 does not retry and simply hides the ad area.
                activity.hideAdLayout()
            }
            18 -> {
                super.onAdFailedToLoad(error)
                val activity = target as RailwaysActivity
                RailwaysActivity.DEFAULT_MODE
                activity.loadNativeAd()
            }
            19 -> {
                super.onAdFailedToLoad(error)
                val activity = target as BridgesActivity
                BridgesActivity.NONE
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = ActionHandler(activity, 26)
                } else {
                    val ad = NativeAdManager.languageNativeAd
                    if (ad != null) {
                        activity.showNativeAd(ad)
                    } else {
                        // This is reached only when no language ad is loading and none is cached.
                        activity.loadNativeAdIfNeeded()
                    }
                }
            }
            22 -> {
                super.onAdFailedToLoad(error)
                val activity = target as DravarioActivity
                DravarioActivity.DEFAULT_STATE
                activity.loadAd()
            }
            25 -> {
                super.onAdFailedToLoad(error)
                val activity = target as HistoricalActivity
                HistoricalActivity.DEFAULT_MODE
                activity.loadAd()
            }
            26 -> {
                super.onAdFailedToLoad(error)
                val activity = target as PellaRoActivity
                PellaRoActivity.DEFAULT_STATE
                // Role 26 does not retry and simply hides the ad area.
                activity.hideAdLayout()
            }
            else -> {
                super.onAdFailedToLoad(error)
                val activity = target as MosqueActivity
                MosqueActivity.DEFAULT_MODE
                activity.hideAdLayout()
            }
        }
    }

    /**
     * Each call builds a new TaskOptions from the context of the AppComponent held by the
     * KindDispatcher target. Nothing is cached between calls.
     */
    override fun zza(): Any {
        val dispatcher = target as KindDispatcher
        val appComponent = dispatcher.target as AppComponent
        val context = appComponent.context
        return TaskOptions(context)
    }

}
