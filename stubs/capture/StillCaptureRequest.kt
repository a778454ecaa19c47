// Stand-in for CameraX's still-capture request, as app.dispatch3.TaggedDispatcher uses it: the
// callbacks that hear how the capture ends.
package capture

import app.camera.CompleterCallback

class StillCaptureRequest {
    @JvmField
    val callbacks = ArrayList<CompleterCallback>()

    fun addCallback(callback: CompleterCallback) {
        callbacks.add(callback)
    }
}
