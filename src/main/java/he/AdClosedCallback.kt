/*
 * Reacts only to failures, and only for kind 8; successes and other kinds do nothing.
 */
package he

import java.util.concurrent.CancellationException

/**
 * Kind 8: the end of an encoder input buffer that app.callback2.DispatchAdapter handed out. A
 * canceled buffer is not an error; any other failure goes to the encoder with code 0.
 */
class AdClosedCallback(@JvmField val target: Any?, @JvmField val kind: Int) : h7.b_2 {
    override fun onSuccess(obj: Any?) {}

    override fun onFailure(exc: Throwable) {
        // Cancellation counts as a normal end; any other error goes to k1.z_2's b with code 0 and
        // the cause.
        if (kind == 8 && exc !is CancellationException) {
            ((target as app.callback2.DispatchAdapter).target as k1.z_2).b(0, "Unable to end the input buffer.", exc)
        }
    }
}
