// Stand-in for CameraX's AudioSource, whose fields the served library keeps private, as
// com.google.firebase.messaging.f_2 kind 21 uses it: its state (ordinal plus one: 1 configured,
// 2 started, 3 released) and the recording callback with its executor.
package audio

import java.util.concurrent.Executor

class AudioCallbackHolder {
    var state = 1
    var callbackExecutor: Executor? = null
    var callback: Any? = null
}
