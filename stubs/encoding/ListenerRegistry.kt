// Stand-in for CameraX's state observable as com.google.firebase.messaging.f_2 kind 28 uses it:
// its listeners with their executors, and its current state.
package encoding

import core.ListenerKey
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class ListenerRegistry(@Volatile var state: Any?) {
    val listeners: MutableMap<ListenerKey, Executor> = ConcurrentHashMap()
}
