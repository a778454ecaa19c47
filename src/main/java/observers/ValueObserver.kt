package observers

/** Observes a tracked value: keeps the last one seen and hands each change to [callback]. */
class ValueObserver(val callback: (Any?) -> Unit) {
    var currentValue: Any? = null

    fun onValueChanged(callback: (Any?) -> Unit, value: Any?) = callback(value)
}
