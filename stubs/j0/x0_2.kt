// Stand-in for CameraX's image proxy in its obfuscated form: d adds a listener that hears it close.
package j0

class x0_2 {
    @JvmField
    val closeListeners = ArrayList<Any?>()

    fun d(listener: Any?) {
        closeListeners.add(listener)
    }
}
