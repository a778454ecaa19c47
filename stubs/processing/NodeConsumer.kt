// Stand-in for the camera SDK's surface processor that takes each output a processing node gives.
package processing

fun interface NodeConsumer {
    fun accept(output: Any?)
}
