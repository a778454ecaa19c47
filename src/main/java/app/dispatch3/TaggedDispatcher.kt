/*
 * Adapts one target object to many single-method callback interfaces, so a single instance can be
 * handed to camera futures, track selection, caption parsing, HTTP event listener factories, task
 * continuations and event-store database work. Each override casts `target` to the one type that
 * method expects and forwards the call, so a target of the wrong type fails with a
 * ClassCastException. Where one method serves several uses (`attachCompleter`, `execute`, `then`),
 * `kind` picks the branch. Both fields are fixed at construction and nothing else is kept between
 * calls.
 */
package app.dispatch3

import app.camera.AePreCaptureTask
import app.camera.AePrecaptureTrigger
import app.ads.bridge.CameraUtils
import app.camera.CompleterCallback
import app.camera.PostCaptureTask
import app.camera.ResultListener
import app.camera.WaitForAeTask
import app.databinding.DiscardDialogBinding
import app.dispatch5.DispatchRunnable
import app.support.AppComponentHandler
import adapt.FutureAdapter
import async.AsyncTransform
import async.ImmediateFuture
import availability.CameraAvailabilityFetcher
import app.databinding2.ItemLangBinding
import callbacks.TaggedCallback
import capture.StillCaptureRequest
import captions.CaptionUtil
import collect.ArrayBuilder
import collect.ArrayHolder
import collect.ArrayUtils
import com.applovin.impl.t9_2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.t_2
import com.inmobi.media.B1
import extractor.TrackExtractor
import functional.TaggedFunction
import functions.MappingFunction
import futures.Completer
import futures.Resolver
import guard.CriticalSection
import items.Item
import listeners.SuccessCallback
import media.MessageConsumer
import media.ParsableBytes
import metrics.ClientMetrics
import metrics.DropReason
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import persistence.EventStore
import preview.TextureViewPreview
import app.media2.NodeOutput
import processing.SettableResult
import scheduling.Scheduler
import selection.SelectionParameters
import selection.TrackInfoFactory
import selection.TrackSource
import source.KeyedStore
import tracks.Layer
import transport.Transport
import util.ItemConsumer
import work.TaskFactory
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Implements many single-method callbacks at once; [kind] selects which behaviour
 * applies to [target] where an interface method is shared by several uses.
 */
class TaggedDispatcher(
    val target: Any,
    val kind: Int
) : EventListener.Factory, CriticalSection, Resolver, TrackInfoFactory, Continuation<Any?, Any?>,
    OnSuccessListener<Any?>, MessageConsumer, com.applovin.shadow.okhttp3.EventListener.Factory,
    ItemConsumer, AsyncTransform, MappingFunction {

    /**
     * Ignores `task` and stores `request` as the target with kind 25, so `attachCompleter` takes
     * the still-capture branch.
     */
    constructor(task: WaitForAeTask, request: StillCaptureRequest) : this(request, 25)

    /**
     * Builds one TrackSource per track in `layer`, each with the support value at the same
     * position. `supports` must have at least `layer.length` entries or indexing throws. For
     * example, a three-track layer yields sources for track indexes 0, 1 and 2, paired with
     * `supports[0]` to `supports[2]`.
     */
    override fun buildTrackSources(index: Int, layer: Layer, supports: IntArray): ArrayHolder {
        val parameters = target as SelectionParameters
        val builder = ArrayUtils.builder()
        for (trackIndex in 0 until layer.length) {
            val source = TrackSource(index, layer, trackIndex, parameters, supports[trackIndex])
            builder.add(source)
        }
        return builder.build()
    }

    /**
     * Appends each accepted value to the target builder; a value that is not an Item, including
     * null, fails the cast.
     */
    override fun accept(o: Any?) {
        val builder = target as ArrayBuilder
        builder.add(o as Item)
    }

    /**
     * The input must be a non-null boxed Long; null fails the non-null cast before the store is
     * consulted.
     */
    override fun map(o: Any?): Any? {
        val store = target as KeyedStore
        val key = o as Long
        return store.lookup(key)
    }

    /**
     * Every branch returns a descriptive tag string. Only kind 24 completes the completer here.
     * Kinds 17, 18, 10 and 27 store it for later completion, 25 hands it to a request callback,
     * and 21, 28 and the default pass it to a DispatchRunnable run on an executor.
     */
    override fun attachCompleter(completer: Completer): Any? {
        // Any kind not listed here, including the kinds used by `execute` and `then`, falls
        // through to the default branch and needs an AePrecaptureTrigger target.
        when (kind) {
            21 -> {
                val camera = target as CameraUtils
                val runnable = DispatchRunnable(15, camera, completer)
                camera.executor.execute(runnable)
                return "updateSessionConfigAsync"
            }
            28 -> {
                val fetcher = target as CameraAvailabilityFetcher
                val executor = fetcher.executor as Executor
                val runnable = DispatchRunnable(21, fetcher, completer)
                executor.execute(runnable)
                return "FetchData for CameraAvailability"
            }
            25 -> {
                val request = target as StillCaptureRequest
                request.addCallback(CompleterCallback(completer, 0))
                return "submitStillCapture"
            }
            24 -> {
                val task = target as PostCaptureTask
                val control = task.cameraControl
                // The trigger runs first, so the completer is set to null only after it returns;
                // if it throws, the completer is never set here.
                control.postCaptureHandler.trigger()
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            17 -> {
                val result = target as SettableResult
                result.completer = completer
                // The identity-based hash puts the instance into the returned tag.
                val hash = result.hashCode()
                return "SettableFuture hashCode: $hash"
            }
            18 -> {
                val output = target as NodeOutput
                output.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            23 -> {
                val task = target as AePreCaptureTask
                val lightMeteredSettings = task.cameraControl

                lightMeteredSettings.focusControl.triggerAePrecapture(completer)
                // The flag is set only after `triggerAePrecapture` returns normally.
                task.state.precaptureTriggered = true
                return "AePreCapture"
            }
            10 -> {
                val preview = target as TextureViewPreview
                preview.nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            27 -> {
                val listener = target as ResultListener
                listener.completer = completer
                return "waitFor3AResult"
            }
            else -> {
                val trigger = target as AePrecaptureTrigger
                val executor = trigger.executor
                val runnable = DispatchRunnable(22, trigger, completer)
                executor.execute(runnable)
                return "triggerAePrecapture"
            }
        }
    }

    /**
     * Passes the timestamp and buffer unchanged to CaptionUtil, together with the extractor's
     * current outputs.
     */
    override fun consume(presentationTime: Long, buffer: ParsableBytes) {
        val extractor = target as TrackExtractor
        CaptionUtil.consume(presentationTime, buffer, extractor.outputs)
    }

    /**
     * This overload and the next differ only in which Call type and listener family they handle,
     * each delegating to its own helper.
     */
    override fun create(p0: Call): com.applovin.shadow.okhttp3.EventListener {
        val listener = target as com.applovin.shadow.okhttp3.EventListener
        return Util.a(listener, p0)
    }

    override fun create(p0: okhttp3.Call): EventListener {
        val listener = target as EventListener
        return _UtilJvmKt.b(listener, p0)
    }

    /**
     * Kind 6 purges old events, 7 resets drop records, 5 reads drop metrics, and any other kind
     * schedules transports.
     */
    override fun execute(): Any? {
        when (kind) {
            6 -> {
                val store = target as EventStore
                val clock = store.clock
                val now = clock.time()
                val config = store.config
                val maxAge = config.maxAgeMs
                // Example: now 10_000 and maxAgeMs 3_000 give a cutoff of 7_000, so an event at
                // 6_999 is counted and deleted while one at 7_000 is kept.
                val cutoff = now - maxAge
                val totalDeleted = store.getDatabase()
                // Counting and deleting share one transaction, so the recorded drop counts match
                // the deleted rows; if either step throws, success is never marked and
                // `endTransaction` rolls everything back.
                totalDeleted.beginTransaction()
                val foundData = try {
                    // The same argument array binds both the count query and the delete, so both
                    // see an identical cutoff.
                    val stringArray = arrayOf(cutoff.toString())
                    val cursor = totalDeleted.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", stringArray)
                    try {
                        while (cursor.moveToNext()) {
                            val events = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            val reason = DropReason.MESSAGE_TOO_OLD
                            // Records one drop entry per transport, with the number of its expired
                            // events and the MESSAGE_TOO_OLD reason.
                            store.recordDropped(events, reason, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The number of deleted rows becomes the branch's return value.
                    val deleted = totalDeleted.delete("events", "timestamp_ms < ?", stringArray)
                    totalDeleted.setTransactionSuccessful()
                    deleted
                } finally {
                    totalDeleted.endTransaction()
                }
                return foundData
            }
            7 -> {
                val discardDialogBinding = target as DiscardDialogBinding
                val store = discardDialogBinding.store as EventStore
                val deSACDecoder = store.getDatabase()
                deSACDecoder.beginTransaction()
                try {
                    // Clearing the drop table and stamping the upload time happen in one
                    // transaction, so either both are applied or neither is.
                    val query = "DELETE FROM log_event_dropped"
                    val sQLiteStatement = deSACDecoder.compileStatement(query)
                    sQLiteStatement.execute()
                    val clock = store.clock
                    val now = clock.time()
                    // The timestamp is a Long, so interpolating it yields a plain numeric literal
                    // in the SQL.
                    val string = "UPDATE global_log_event_state SET last_metrics_upload_ms=$now"
                    val sQLiteStatement2 = deSACDecoder.compileStatement(string)
                    sQLiteStatement2.execute()
                    deSACDecoder.setTransactionSuccessful()
                } finally {
                    deSACDecoder.endTransaction()
                }
                return null
            }
            5 -> {
                val store = target as EventStore
                val defaultCode = ClientMetrics.DEFAULT_CODE
                val builder = ItemLangBinding(5)
                builder.header = null
                val arrayList = ArrayList<Any>()
                builder.entries = arrayList
                builder.footer = null
                builder.name = ""
                val hashMap = HashMap<Any, Any>()
                // The builder and map are handed to the row handler below, together with the
                // store.
                val sQLiteDatabase = store.getDatabase()

                sQLiteDatabase.beginTransaction()
                try {
                    val stringArray = arrayOf<String>()
                    val cursor = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped"
                    // The query takes no arguments, hence the empty array.
                    val cursor2 = sQLiteDatabase.rawQuery(cursor, stringArray)
                    val rowHandler = t9_2(store, hashMap, builder, 14)
                    val list = EventStore.tryWithCursor(cursor2, rowHandler)
                    // Whatever `tryWithCursor` returns is cast to ClientMetrics, so any other
                    // result type throws here and the transaction is not marked successful.
                    val metrics = list as ClientMetrics
                    sQLiteDatabase.setTransactionSuccessful()
                    // Returning inside `try` still runs `finally`, so the transaction ends after
                    // being marked successful.
                    return metrics
                } finally {
                    sQLiteDatabase.endTransaction()
                }
            }
            else -> {
                // Queries the store with the selector and schedules each returned transport with
                // arguments 1 and false; an empty result schedules nothing.
                val owner = target as t_2
                val store = owner.b as EventStore
                val selector = TaggedFunction(16)
                val iterable = store.query(selector)
                val transports = iterable as Iterable<Transport>
                for (objekt in transports) {
                    // The scheduler is cast again on each pass; it is read from the same owner
                    // every time.
                    val scheduler = owner.c as Scheduler
                    scheduler.schedule(objekt, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Passes the callback and the success value to `B1.a`.
     */
    override fun onSuccess(p0: Any?) {
        val callback = target as SuccessCallback
        B1.a(callback, p0)
    }

    /**
     * The incoming task is not read. Kind 0 chains whatever task the factory returns; any other
     * kind runs the runnable synchronously on the continuation's thread and then returns an
     * already-completed task holding null.
     */
    override fun then(p0: Task<Any?>): Any? {
        val i = kind
        val dispatchTarget = target

        return when (i) {
            0 -> {
                val factory = dispatchTarget as TaskFactory
                factory.call() as Task<*>
            }
            else -> {
                val runnable = dispatchTarget as Runnable
                runnable.run()
                val done = Tasks.forResult<Any?>(null)
                done
            }
        }
    }

    /**
     * Only a true input starts waiting; false or null returns ImmediateFuture.DONE at once.
     */
    override fun apply(p0: Any?): com.google.common.util.concurrent.e0_2 {
        val task = target as WaitForAeTask
        val b = p0 as Boolean?
        if (true == b) {
            val timeoutNanos = task.timeoutNanos
            val scheduler = task.scheduler
            val camera = task.camera
            val handler = AppComponentHandler(27)
            // The conversion truncates: 1_500_000_000 ns gives 1500 ms, and 1_999_999 ns gives 1
            // ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val listener = ResultListener(handler)
            // The listener is registered on the camera before the completion runnable is attached,
            // so results arriving in between are still delivered to it.
            camera.addResultListener(listener)
            val runnable = DispatchRunnable(20, camera, listener)
            val executor2 = camera.executor
            val future = listener.future
            // The runnable, built from the camera and listener, runs on the camera's executor once
            // the listener's future completes, whether it succeeds or fails.
            future.delegate.addListener(runnable, executor2)
            // The listener's future is wrapped with the scheduler and the millisecond timeout, and
            // the adapted future is returned to the caller.
            val result = FutureAdapter.getFuture(TaggedCallback(future, scheduler, timeoutMillis, 3))
            return result
        }
        return ImmediateFuture.DONE
    }
}
