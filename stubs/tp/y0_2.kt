// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package tp

import kotlinx.coroutines.flow.FlowCollector

/** A shared state flow: [g] compares and sets its value, [e] is its subscription count flow. */
interface y0_2 : FlowCollector<Any?> {
    fun g(expect: Any?, update: Any?): Boolean

    fun e(): Any?
}
