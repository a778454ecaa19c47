/*
 * Lets one class play many unrelated roles: the integer tag picks the role, and the two untyped
 * slots, first and second, hold that role's state. Each constructor sets the tag and fills the
 * slots, and each overridden callback casts the slots to the types its role expects. The roles are
 * a transport-stream program-table reader that registers PMT readers, a per-lifecycle Glide
 * request-manager cache, a keyframe value callback, banner placement for several screens, a
 * billing listener, camera capture and surface futures, an image-saved callback, and a string pair
 * with value equality. Calling a callback on an instance built for a different role fails its
 * casts with ClassCastException.
 */
package app.ads.listener

import ads.AdLoadListener
import ads.AdState
import ads.AdManager
import ads.NativeAdCallbacks
import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.room.RoomDatabase
import animation.CallbackValue
import app.ads.callback.AdClosedCallback as PurchaseCallback
import bits.BitReader
import buffer.ByteReader
import buffer.TimestampAdjuster
import camera.CaptureException
import camera.ImageSavedCallback
import camera.SurfaceResult
import capture.OutputResults
import com.obbetor.iap.billing.listeners.BillingListener
import com.obbetor.iap.billing.model.ErrorType
import com.obbetor.iap.billing.model.ObbetorPurchase
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.measurement.internal.zzoc
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity
import common.MultiHolder
import common.NativeAdBinding
import common.RequestBundle
import di.EventCallback
import di.InstanceHolder
import dispatch.EventRunnable
import emoji.EmojiTextWatcher
import emoji.SpanEditableFactory
import events.EventListener
import extraction.ExtractorOutput
import extractor.PmtReader
import extractor.SectionPayloadReader
import extractor.SectionReader
import extractor.TrackIdGenerator
import extractor.TransportStreamExtractor
import frame.FrameInfo
import futures.ResultCallback
import imagecapture.CaptureFailure
import imagecapture.CaptureOutputs
import imagecapture.CaptureRequestManager
import imagecapture.RequestState
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import loader.ResponseParser
import logging.Logger
import manager.EmptyTreeNode
import manager.LifecycleBridge
import manager.RemoveOnDestroyListener
import manager.RequestManagerFactory
import media.MediaEvent
import nativead.NativeAdController
import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.PlaylistParserFactory
import preview.SurfaceReleaseCallback
import provider.ValueProvider
import repository.CombinedSource
import repository.PrimarySource
import repository.SecondarySource
import stage.CaptureStage
import state.StateHolder
import threading.ThreadUtil
import app.ads.core.PremiumBilling as BillingManager
import app.ads.core.setGone as gone
import app.ads.core.setInvisible as hide
import core.logError

open class TaggedHolder :
    SectionPayloadReader,
    EventCallback,
    NativeAdCallbacks, AdLoadListener,
    OnTokenCanceledListener,
    ImageSavedCallback,
    PlaylistParserFactory,
    ResultCallback,
    BillingListener {
    // Selects which of the roles below this instance plays
    @JvmField
    val tag: Int
    /**
     * First slot. Its type depends on the tag: a BitReader for tag 2, a HashMap for 27, a
     * FrameInfo for 24, and the hosting activity for the banner tags.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second slot, usually the collaborator the role reports to, such as the extractor, the
     * factory, the listener or the banner frame.
     */
    @JvmField
    var second: Any? = null

    /** The held value that the player's event kinds read (EventRenderer kinds 0 and 1): first. */
    val value: Any?
        get() = first

    /**
     * Holds the lazily created shared instance. The field is public and mutable, so getInstance
     * creates a new one only while it is null.
     */
    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * The shared instance is built with tag 0. That reaches the else branch of the tag
         * constructor, so first is a concurrent set and second is an AtomicInteger.
         */
        @JvmStatic
        fun getInstance(): TaggedHolder {
            if (instance == null) {
                synchronized(TaggedHolder::class.java) {
                    // Checked again under the lock so that a thread that waited for the lock does
                    // not replace an instance another thread just created.
                    if (instance == null) {
                        instance = TaggedHolder(0)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * General constructor. It stores both slots as given with no role-specific setup, so the
     * caller must pass objects of the types the chosen tag's callbacks cast to.
     */
    constructor(tag: Int, first: Any?, second: Any?) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    /**
     * Sets only the tag and leaves both slots null. Any callback that casts a slot to a non-null
     * type then fails with a TypeCastException or NullPointerException until the slots are
     * assigned.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Same effect as the three-argument constructor, with the slot arguments in reverse order:
     * second comes first.
     */
    constructor(second: Any?, first: Any?, flag: Boolean, tag: Int) {
        this.tag = tag
        this.second = second
        this.first = first
    }

    /**
     * Tag 26 keeps the measurement object in second and leaves first null.
     */
    constructor(measurement: zzoc) {
        tag = 26
        second = measurement
    }

    /**
     * Tag 27 backs getOrCreate. first maps each Lifecycle to its RequestManager, and second keeps
     * the factory.
     */
    constructor(factory: RequestManagerFactory) {
        tag = 27
        first = HashMap<Any?, Any?>()
        second = factory
    }

    /**
     * Tag 1 uses an identity-based set, so two distinct objects that are equal by equals() are
     * both kept. Membership is decided by reference only.
     */
    constructor(database: RoomDatabase) {
        tag = 1
        second = database
        first = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            14 -> {
                // Starts with 512 bytes and grows as needed. The DataOutputStream in second writes
                // into this same buffer, so bytes written through second can be read back from
                // first.
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }

            16 -> {
                // Choreographer.getInstance belongs to the calling thread and throws
                // IllegalStateException on a thread without a Looper. myLooper records that same
                // thread's Looper.
                first = Choreographer.getInstance()
                second = Looper.myLooper()
            }

            24 -> {
                // This FrameInfo is reused and overwritten by every getValueInternal call.
                first = FrameInfo(0)
                second = null
            }

            28 -> {
                first = AtomicReference<Any?>()
                second = StateHolder(0)
            }

            else -> {
                // Default for every tag not listed, including the shared instance's tag 0: a
                // thread-safe set plus a counter.
                first = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
                second = AtomicInteger()
            }
        }
    }

    /**
     * Tag 24 with a value: same reusable FrameInfo as the plain tag-24 constructor, but second
     * holds the CallbackValue that getValue returns.
     */
    constructor(value: CallbackValue) {
        tag = 24
        first = FrameInfo(0)
        second = value
    }

    /**
     * Tag 15 keeps the given context unchanged. Every other tag keeps its application context,
     * which outlives any single activity. A null context leaves first null either way.
     */
    constructor(context: Context?, tag: Int) {
        this.tag = tag
        when (tag) {
            15 -> {
                first = context
                second = null
            }

            else -> first = context?.applicationContext
        }
    }

    constructor(handler: Handler?, listener: EventListener?) {
        tag = 29
        // A handler is required only when there is a listener to notify
        first = if (listener != null) handler!! else null
        // With a listener but a null handler, the !! throws a NullPointerException here. With no
        // listener, first is null and dispatch posts nothing.
        second = listener
    }

    constructor(editText: EditText) {
        tag = 22
        first = editText
        // Tag 22 wraps an EditText: first is the field and second is the watcher attached to it.
        val watcher = EmojiTextWatcher(editText)
        second = watcher
        // The watcher is registered at once, so every edit after construction passes through it.
        editText.addTextChangedListener(watcher)
        // The editable factory is created at most once and shared by every wrapped EditText. The
        // second null check under the lock keeps a waiting thread from replacing it.
        if (SpanEditableFactory.instance == null) {
            synchronized(SpanEditableFactory.LOCK) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    // The reflective class lookup is optional: any Throwable is swallowed and the
                    // factory is still installed, with watcherClass left unchanged.
                    try {
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    SpanEditableFactory.instance = factory
                }
            }
        }
        // Every EditText wrapped this way gets the same factory instance.
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    constructor(extractor: TransportStreamExtractor) {
        tag = 2
        second = extractor
        // Tag 2 keeps a 4-byte scratch BitReader that is refilled for each 4-byte table entry.
        first = BitReader(ByteArray(4), 4)
    }

    /**
     * Parses a program association section. It needs a first byte of 0 and the high bit set in the
     * second byte, then skips the remaining 6 header bytes and reads 4-byte entries. Example: 12
     * bytes left give 3 entries. The entry bytes 00 01 E1 00 yield program 1 and, after the 3
     * skipped bits, PID 0x100 = 256.
     */
    override fun consume(data: ByteReader) {
        val extractor = second as TransportStreamExtractor
        val readers = extractor.readers
        val bitReader = first as BitReader
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() and 0x80) != 0) {
            data.skipBytes(6)
            val entryCount = data.bytesLeft() / 4
            for (i in 0 until entryCount) {
                data.readBytes(bitReader.data, 0, 4)
                bitReader.setPosition(0)
                // Each entry holds a program number followed by a 13-bit PID
                val programNumber = bitReader.readBits(16)
                bitReader.skipBits(3)
                // Program number 0 does not point to a PMT, so its 13-bit field is skipped and no
                // reader is created.
                if (programNumber == 0) {
                    bitReader.skipBits(13)
                } else {
                    val pid = bitReader.readBits(13)
                    // A PMT reader is created only for a PID not seen before, so a repeated
                    // section neither replaces readers nor raises remainingPmtCount twice.
                    if (readers.get(pid) == null) {
                        readers.put(pid, SectionReader(PmtReader(extractor, pid)))
                        extractor.remainingPmtCount++
                    }
                }
            }
            // Outside mode 2, the reader at PID 0 is dropped after one accepted section, so later
            // association sections are ignored. In mode 2 it stays registered.
            if (extractor.mode != 2) {
                readers.remove(0)
            }
        }
    }

    /**
     * Intentionally empty: this reader needs no timestamp, output or track-id setup.
     */
    override fun initialize(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {

    }

    /**
     * Requires the main thread and a tag-27 instance. It returns one RequestManager per Lifecycle
     * key. A new manager gets a RemoveOnDestroyListener that holds this holder and the key.
     */
    fun getOrCreate(
        context: Context,
        glide: com.bumptech.glide.Glide,
        lifecycle: androidx.lifecycle.Lifecycle,
        fragmentManager: FragmentManager,
        isParentVisible: Boolean
    ): com.bumptech.glide.RequestManager {
        ThreadUtil.assertMainThread()
        ThreadUtil.assertMainThread()
        @Suppress("UNCHECKED_CAST")
        val managers = first as HashMap<Any?, Any?>
        val existing = managers[lifecycle] as com.bumptech.glide.RequestManager?
        if (existing == null) {
            val bridge = LifecycleBridge(lifecycle)
            val treeNode = EmptyTreeNode()
            val created = com.bumptech.glide.RequestManager(glide, bridge, treeNode, context)
            managers[lifecycle] = created
            bridge.addListener(RemoveOnDestroyListener(this, lifecycle))
            // Only a newly created manager is started, and only when the parent is visible. An
            // existing manager is returned as is, whatever the flag.
            if (isParentVisible) {
                created.onStart()
            }
            return created
        }
        return existing
    }

    /**
     * Returns the CallbackValue kept in second. The frameInfo argument is not read, so the result
     * is the same for every frame.
     */
    fun getValue(frameInfo: FrameInfo): Any? {
        return second as CallbackValue?
    }

    /**
     * Writes all the keyframe fields into the single shared FrameInfo before calling getValue.
     * Each call overwrites the previous values, so callers must not keep that object across calls.
     */
    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearKeyframeProgress: Float,
        interpolatedKeyframeProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = first as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearKeyframeProgress = linearKeyframeProgress
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    fun dispatch(event: MediaEvent) {
        (first as Handler?)?.post(EventRunnable(0, this, event))
    }

    // Moves the shared banner view into this screen's frame, or hides the ad area
    override fun showBannerAd(view: AdView) {
        // The tag decides which activity type first is cast to. The else branch covers
        // CountriesActivity and any other tag.
        when (tag) {
            6 -> {
                // Runs the default listener behaviour before this screen's own view changes.
                super<AdLoadListener>.showBannerAd(view)
                val p = first as HistoryActivity
                // The loading view goes through the imported setInvisible alias, while the
                // container and banner frame go through the setGone alias.
                p.binding.loadingAd.hide()
                p.binding.bannerContainer.gone()
                p.binding.adBannerFrame.gone()
                // second is the frame that receives the shared banner view.
                val vmBanner = second as FrameLayout
                // A view can have only one parent, so it is detached from its current parent
                // before being added here. When AdManager.adView is null, the apply block is
                // skipped and the elvis branch hides this screen's ad views instead.
                try {
                    (AdManager.adView)?.apply {
                        (parent as? ViewGroup)?.removeView(this)
                        vmBanner.removeAllViews()
                        vmBanner.addView(this)
                    } ?: p.hideAdViews()
                } catch (e: Throwable) {
                    // Cancellation is rethrown so coroutine cancellation still propagates. Any
                    // other failure is only logged.
                    if (e is kotlin.coroutines.cancellation.CancellationException) {
                        throw e
                    }
                    e.localizedMessage.logError()
                }
            }

            7 -> {
                super<AdLoadListener>.showBannerAd(view)
                // Same steps as tag 6, for MostVisitedPlacesActivity, falling back to
                // hideAdBanner.
                val p = first as MostVisitedPlacesActivity
                p.binding.loadingAd.hide()
                p.binding.bannerContainer.gone()
                p.binding.adBannerFrame.gone()
                val vmBanner = second as FrameLayout
                try {
                    (AdManager.adView)?.apply {
                        (parent as? ViewGroup)?.removeView(this)
                        vmBanner.removeAllViews()
                        vmBanner.addView(this)
                    } ?: p.hideAdBanner()
                } catch (e: Throwable) {
                    if (e is kotlin.coroutines.cancellation.CancellationException) {
                        throw e
                    }
                    e.localizedMessage.logError()
                }
            }

            8 -> {
                super<AdLoadListener>.showBannerAd(view)
                // Same steps as tag 6, for SpeedMeterActivity, falling back to hideAdBanner.
                val p = first as SpeedMeterActivity
                p.binding.loadingAd.hide()
                p.binding.bannerContainer.gone()
                p.binding.adBannerFrame.gone()
                val vmBanner = second as FrameLayout
                try {
                    (AdManager.adView)?.apply {
                        (parent as? ViewGroup)?.removeView(this)
                        vmBanner.removeAllViews()
                        vmBanner.addView(this)
                    } ?: p.hideAdBanner()
                } catch (e: Throwable) {
                    if (e is kotlin.coroutines.cancellation.CancellationException) {
                        throw e
                    }
                    e.localizedMessage.logError()
                }
            }

            9 -> {
                super<AdLoadListener>.showBannerAd(view)
                val p = first as WorldClocksActivity
                // This screen's binding names its loading view bannerLoadingAd, and its fallback
                // is hideBannerAd.
                p.binding.bannerLoadingAd.hide()
                p.binding.bannerContainer.gone()
                p.binding.adBannerFrame.gone()
                val vmBanner = second as FrameLayout
                try {
                    (AdManager.adView)?.apply {
                        (parent as? ViewGroup)?.removeView(this)
                        vmBanner.removeAllViews()
                        vmBanner.addView(this)
                    } ?: p.hideBannerAd()
                } catch (e: Throwable) {
                    if (e is kotlin.coroutines.cancellation.CancellationException) {
                        throw e
                    }
                    e.localizedMessage.logError()
                }
            }

            else -> {
                super<AdLoadListener>.showBannerAd(view)
                // Default branch: any tag other than 6 to 9 is cast to CountriesActivity.
                val p = first as CountriesActivity
                p.binding.loadingAd.hide()
                p.binding.bannerContainer.gone()
                p.binding.adBannerFrame.gone()
                val vmBanner = second as FrameLayout
                try {
                    (AdManager.adView)?.apply {
                        (parent as? ViewGroup)?.removeView(this)
                        vmBanner.removeAllViews()
                        vmBanner.addView(this)
                    } ?: p.hideAdViews()
                } catch (e: Throwable) {
                    if (e is kotlin.coroutines.cancellation.CancellationException) {
                        throw e
                    }
                    e.localizedMessage.logError()
                }
            }
        }

    }

    override fun onPurchaseAcknowledged(purchase: ObbetorPurchase) {
        // Acknowledgement and onProductsPurchased both grant premium with the same callback and
        // activity. The purchase details themselves are not read.
        val callback = first as PurchaseCallback
        val activity = second as Activity
        BillingManager.grantPremium(callback, activity)
    }

    override fun onPurchaseConsumed(purchase: ObbetorPurchase) {

    }

    override fun onProductsPurchased(purchases: List<ObbetorPurchase>) {
        val callback = first as PurchaseCallback
        val activity = second as Activity
        BillingManager.grantPremium(callback, activity)
    }

    override fun onClientReady() {
        // A ready client refreshes premium status. The log prints null when billingHelper is null.
        val callback = first as PurchaseCallback
        val activity = second as Activity
        BillingManager.refreshPremiumStatus(callback, activity)
        Log.i("Billing_Helper_tag", "onClientReady: is Premium: ${BillingManager.billingHelper?.isPremiumUser() ?: null}")
    }

    /**
     * Handled like onClientReady: status is refreshed again even though the client was already
     * connected.
     */
    override fun onClientAlreadyConnected() {
        Log.i("billing", "onClientAlreadyConnected: ")
        val callback = first as PurchaseCallback
        val activity = second as Activity
        BillingManager.refreshPremiumStatus(callback, activity)
    }

    override fun onClientInitError() {
        Log.i("billing", "onClientInitError: ")
    }

    override fun onBillingError(error: ErrorType) {
        // Handle billing errors
        when (error) {
            ErrorType.CLIENT_NOT_READY -> Log.d("Billing_Helper_tag", "onBillingError: CLIENT_NOT_READY")
            ErrorType.CLIENT_DISCONNECTED -> Log.d("Billing_Helper_tag", "onBillingError: CLIENT_DISCONNECTED")
            ErrorType.PRODUCT_NOT_EXIST -> Log.d("Billing_Helper_tag", "onBillingError: PRODUCT_NOT_EXIST")
            ErrorType.OFFER_NOT_EXIST -> Log.d("Billing_Helper_tag", "onBillingError: OFFER_NOT_EXIST")
            ErrorType.BILLING_ERROR -> Log.d("Billing_Helper_tag", "onBillingError: BILLING_ERROR")
            ErrorType.USER_CANCELED -> Log.d("Billing_Helper_tag", "onBillingError: USER_CANCELED")
            ErrorType.SERVICE_UNAVAILABLE -> Log.d("Billing_Helper_tag", "onBillingError: SERVICE_UNAVAILABLE")
            ErrorType.BILLING_UNAVAILABLE -> Log.d("Billing_Helper_tag", "onBillingError: BILLING_UNAVAILABLE")
            ErrorType.ITEM_UNAVAILABLE -> Log.d("Billing_Helper_tag", "onBillingError: ITEM_UNAVAILABLE")
            ErrorType.DEVELOPER_ERROR -> Log.d("Billing_Helper_tag", "onBillingError: DEVELOPER_ERROR")
            ErrorType.ERROR -> Log.d("Billing_Helper_tag", "onBillingError: ERROR")
            ErrorType.ITEM_ALREADY_OWNED -> Log.d("Billing_Helper_tag", "onBillingError: ITEM_ALREADY_OWNED")
            ErrorType.ITEM_NOT_OWNED -> Log.d("Billing_Helper_tag", "onBillingError: ITEM_NOT_OWNED")
            ErrorType.SERVICE_DISCONNECTED -> Log.d("Billing_Helper_tag", "onBillingError: SERVICE_DISCONNECTED")
            ErrorType.ACKNOWLEDGE_ERROR -> Log.d("Billing_Helper_tag", "onBillingError: ACKNOWLEDGE_ERROR")
            ErrorType.ACKNOWLEDGE_WARNING -> Log.d("Billing_Helper_tag", "onBillingError: ACKNOWLEDGE_WARNING")
            ErrorType.OLD_PURCHASE_TOKEN_NOT_FOUND -> Log.d("Billing_Helper_tag", "onBillingError: OLD_PURCHASE_TOKEN_NOT_FOUND")
            ErrorType.INVALID_PRODUCT_TYPE_SET -> Log.d("Billing_Helper_tag", "onBillingError: INVALID_PRODUCT_TYPE_SET")
            ErrorType.CONSUME_ERROR -> Log.d("Billing_Helper_tag", "onBillingError: CONSUME_ERROR")
            else -> {}
        }
    }

    /**
     * first and second must be the client and listener key stored for this cancellation. A
     * RemoteException from the call is swallowed, so cancellation never throws.
     */
    override fun onCanceled() {
        val client = first as zzdz
        val key = second as ListenerHolder.ListenerKey<*>
        try {
            client.e(key, true, TaskCompletionSource())
        } catch (e: RemoteException) {
        }
    }

    override fun onAdFailedToLoad(error: String) {
        // The error text is not used. The controller in second only hides its banner.
        val e = second as NativeAdController
        e.hideBannerAd()
    }

    override fun onAdFailedToLoad2(error: String) {
        // Same tag-to-activity mapping as showBannerAd. Each branch runs the default behaviour and
        // then hides that screen's ad views.
        when(tag){
            6 ->{
                super<AdLoadListener>.onAdFailedToLoad2(error)
                val p = first as HistoryActivity
                p.hideAdViews()
            }
            7 ->{
                super<AdLoadListener>.onAdFailedToLoad2(error)
                val p = first as MostVisitedPlacesActivity
                p.hideAdBanner()
            }
            8 ->{
                super<AdLoadListener>.onAdFailedToLoad2(error)
                val p = first as SpeedMeterActivity
                p.hideAdBanner()
            }
            9 ->{
                super<AdLoadListener>.onAdFailedToLoad2(error)
                val p = first as WorldClocksActivity
                p.hideBannerAd()
            }
            else ->{
                super<AdLoadListener>.onAdFailedToLoad2(error)
                val p = first as CountriesActivity
                p.hideAdViews()
            }
        }

    }

    override fun onNativeAdLoaded(ad: NativeAd?) {
        // first must be the native ad binding: its loading view is hidden and the controller in
        // second is marked LOADED. The ad object itself is not read.
        val loadingAd = (first as NativeAdBinding).nativeLoadingAd
        loadingAd.visibility = View.GONE
        val e = (second as NativeAdController)
        e.setState(AdState.LOADED)
    }

    override fun get(): Any {
        // Both sources are fetched fresh on each call and wrapped in a new CombinedSource.
        val m = (first as ValueProvider).get() as PrimarySource
        var f = (second as InstanceHolder).get() as SecondarySource
        return CombinedSource(m, f)
    }

    override fun createParserFor(playlist: MultivariantPlaylist, previousPlaylist: MediaPlaylist): ResponseParser {
        // Both factory methods wrap the inner factory's parser in a tag-25 MultiHolder together
        // with the list kept in second.
        return MultiHolder(25, (first as PlaylistParserFactory).createParserFor(playlist, previousPlaylist), second as List<*>)
    }

    override fun createDefaultParser(): ResponseParser {
        return MultiHolder(25, (first as PlaylistParserFactory).createDefaultParser(), second as List<*>)
    }

    override fun onSuccess(result: Any?) {
        when (tag) {
            // Tag 20: a successful capture request just lets the issuer send the next queued
            // request.
            20 -> {
                (second as CaptureRequestManager).requestIssuer.issueNextRequest()
            }

            else -> {
                com.bumptech.glide.c_2.g(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as SurfaceResult).resultCode != 3
                )
                Logger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (first as SurfaceTexture).release()
                val surfaceOwner = (second as SurfaceReleaseCallback).owner
                // Clears the owner's reference to the detached texture so the released texture is
                // not used again.
                if (surfaceOwner.detachedSurfaceTexture != null) {
                    surfaceOwner.detachedSurfaceTexture = null
                }
            }
        }
    }

    override fun onFailure(t: Throwable) {
        // Tag 20 reports capture failures. Any other tag treats failure of the surface-release
        // future as fatal.
        when (tag) {
            20 -> {
                val requestManager = second as CaptureRequestManager
                val request = first as RequestBundle
                // An aborted request reports nothing and does not issue the next request.
                if (!(request.state as RequestState).aborted) {
                    // The stage id comes from the first stage, so the request's stage list must
                    // not be empty.
                    val stageId = ((request.stages as ArrayList<*>)[0] as CaptureStage).stageId()
                    if (t is CaptureException) {
                        val imagePipeline = requestManager.pipeline
                        val failure = CaptureFailure(stageId, t)
                        com.bumptech.glide.d_2.a()
                        (imagePipeline.outputs as CaptureOutputs).errorConsumer.accept(failure)
                    } else {
                        val imagePipeline = requestManager.pipeline
                        // Any non-capture Throwable is wrapped in a CaptureException so the error
                        // consumer always receives the same failure type.
                        val exception = CaptureException("Failed to submit capture request", t)
                        val failure = CaptureFailure(stageId, exception)
                        com.bumptech.glide.d_2.a()
                        (imagePipeline.outputs as CaptureOutputs).errorConsumer.accept(failure)
                    }
                    // The next request is issued after the failure has been delivered, keeping the
                    // queue moving.
                    requestManager.requestIssuer.issueNextRequest()
                }
            }

            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
        }
    }

    override fun onImageSaved(output: OutputResults) {
        val photoFile = first as File
        Uri.fromFile(photoFile)
        val activity = second as GpsCameraActivity
        // The path is stored inside a lifecycleScope coroutine, so it is set on that scope's
        // dispatcher and is skipped if the activity's lifecycle has already ended.
        activity.lifecycleScope.launch {
            activity.lastSavedImagePath = photoFile.absolutePath
        }
    }

    override fun showCaptureFailure(exception: CaptureException) {
        val act = second as GpsCameraActivity
        val msg = "Capture failed: ${exception.message}"
        // Shows the exception message in a short toast on the activity kept in second.
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show()
    }

    override fun toString(): String {
        return when (tag) {
            // Tag 3 prints both strings, giving for example Pair{a b}. A null slot prints as null.
            3 -> "Pair{${first as String?} ${second as String?}}"
            else -> super.toString()
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (tag) {
            // Tag 3 compares field by field with a StringPair, treating two nulls as equal.
            // Example: ("a", null) equals a StringPair of ("a", null).
            3 -> {
                var isEqual = false
                if (other is StringPair) {
                    val first = other.first
                    val ownFirst = this.first as String?
                    if (first === ownFirst || first != null && first == ownFirst) {
                        val second = other.second
                        val ownSecond = this.second as String?
                        isEqual = second === ownSecond || second != null && second == ownSecond
                    }
                }
                isEqual
            }

            else -> {
                super.equals(other)
            }
        }
    }

    override fun hashCode(): Int {
        return when (tag) {
            // XOR of the two string hashes, with null counted as 0. Example: ("a", "a") gives 97
            // xor 97 = 0, so every pair of two equal strings hashes to 0.
            3 -> {
                (if (first == null) 0 else (first as String).hashCode()) xor
                    (if (second != null) (second as String).hashCode() else 0)
            }

            else -> {
                super.hashCode()
            }
        }
    }
}
