// Stand-in for a callback of CameraX's video Recorder in its merged form (no registry serves it):
// kind 12, told how setting up a new encoder session went, as com.google.firebase.messaging.f_2
// kind 19 adds it; a failed setup is logged.
package support

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.recyclerview.widget.t_2
import logging.Logger
import recording.CameraDispatcher

class SessionCallback(val holder: t_2, val session: CameraDispatcher, val flag: Boolean, val kind: Int) :
    FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        Logger.debug("Recorder", "VideoEncoder is set up: $session")
    }

    override fun onFailure(t: Throwable) {
        Logger.warn("Recorder", "VideoEncoder Setup error: $t", t)
    }
}
