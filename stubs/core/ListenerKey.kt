// Stand-in for CameraX's state observer as com.google.firebase.messaging.f_2 kind 28 registers it.
package core

fun interface ListenerKey {
    fun onNewData(value: Any?)
}
