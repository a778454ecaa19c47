/*
 * Polls until a condition holds, letting both the main looper and real background threads run in
 * between.
 */
package com.fenberia.penorama.liveearthmap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/** How long a wait may take: coroutines on real threads are slow on a new or loaded machine. */
private val BUDGET: Duration = Duration.ofSeconds(60)

/**
 * Idles the main looper, moving its clock on by [step] each time, until [done] holds, with work on
 * real threads (Dispatchers.IO, Room) going on in between: true as soon as it holds, false once
 * the budget is spent.
 */
fun waitFor(step: Duration = Duration.ZERO, done: () -> Boolean): Boolean {
    // The budget is wall-clock time, not looper time, so a larger step does not shorten it.
    val end = System.nanoTime() + BUDGET.toNanos()
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return true
        if (System.nanoTime() > end) return false
        // Sleeping 50 ms gives background threads the CPU between checks.
        Thread.sleep(50)
    }
}

/** The next screen that [activity] starts, once the work it waits on is done; null if none. */
fun nextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    // The default zero step runs only work that is already due. Null comes back once the budget is
    // spent.
    waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
    return next
}

/** Runs a blocking Room query off the main thread, as Room asks. */
fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); return r!! }
