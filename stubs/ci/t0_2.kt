// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's
// flow-sharing bodies name; no app code runs those bodies.
package ci

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The transform of a latest-value flow, as its merged lambda: each value goes to [action]; the
 * continuation is passed by hand. [kind] picks the body; only kind 1 is built.
 */
class t0_2(@JvmField val action: Any?, continuation: Any?, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? =
        (action as suspend (Any?) -> Unit).startCoroutineUninterceptedOrReturn(value, continuation as Continuation<Unit>)
}
