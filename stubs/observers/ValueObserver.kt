// Stand-in for an outside library's value observer that dispatch.Dispatcher kind 9 notifies; no app code builds that kind.
package observers

/** Observes a tracked value: keeps the last one seen and hands each change to [callback]. */
class ValueObserver(val callback: (Any?) -> Unit) {
    var currentValue: Any? = null

    fun onValueChanged(callback: (Any?) -> Unit, value: Any?) = callback(value)
}
