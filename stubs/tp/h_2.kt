// Stand-in for kotlinx.coroutines' flow type (obfuscated), which app.callback2.DispatchAdapter
// implements without overriding anything and app.callbacks2.NativeAdLoadCoroutine collects; a
// stand-in flow emits nothing.
package tp

import kotlinx.coroutines.flow.FlowCollector

interface h_2 {
    suspend fun collect(collector: FlowCollector<Any?>) {}
}
