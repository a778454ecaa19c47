// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package up

import kotlinx.coroutines.flow.FlowCollector

/** The collector that drops every value. */
object p_2 {
    @JvmField val a: FlowCollector<Any?> = FlowCollector { }
}
