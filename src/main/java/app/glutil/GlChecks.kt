/*
 * Guards a GL renderer uses before touching GL state. Both throw IllegalStateException through
 * check.
 */
package app.glutil

import java.util.concurrent.atomic.AtomicBoolean

/** The checks a GL renderer makes before it touches GL state. */
object GlChecks {
    @JvmStatic
    fun checkInitialized(initialized: AtomicBoolean, expected: Boolean) =
        check(initialized.get() == expected) { if (expected) "GL renderer is not initialized" else "GL renderer is already initialized" }

    @JvmStatic
    fun checkGlThread(glThread: Thread) = check(Thread.currentThread() === glThread) { "Not on the GL thread" }
}
