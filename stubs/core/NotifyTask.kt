// Stand-in for a task of CameraX's state observable (no registry serves it in this form): hands the
// state to the listener, as com.google.firebase.messaging.f_2 kind 28 posts it.
package core

class NotifyTask(val key: ListenerKey, val state: Any?) : Runnable {
    override fun run() {
        key.onNewData(state)
    }
}
