/*
 * Packs many unrelated suspend bodies into one SuspendLambda: taskIndex is fixed at construction
 * and picks the body invokeSuspend runs. Indices 0 to 20 each have their own branch, and any other
 * value uses a final transform branch. invoke goes through create, which builds a fresh instance
 * with the same index and captured arguments, puts invoke's first argument into a field chosen per
 * index, and starts it with a successful Unit result. Each body is a state machine: before a call
 * that may suspend, it saves live values in firstArg or secondArg and advances label, then reads
 * them back when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.room

import android.location.Location
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import android.widget.Toast
import androidx.work.CoroutineWorker
import animals.AnimalsCams
import beaches.BeachesCams
import binding.GpsCameraBinding
import categories.AirportsCams
import categories.ApplyLambda
import categories.ListLambda
import cities.CitiesCams
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import mirezo.MireZoCams
import livenews.LiveNewsCams
import app.callbacks2.ReverseGeocodeLambda as AddressLambda
import app.callbacks2.LocationFetchLambda as LastLocationLambda
import app.callbacks2.LiveAddressToastTask as LiveAddressUiLambda
import app.callbacks2.LocationToastTask as PinLocationUiLambda
import app.callbacks2.AddressMarkerLambda as ShowLiveAddressLambda
import app.callbacks2.ShowSelectedLocation as ShowPinAddressLambda
import railways.RailwaysCams
import tasks.TaskLambda
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.room.Transactor.SQLiteTransactionType as m1_2
import qp.N
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda bodies selected by [taskIndex]; each body keeps its own
 * resume point in [label] and its saved values in the argument fields.
 */
class r_2 : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body; 0 means not yet started. A body resumed with a label it
     * does not handle throws IllegalStateException, so any new suspension point needs its own
     * label value and a matching resume branch.
     */
    var label = 0
    /**
     * Chooses both the body in invokeSuspend and the shape of the copy built by create. It never
     * changes after construction, so a copy keeps the same value, except that create maps unknown
     * indices to 21.
     */
    val taskIndex: Int
    /**
     * Scratch or captured slot. Some bodies receive an argument here from a constructor or from
     * create. Several reuse it to hold values across a suspension, then clear it before their last
     * suspension so the paused instance no longer references them.
     */
    var secondArg: Any? = null
    /**
     * The only slot fixed at construction. It holds the object a body works on, such as an
     * activity, screen, worker, file or block, and create always passes it to the copy unchanged.
     */
    val thirdArg: Any?
    var firstArg: Any? = null

    /**
     * Fixes index 4: the store goes to secondArg and the block to thirdArg, while the
     * CoroutineScope arrives later through create into firstArg.
     */
    constructor(dataStore: b3.g0_2, block: Function2<*, *, *>, continuation: Continuation<Any?>?) : super(2, continuation) {
        taskIndex = 4
        secondArg = dataStore
        thirdArg = block
    }

    /**
     * Form that fills all three slots; create uses it for indices 9 and 18 and for the fallback,
     * all of which copy firstArg as well.
     */
    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation<Any?>?, index: Int) : super(2, continuation) {
        taskIndex = index
        firstArg = first
        secondArg = second
        thirdArg = third
    }

    /**
     * Leaves firstArg null. create uses this form where firstArg is later filled with invoke's
     * first argument (indices 8, 19 and 20) or serves only as a save slot (indices 0 and 2).
     */
    constructor(second: Any?, third: Any?, continuation: Continuation<Any?>?, index: Int) : super(2, continuation) {
        taskIndex = index
        secondArg = second
        thirdArg = third
    }

    /**
     * Sets only thirdArg; the other slots start null. They are filled by create or used as save
     * slots, as in indices 1, 3 and 5, where create stores the incoming value in secondArg.
     */
    constructor(third: Any?, continuation: Continuation<Any?>?, index: Int) : super(2, continuation) {
        taskIndex = index
        thirdArg = third
    }

    /**
     * Fixes index 15: the object completed with the block's outcome goes to secondArg and the
     * block to thirdArg; create later supplies the scope in firstArg.
     */
    constructor(deferred: qp.q_2, block: Function2<*, *, *>, continuation: Continuation<Any?>?) : super(2, continuation) {
        taskIndex = 15
        secondArg = deferred
        thirdArg = block
    }

    /**
     * Builds the instance that actually runs; the receiver is only a template. The value passed in
     * goes to secondArg for indices 1, 3 and 5 and to firstArg for 4, 8, 15, 19 and 20. For all
     * other indices it is dropped, and the copy keeps the template's saved slots instead.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // For example, a template with taskIndex 8 given a CoroutineScope yields a new instance
        // with secondArg and thirdArg copied and the scope in firstArg. The copy starts at label 0
        // because labels are not copied.
        val lambda: r_2 = when (taskIndex) {
            0 -> r_2(secondArg, thirdArg, continuation, 0)
            1 -> {
                val created = r_2(thirdArg, continuation, 1)
                created.secondArg = value
                created
            }
            2 -> r_2(secondArg, thirdArg, continuation, 2)
            3 -> {
                val created = r_2(thirdArg, continuation, 3)
                created.secondArg = value
                created
            }
            4 -> {
                val created = r_2(secondArg as b3.g0_2, thirdArg as Function2<*, *, *>, continuation)
                created.firstArg = value
                created
            }
            5 -> {
                val created = r_2(thirdArg, continuation, 5)
                created.secondArg = value
                created
            }
            6 -> r_2(thirdArg, continuation, 6)
            7 -> r_2(thirdArg, continuation, 7)
            8 -> {
                val created = r_2(secondArg, thirdArg, continuation, 8)
                created.firstArg = value
                created
            }
            9 -> r_2(firstArg, secondArg, thirdArg, continuation, 9)
            10 -> r_2(thirdArg, continuation, 10)
            11 -> r_2(thirdArg, continuation, 11)
            12 -> r_2(thirdArg, continuation, 12)
            13 -> r_2(thirdArg, continuation, 13)
            14 -> r_2(thirdArg, continuation, 14)
            15 -> {
                val created = r_2(secondArg as qp.q_2, thirdArg as Function2<*, *, *>, continuation)
                created.firstArg = value
                created
            }
            16 -> r_2(thirdArg, continuation, 16)
            17 -> r_2(thirdArg, continuation, 17)
            18 -> r_2(firstArg, secondArg, thirdArg, continuation, 18)
            19 -> {
                val created = r_2(secondArg, thirdArg, continuation, 19)
                created.firstArg = value
                created
            }
            20 -> {
                val created = r_2(secondArg, thirdArg, continuation, 20)
                created.firstArg = value
                created
            }
            else -> r_2(firstArg, secondArg, thirdArg, continuation, 21)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Entry point used when the lambda is called as a two-argument function. p2 must be the
     * Continuation, and the result is either COROUTINE_SUSPENDED or the body's return value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as r_2).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches on taskIndex. Each branch checks result with getOrThrow first, so an exception
     * delivered on resumption is rethrown where the body was paused, unless that branch catches
     * it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (taskIndex) {
            0 -> {
                // Task 0: turns an array of table names into a set, emits it into tracker.h, then
                // notifies each registered wrapper whose observed names intersect it.
                val tracker = thirdArg as v_2
                val tables: Set<String>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val names = secondArg as Array<String>
                        // Building a set drops duplicate names from the array. The set is saved in
                        // firstArg so it survives the emit suspension.
                        tables = setOf(*names)
                        val invalidatedFlow = tracker.h
                        firstArg = tables
                        label = 1
                        if (invalidatedFlow.emit(tables, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        tables = firstArg as Set<String>
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The wrapper collection is copied while observerMap.e is held, and the lock is
                // released before any callback runs. Callbacks therefore never execute under this
                // lock, and later changes to observerMap.d do not disturb the loop.
                val observerMap = tracker.b
                val mapLock = observerMap.e
                mapLock.lock()
                val wrappers: List<b0_2>
                try {
                    wrappers = (observerMap.d.values as Collection<b0_2>).toList()
                } finally {
                    mapLock.unlock()
                }
                for (wrapper in wrappers) {
                    val observer = wrapper.a
                    // Wrappers whose observer is a t_2 are skipped entirely.
                    if (observer !is t_2) {
                        val tableNames = wrapper.c
                        // Only the observed tables that were invalidated, compared without case
                        val matched: Set<String> = when (tableNames.size) {
                            0 -> emptySet()
                            // With one observed name, the match is a case-insensitive test, and on
                            // a hit the body passes wrapper.d rather than a freshly built set. For
                            // example, tables {"Users"} with observed ["users"] yields wrapper.d.
                            1 -> if (tables.any { it.equals(tableNames[0], ignoreCase = true) }) wrapper.d as Set<String> else emptySet()
                            else -> buildSet {
                                for (table in tables) {
                                    for (name in tableNames) {
                                        if (name.equals(table, ignoreCase = true)) {
                                            add(name)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // An empty match, including every wrapper with zero observed names,
                        // produces no callback.
                        if (matched.isNotEmpty()) {
                            wrapper.a.a(matched)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // Task 1: unless connection.c yields true, recomputes which tracked entries
                // changed state. If any did, it runs u1_2 with those operations through
                // connection.a using IMMEDIATE.
                val tracker: z_2
                val refreshLock: ReentrantLock
                // Label 2 resumes after connection.a. refreshLock is still held and tracker.f
                // still true at this point, so a failure clears the flag and unlocks before
                // rethrowing.
                if (label == 2) {
                    refreshLock = firstArg as ReentrantLock
                    tracker = secondArg as z_2
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        tracker.f = false
                        refreshLock.unlock()
                        throw e
                    }
                } else {
                    val connection: n1_2
                    val inTransaction: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            connection = secondArg as n1_2
                            secondArg = connection
                            label = 1
                            // The connection is kept in secondArg so label 1 can read it back
                            // after connection.c resumes.
                            inTransaction = connection.c(this)
                            if (inTransaction === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> {
                            connection = secondArg as n1_2
                            inTransaction = result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // When connection.c yields true, the body returns without taking either lock
                    // or changing any state.
                    if (inTransaction as Boolean) {
                        return Unit
                    }
                    val owner = thirdArg as v1_2
                    tracker = owner.h
                    refreshLock = tracker.e
                    // refreshLock (tracker.e) is taken first and held across the possible
                    // suspension in connection.a. stateLock (tracker.a) is taken inside it and
                    // released before that call.
                    refreshLock.lock()
                    val operations: Array<y_2?>?
                    try {
                        // tracker.f is cleared together with the refreshLock release on the normal
                        // exit and on failures from connection.a.
                        tracker.f = true
                        val stateLock = tracker.a
                        stateLock.lock()
                        try {
                            // tracker.d is consumed: it is reset to false under stateLock, so a
                            // second refresh finds nothing to do until something sets it again.
                            if (tracker.d) {
                                tracker.d = false
                                val count = tracker.b.size
                                val pending = arrayOfNulls<y_2>(count)
                                var changed = false
                                // Compare each table's observer count with its tracked state
                                for (i in 0 until count) {
                                    // An entry is active when its count in tracker.b is above
                                    // zero. For example, counts [2, 0, 1] against states [false,
                                    // true, true] give ADD, REMOVE, NO_OP, update states to [true,
                                    // false, true] and set changed.
                                    val active = tracker.b[i] > 0L
                                    val states = tracker.c
                                    val operation: y_2
                                    if (active != states[i]) {
                                        states[i] = active
                                        operation = if (active) y_2.ADD else y_2.REMOVE
                                        changed = true
                                    } else {
                                        operation = y_2.NO_OP
                                    }
                                    pending[i] = operation
                                }
                                // If no entry flipped, operations is null and connection.a is
                                // never called, even though tracker.d was already cleared.
                                operations = if (changed) pending else null
                            } else {
                                operations = null
                            }
                        } finally {
                            stateLock.unlock()
                        }
                    } catch (e: Throwable) {
                        refreshLock.unlock()
                        throw e
                    }
                    try {
                        // connection.a runs only for a non-empty operations array. tracker and
                        // refreshLock are saved first because the lock is released only after
                        // resumption.
                        if (operations != null && operations.isNotEmpty()) {
                            val update = u1_2(operations, owner, connection, null)
                            secondArg = tracker
                            firstArg = refreshLock
                            label = 2
                            val outcome = connection.a(m1_2.IMMEDIATE, update, this)
                            if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        tracker.f = false
                        refreshLock.unlock()
                        throw e
                    }
                }
                // Shared exit for the no-op path and for a successful resumption at label 2.
                tracker.f = false
                refreshLock.unlock()
                return Unit
            }
            2 -> {
                // Task 2: obtains foreground information from the worker in thirdArg and passes it
                // to future.a.i. The future is saved in firstArg across the suspension.
                val future: androidx.work.l
                val info: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        future = secondArg as androidx.work.l
                        val worker = thirdArg as CoroutineWorker
                        firstArg = future
                        label = 1
                        // startCoroutineUninterceptedOrReturn runs getForegroundInfo with this
                        // continuation directly, so a synchronous result comes back without
                        // suspending.
                        info = (suspend { worker.getForegroundInfo() }).startCoroutineUninterceptedOrReturn(this)
                        if (info === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        future = firstArg as androidx.work.l
                        info = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                future.a.i(info)
                return Unit
            }
            3 -> {
                // Task 3: reads the store's current state and emits its data first when it is a
                // b3.d_2. It then collects an assembled flow of later values into the collector
                // until that flow ends.
                val store = thirdArg as b3.g0_2
                val collector: tp.i_2
                val state: b3.n1_2
                if (label == 2) {
                    state = firstArg as b3.d_2
                    collector = secondArg as tp.i_2
                    result.getOrThrow()
                } else {
                    val current: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            collector = secondArg as tp.i_2
                            secondArg = collector
                            label = 1
                            // The initial read runs in qp.h0_2.p with the context from store.c.N()
                            // and a b3.o_2 lambda; its result is the state examined below.
                            current = qp.h0_2.p(store.c.N(), b3.o_2(store, null, 2), this)
                            if (current === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> {
                            collector = secondArg as tp.i_2
                            current = result.getOrThrow()
                        }
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = current as b3.n1_2
                    // Only a b3.d_2 state emits before subscribing. A b3.o1_2 throws
                    // IllegalStateException, a b3.e1_2 rethrows its stored error, a b3.r0 ends the
                    // body, and any other kind goes straight to the flow chain.
                    if (state is b3.d_2) {
                        val data = state.b
                        secondArg = collector
                        firstArg = state
                        label = 2
                        if (collector.emit(data, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        if (state is b3.o1_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is b3.e1_2) {
                            throw state.b
                        }
                        if (state is b3.r0) {
                            return Unit
                        }
                    }
                }
                // The chain starts from store.h.a with a b3.o_2 reader, filters through b3.p_2,
                // and is started with the state already read. It is then mapped by g8.d_2 and
                // finished with b3.q_2, before being collected at label 3.
                val stateFlow = store.h.a
                val readLambda = b3.o_2(store, null, 0)
                val updates = tp.q_2(readLambda, stateFlow)
                val filterLambda = b3.p_2(2, 0, null)
                val filtered = t0.p_2(updates, filterLambda, false, 1)
                val startLambda = androidx.lifecycle.q_2(state, null, 2)
                val started = so.b_2(1, filtered, startLambda)
                val mapped = g8.d_2(started, 3)
                val completionLambda = b3.q_2(store, null)
                val dataFlow = tp.o_2(mapped, completionLambda)
                secondArg = null
                firstArg = null
                label = 3
                // A collector of type tp.a1_2 makes the body throw the exception it holds instead
                // of collecting.
                if (collector is tp.a1_2) {
                    throw collector.a
                }
                if (dataFlow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            4 -> {
                // Task 4: queues the block from thirdArg as a message on the store's actor and
                // waits for the ack object to complete. Whatever the ack yields is returned as the
                // body's result.
                val store = secondArg as b3.g0_2
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as kotlinx.coroutines.CoroutineScope
                        val ack = qp.q_2()
                        // The message carries the block, the ack, the store's current state from
                        // store.h.a() and the context from the scope, so the consumer can process
                        // it later and complete the ack.
                        val state = store.h.a()
                        val message = b3.u0_2(thirdArg as Function2<*, *, *>, ack, state, scope.N())
                        val actor = store.l
                        val sent = actor.c.c(message)
                        // A closed channel throws its cause, or ClosedSendChannelException when it closed without one.
                        // An sp.i_2 result is treated as an impossible state.
                        if (sent is sp.h_2) {
                            val cause = sent.a
                            throw cause ?: kotlinx.coroutines.channels.ClosedSendChannelException("Channel was closed normally")
                        }
                        if (sent is sp.i_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Start the consumer only for the first queued message
                        if ((actor.d.b as AtomicInteger).getAndIncrement() == 0) {
                            qp.h0_2.j(actor.a, null, TaskLambda(actor, null, 5), 3)
                        }
                        label = 1
                        // If ack.k completes without suspending, its value is returned at once;
                        // otherwise label 1 returns the resumed value.
                        outcome = ack.k(this)
                    }
                    1 -> {
                        outcome = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            5 -> {
                // Task 5: registers a listener for the file in thirdArg with a per-directory
                // watcher and signals the producer with Unit. It then suspends in sp.p_2.a with a
                // b3.k0 built from the registration.
                val producer: kotlinx.coroutines.channels.ProducerScope<Any?>
                val registration: b3.b1_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        producer = secondArg as kotlinx.coroutines.channels.ProducerScope<Any?>
                        val listener = b3.c1_2(thirdArg as File, producer, 0)
                        // A file without a parent directory throws NullPointerException here,
                        // before anything is registered.
                        val parentFile = (thirdArg as File).parentFile!!
                        val path = parentFile.canonicalFile.path
                        // Watchers are shared in b3.d1_2.c, keyed by canonical parent path, and
                        // both lookup and insertion happen under b3.d1_2.b. Two files in one
                        // folder therefore share one watcher, whose listener set has size 2 after
                        // the second registration.
                        synchronized(b3.d1_2.b) {
                            val watchers = b3.d1_2.c
                            var watcher = watchers[path]
                            if (watcher == null) {
                                watcher = b3.d1_2(path)
                                watchers[path] = watcher
                            }
                            val fileWatcher = watcher as b3.d1_2
                            fileWatcher.a.add(listener)
                            // startWatching is called only when this listener is the first in the
                            // set, so later listeners join a watcher that is already running.
                            if (fileWatcher.a.size == 1) {
                                fileWatcher.startWatching()
                            }
                        }
                        // The registration keeps the path and listener for the close handler built
                        // below, and it is saved in firstArg across the Unit send.
                        registration = b3.b1_2(0, path, listener)
                        secondArg = producer
                        firstArg = registration
                        label = 1
                        // Sending Unit through producer.d.f gives the consumer one signal as soon
                        // as the registration exists.
                        if ((producer as sp.q_2).d.f(Unit, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        registration = firstArg as b3.b1_2
                        producer = secondArg as kotlinx.coroutines.channels.ProducerScope<Any?>
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Slots are cleared before the final suspension in sp.p_2.a; when it resumes at
                // label 2, the body just ends.
                val onClose = b3.k0(registration, 1)
                secondArg = null
                firstArg = null
                label = 2
                if (sp.p_2.a(producer, onClose, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            6 -> {
                // Task 6: after a 100 ms pause, checks the network and fetches a location on
                // xp.d_2.c. It then resolves the address and shows the result through UI lambdas
                // run on vp.q_2.a.
                val activity = thirdArg as FindPinLocationActivity
                val step = label
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    // Labels 2 and 6 follow the final UI call on the no-network and error paths,
                    // so resuming there only ends the body. Labels 3 to 5 resume inside the try
                    // block below.
                    2, 6 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    3, 4, 5 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The network check runs only on the way in from labels 0 and 1, so resumption
                // after a location or address call does not repeat it.
                if ((step == 0 || step == 1) && !BaseActivity.isNetworkAvailable(activity)) {
                    label = 2
                    if (qp.h0_2.p(vp.q_2.a, PinLocationUiLambda(activity, null, 0), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                try {
                    val shown: Any?
                    if (step == 5) {
                        shown = result.getOrThrow()
                    } else {
                        val location: Location
                        val position: LatLng
                        val address: Any?
                        if (step == 4) {
                            position = secondArg as LatLng
                            location = firstArg as Location
                            address = result.getOrThrow()
                        } else {
                            val found: Any?
                            if (step == 3) {
                                found = result.getOrThrow()
                            } else {
                                label = 3
                                // The location lambda's result comes back through label 3 and is
                                // treated as a nullable Location.
                                found = qp.h0_2.p(xp.d_2.c, LastLocationLambda(activity, null, 0), this)
                                if (found === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                            val current = found as Location?
                            if (current == null) {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.error_location_not_available),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return Unit
                            }
                            // The location is stored on the activity before the address lookup.
                            // location and position are saved in firstArg and secondArg because
                            // ShowPinAddressLambda needs both after label 4.
                            activity.lastLocation = current
                            location = current
                            position = LatLng(current.latitude, current.longitude)
                            firstArg = location
                            secondArg = position
                            label = 4
                            address = qp.h0_2.p(xp.d_2.c, AddressLambda(activity, location, null, 1), this)
                            if (address === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        val text = address as String
                        firstArg = null
                        secondArg = null
                        label = 5
                        // Slots are cleared before this last call; label 5 takes the UI lambda's
                        // result, cast to Unit.
                        shown = qp.h0_2.p(vp.q_2.a, ShowPinAddressLambda(text, activity, location, position, null), this)
                        if (shown === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    shown as Unit
                } catch (e: Exception) {
                    // Any Exception from the location, address or display steps is logged under
                    // LOCATION_ERROR and followed by PinLocationUiLambda with index 1.
                    Log.e("LOCATION_ERROR", "Error getting location: " + e.message)
                    firstArg = null
                    secondArg = null
                    label = 6
                    if (qp.h0_2.p(vp.q_2.a, PinLocationUiLambda(activity, null, 1), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            7 -> {
                // Task 7: follows the same outline as task 6, but gates on canFetchLocation and
                // reads the last location from the activity's fused location client. A missing
                // location is reported through a UI lambda instead of a toast.
                val activity = thirdArg as LiveAddressActivity
                val step = label
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2, 7 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    // Labels 3 to 6 resume inside the try block: 3 after the location task, 4
                    // after the missing-location message, 5 after the address lookup and 6 after
                    // display.
                    3, 4, 5, 6 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if ((step == 0 || step == 1) && !activity.canFetchLocation()) {
                    label = 2
                    if (qp.h0_2.p(vp.q_2.a, LiveAddressUiLambda(activity, null, 0), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                try {
                    // Labels 4 and 6 follow terminal UI calls, so the result is only checked for
                    // an exception, which the catch below handles.
                    if (step == 4 || step == 6) {
                        result.getOrThrow()
                        return Unit
                    }
                    val location: Location
                    val position: LatLng
                    val address: Any?
                    if (step == 5) {
                        position = secondArg as LatLng
                        location = firstArg as Location
                        address = result.getOrThrow()
                    } else {
                        val found: Any?
                        if (step == 3) {
                            found = result.getOrThrow()
                        } else {
                            val client = activity.fusedLocationProviderClient
                            val task = client.lastLocation
                            label = 3
                            // The lastLocation task is passed to lg.t1_2.b, whose result is read
                            // as a nullable Location at label 3.
                            found = lg.t1_2.b(task, null, this)
                            if (found === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        val current = found as Location?
                        if (current == null) {
                            firstArg = null
                            label = 4
                            if (qp.h0_2.p(vp.q_2.a, LiveAddressUiLambda(activity, null, 1), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            return Unit
                        }
                        activity.currentLocation = current
                        location = current
                        position = LatLng(current.latitude, current.longitude)
                        firstArg = location
                        secondArg = position
                        label = 5
                        // The address comes from TaskLambda with index 14 on xp.d_2.c, given the
                        // activity and the location.
                        address = qp.h0_2.p(xp.d_2.c, TaskLambda(activity, location, null, 14), this)
                        if (address === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    val text = address as String
                    firstArg = null
                    secondArg = null
                    label = 6
                    if (qp.h0_2.p(vp.q_2.a, ShowLiveAddressLambda(text, activity, location, position, null), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (e: Exception) {
                    // Cancellation is rethrown so it is not turned into an error message. Any
                    // other Exception goes to androidx.lifecycle.q_2 with index 10 on vp.q_2.a.
                    if (e is CancellationException) {
                        throw e
                    }
                    firstArg = null
                    secondArg = null
                    label = 7
                    if (qp.h0_2.p(vp.q_2.a, androidx.lifecycle.q_2(e, activity, null, 10), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            8 -> {
                // Task 8: a one-second tick that increments activity.recordingSeconds and writes
                // it as minutes and seconds into the binding's timer text.
                val activity = secondArg as GpsCameraActivity
                val scope = firstArg as kotlinx.coroutines.CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // An inactive scope at the start ends the body before the first delay, so
                        // the counter is never touched.
                        if (!qp.e0_2.d(scope)) {
                            return Unit
                        }
                        firstArg = scope
                        label = 1
                        if (qp.n0_2.a(1000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Tick the recording timer once a second while the scope is active
                while (true) {
                    // Each tick adds one second and splits the total; for example, 125 seconds
                    // gives 2 minutes and 5 seconds, shown as 02:05.
                    val elapsed = activity.recordingSeconds + 1
                    activity.recordingSeconds = elapsed
                    val minutes = elapsed / 60
                    val seconds = elapsed % 60
                    val timerView = (thirdArg as GpsCameraBinding).timerText
                    // %02d pads each part to two digits using the default locale. Minutes are not
                    // wrapped at 60, so 3700 seconds shows 61:40.
                    val formatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                    timerView.text = formatted
                    // The scope is checked after the text is written, so the last tick still
                    // updates the display before the loop exits.
                    if (!qp.e0_2.d(scope)) {
                        break
                    }
                    firstArg = scope
                    label = 1
                    if (qp.n0_2.a(1000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Task 9: forwards the Uri and InputEvent to manager.e on the a_5 member
                        // of the i6.b_2 in firstArg, and returns Unit once that call finishes.
                        val manager = (firstArg as i6.b_2).a_5
                        val uri = secondArg as Uri
                        val event = thirdArg as InputEvent
                        label = 1
                        if (manager.e(uri, event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                // Task 10: after a 100 ms pause, loads favourites for Airports and hands a mutable
                // copy to ListLambda with index 0 on vp.q_2.a. It then passes both lists to
                // ApplyLambda with the same index. Tasks 11 to 14, 16 and 17 repeat this pattern
                // for other categories.
                val screen = thirdArg as AirportsCams
                val staticList: List<*>
                val cams: MutableList<*>
                // Label 2 resumes after ListLambda with both lists restored from the slots; label
                // 3 follows ApplyLambda and only ends the body.
                if (label == 2) {
                    cams = secondArg as MutableList<*>
                    staticList = firstArg as List<*>
                    result.getOrThrow()
                } else {
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            label = 1
                            if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> result.getOrThrow()
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The query runs directly in this body rather than through qp.h0_2.p, with the
                    // category string and true as its arguments.
                    staticList = screen.db.placesDao().getFavouriteCamStatic("Airports", true)
                    // toMutableList makes a separate copy of the query result. Both lists are
                    // saved in the slots because ApplyLambda needs both after label 2.
                    cams = staticList.toMutableList()
                    Log.i("list_size", "setList: ")
                    firstArg = staticList
                    secondArg = cams
                    label = 2
                    if (qp.h0_2.p(vp.q_2.a, ListLambda(cams, null, 0), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                staticList.size
                firstArg = null
                secondArg = null
                label = 3
                if (qp.h0_2.p(vp.q_2.a, ApplyLambda(staticList, screen, cams, null, 0), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            11 -> {
                // Task 11: the same load for the Animals category, using lambda index 1 for both
                // calls.
                val screen = thirdArg as AnimalsCams
                val staticList: List<*>
                val cams: MutableList<*>
                if (label == 2) {
                    cams = secondArg as MutableList<*>
                    staticList = firstArg as List<*>
                    result.getOrThrow()
                } else {
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            label = 1
                            if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> result.getOrThrow()
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    staticList = screen.db.placesDao().getFavouriteCamStatic("Animals", true)
                    cams = staticList.toMutableList()
                    firstArg = staticList
                    secondArg = cams
                    label = 2
                    if (qp.h0_2.p(vp.q_2.a, ListLambda(cams, null, 1), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                firstArg = null
                secondArg = null
                label = 3
                if (qp.h0_2.p(vp.q_2.a, ApplyLambda(staticList, screen, cams, null, 1), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            12 -> {
                // Task 12: the same load for the Beaches category, using lambda index 2.
                val screen = thirdArg as BeachesCams
                val staticList: List<*>
                val cams: MutableList<*>
                if (label == 2) {
                    cams = secondArg as MutableList<*>
                    staticList = firstArg as List<*>
                    result.getOrThrow()
                } else {
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            label = 1
                            if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> result.getOrThrow()
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    staticList = screen.db.placesDao().getFavouriteCamStatic("Beaches", true)
                    cams = staticList.toMutableList()
                    firstArg = staticList
                    secondArg = cams
                    label = 2
                    if (qp.h0_2.p(vp.q_2.a, ListLambda(cams, null, 2), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                firstArg = null
                secondArg = null
                label = 3
                if (qp.h0_2.p(vp.q_2.a, ApplyLambda(staticList, screen, cams, null, 2), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            13 -> {
                // Task 13: the Cities category with lambda index 4. ListLambda here receives the
                // query result list itself, while ApplyLambda still receives both lists.
                val screen = thirdArg as CitiesCams
                val staticList: List<*>
                val cams: MutableList<*>
                if (label == 2) {
                    cams = secondArg as MutableList<*>
                    staticList = firstArg as List<*>
                    result.getOrThrow()
                } else {
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            label = 1
                            if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> result.getOrThrow()
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    staticList = screen.db.placesDao().getFavouriteCamStatic("Cities", true)
                    cams = staticList.toMutableList()
                    firstArg = staticList
                    secondArg = cams
                    label = 2
                    if (qp.h0_2.p(vp.q_2.a, ListLambda(staticList, null, 4), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                firstArg = null
                secondArg = null
                label = 3
                if (qp.h0_2.p(vp.q_2.a, ApplyLambda(staticList, screen, cams, null, 4), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            14 -> {
                // Task 14: favourites stored under Earth View, using lambda index 5.
                val screen = thirdArg as MireZoCams
                val staticList: List<*>
                val cams: MutableList<*>
                if (label == 2) {
                    cams = secondArg as MutableList<*>
                    staticList = firstArg as List<*>
                    result.getOrThrow()
                } else {
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            label = 1
                            if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> result.getOrThrow()
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    staticList = screen.db.placesDao().getFavouriteCamStatic("Earth View", true)
                    cams = staticList.toMutableList()
                    firstArg = staticList
                    secondArg = cams
                    label = 2
                    if (qp.h0_2.p(vp.q_2.a, ListLambda(cams, null, 5), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                firstArg = null
                secondArg = null
                label = 3
                if (qp.h0_2.p(vp.q_2.a, ApplyLambda(staticList, screen, cams, null, 5), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Indices 15 to 20 are handled by the private methods below, which share label and the
            // slots with this dispatcher.
            15 -> return runCallbackBlock(result)
            16 -> return loadLiveNewsPlaces(result)
            17 -> return loadRailwayPlaces(result)
            18 -> return updatePreferences(result)
            19 -> return emitAndWrap(result)
            20 -> return collectFlowToChannel(result)
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Fallback for every other index: calls the transform from up.k's e with
                        // the collector and element, and returns Unit once it finishes.
                        val transform = (firstArg as up.k).e
                        val collector = secondArg as tp.i_2
                        val element = thirdArg
                        label = 1
                        if (transform.invoke(collector, element, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

    /**
     * Task 15: runs the block with the scope and completes the qp.q_2 with its value, or with a
     * qp.t_2 wrapping the failure. Because Throwable is caught, the deferred is completed even
     * when the block fails, and the body then returns Unit.
     */
    private fun runCallbackBlock(result: Result<Any?>): Any? {
        val deferred: qp.q_2
        var value: Any? = null
        var failure: Throwable? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = firstArg as kotlinx.coroutines.CoroutineScope
                deferred = secondArg as qp.q_2
                val block = thirdArg as Function2<Any?, Any?, Any?>
                try {
                    firstArg = deferred
                    label = 1
                    // The deferred replaces the scope in firstArg before the call, since only the
                    // deferred is needed on resumption.
                    value = block.invoke(scope, this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> {
                deferred = firstArg as qp.q_2
                try {
                    value = result.getOrThrow()
                } catch (e: Throwable) {
                    failure = e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Complete the deferred with the block's value or its failure
        val job: qp.t1_2 = deferred
        if (failure == null) {
            job.J(value)
        } else {
            // A failure is wrapped with false as the second argument before completion, while the
            // success path passes the raw value.
            job.J(qp.t_2(failure, false))
        }
        return Unit
    }

    /**
     * Task 16: the favourites load for Live News with lambda index 6, with ListLambda given the
     * query result list.
     */
    private fun loadLiveNewsPlaces(result: Result<Any?>): Any? {
        val screen = thirdArg as LiveNewsCams
        val staticList: List<*>
        val cams: MutableList<*>
        if (label == 2) {
            cams = secondArg as MutableList<*>
            staticList = firstArg as List<*>
            result.getOrThrow()
        } else {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> result.getOrThrow()
                3 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            staticList = screen.db.placesDao().getFavouriteCamStatic("Live News", true)
            cams = staticList.toMutableList()
            firstArg = staticList
            secondArg = cams
            label = 2
            if (qp.h0_2.p(vp.q_2.a, ListLambda(staticList, null, 6), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        firstArg = null
        secondArg = null
        label = 3
        if (qp.h0_2.p(vp.q_2.a, ApplyLambda(staticList, screen, cams, null, 6), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }

    /**
     * Task 17: the favourites load for Railways with lambda index 7, with ListLambda given the
     * mutable copy.
     */
    private fun loadRailwayPlaces(result: Result<Any?>): Any? {
        val screen = thirdArg as RailwaysCams
        val staticList: List<*>
        val cams: MutableList<*>
        if (label == 2) {
            cams = secondArg as MutableList<*>
            staticList = firstArg as List<*>
            result.getOrThrow()
        } else {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if (qp.n0_2.a(100L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                1 -> result.getOrThrow()
                3 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            staticList = screen.db.placesDao().getFavouriteCamStatic("Railways", true)
            cams = staticList.toMutableList()
            firstArg = staticList
            secondArg = cams
            label = 2
            if (qp.h0_2.p(vp.q_2.a, ListLambda(cams, null, 7), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        firstArg = null
        secondArg = null
        label = 3
        if (qp.h0_2.p(vp.q_2.a, ApplyLambda(staticList, screen, cams, null, 7), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }

    /**
     * Task 18: writes the Long from thirdArg under the preferences key in secondArg through
     * store.a, using an f3.c_2 that wraps the edit. It returns the value store.a yields.
     */
    private fun updatePreferences(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val store = (firstArg as sg.b_2).d
                val edit = sg.ConfigValueEdit(secondArg as androidx.datastore.preferences.core.Preferences.Key<Any?>, thirdArg as Long, null)
                label = 1
                val updated = store.a(f3.c_2(edit, null, 1), this)
                if (updated === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return updated
            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Task 19: sends the element on the channel and returns an sp.j_2 holding Unit on success or
     * an sp.h_2 with the failure. A send error thus becomes a returned value instead of a thrown
     * exception.
     */
    private fun emitAndWrap(result: Result<Any?>): Any? {
        var failure: Throwable? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                val channel = secondArg as sp.t_2
                val element = thirdArg
                try {
                    label = 1
                    if (channel.f(element, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> {
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    failure = e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // sp.h_2 here is the same type that task 4 treats as a closed send result carrying its
        // cause in a.
        val outcome: Any = if (failure == null) Unit else sp.h_2(failure)
        return sp.j_2(outcome)
    }

    /**
     * Task 20: builds a channel from the flow's buffer settings and starts a producer running the
     * o6.h_2 block. The producer runs in the scope's context combined with the flow's, and is
     * handed to tp.p0_2.i with the collector.
     */
    private fun collectFlowToChannel(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = firstArg as kotlinx.coroutines.CoroutineScope
                val collector = secondArg as tp.i_2
                val flow = thirdArg as up.e_2
                val flowContext = flow.a
                val requested = flow.b
                // A requested capacity of -3 becomes -2 before the channel is built; any other
                // value, such as 64, passes through unchanged.
                val capacity = if (requested == -3) -2 else requested
                val overflow = flow.c
                val start = kotlinx.coroutines.CoroutineStart.ATOMIC
                val block = o6.h_2(flow, null, 4)
                val channel = m0.f_2.a(capacity, 4, overflow)
                // The producer's context merges the scope with flow.a through qp.v_2.b.
                val context = qp.v_2.b(scope, flowContext)
                val producer = sp.q_2(context, channel)
                // The producer is started with CoroutineStart.ATOMIC before the collector is attached
                // through tp.p0_2.i at label 1.
                producer.b0(start, producer, block)
                label = 1
                if (tp.p0_2.i(collector, producer, true, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
