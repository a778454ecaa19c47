// Stand-in for Volley's request in its obfuscated form, as app.dispatch2.SpeedRepository's response
// delivery marks it: delivered, and the markers of its way.
package n8

open class p_2 {
    @JvmField
    var delivered = false
    @JvmField
    val markers = ArrayList<String>()

    fun markDelivered() {
        delivered = true
    }

    /**
     * Always kept here; Volley keeps markers only when debugging.
     */
    fun addMarker(tag: String) {
        markers.add(tag)
    }
}
