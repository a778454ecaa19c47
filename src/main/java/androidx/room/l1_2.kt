/*
 * Serial executor: execute wraps each command, appends it to the deque b and, if no task is active
 * in d, starts one. a() polls the next task into d and hands it to c. In mode 0 the wrapper is
 * k1_2 selector 0, which calls a() after the command finishes. Tasks therefore run one at a time
 * in submission order, and d returns to null when the deque drains.
 */
package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

import app.task.DispatchTask
import executor.ExecutorWrapper

// Runs queued tasks one after another on [c]; [a] selects the variant.
class l1_2 : Executor {
    @JvmField
    val b: ArrayDeque<Runnable>
    @JvmField
    val e: Any
    @JvmField
    val a: Int
    @JvmField
    var d: Runnable? = null
    @JvmField
    val c: Executor

    constructor(delegate: Executor, mode: Int) {
        this.a = mode
        // Modes 0 and 1 build identical fields; only a() and execute behave differently.
        when (mode) {
            1 -> {
                this.c = delegate
                this.b = ArrayDeque()
                this.e = Any()
            }
            else -> {
                this.c = delegate
                this.b = ArrayDeque()
                this.e = Any()
            }
        }
    }

    /**
     * Mode 2 dispatches through the wrapper passed here.
     */
    constructor(executorWrapper: ExecutorWrapper) {
        this.a = 2
        this.e = Any()
        this.b = ArrayDeque()
        this.c = executorWrapper
    }

    fun a() {
        when (a) {
            0 -> {
                synchronized(e) {
                    d = b.poll()
                    d?.let { c.execute(it) }
                }
            }
            1 -> {
                d = b.poll()
                d?.let { c.execute(it) }
            }
            else -> {
                synchronized(e) {
                    d = b.poll()
                    d?.let { (c as ExecutorWrapper).execute(it) }
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (a) {
            0 -> {
                synchronized(e) {
                    b.offer(k1_2(0, command, this))
                    // d is null only when nothing is running, so this call starts the chain;
                    // otherwise the task waits for the running task's call to a().
                    if (d == null) a()
                }
            }
            1 -> {
                synchronized(e) {
                    b.add(com.google.android.gms.internal.play_billing.c0_2(23, this, command))
                    if (d == null) a()
                }
            }
            else -> {
                synchronized(e) {
                    b.add(DispatchTask(26, this, command))
                    if (d == null) a()
                }
            }
        }
    }
}
