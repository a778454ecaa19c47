// Stand-in for CameraX's still-capture request, as app.dispatch3.TaggedDispatcher uses it: the
// callbacks that hear how the capture ends.
package capture

class StillCaptureRequest {
    /** Hears how the capture ends. */
    interface Callback

    @JvmField
    val callbacks = ArrayList<Callback>()

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }
}
