/*
 * Runs a stored no-argument function. target must be one, whatever the kind.
 */
package androidx.lifecycle

/**
 * A merged Runnable: kind picks the body, target holds what it runs.
 * - 11: runs a deferred action (a no-argument function), after the touch that posted it.
 */
class k0(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (target as Function0<*>).invoke()
    }
}
