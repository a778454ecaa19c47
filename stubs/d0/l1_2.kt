// Stand-in for CameraX's surface request in its obfuscated form, which app.callback2.DispatchAdapter
// receives: the camera it is for (e) and the hand-over of the surface (c), which here takes none.
package d0

import android.graphics.Rect
import java.util.concurrent.Executor

open class l1_2 {
    @JvmField var e = Camera()

    /** Registers [listener] for the surface's result on [executor]; no surface comes here. */
    open fun c(executor: Executor, listener: Any?) {}

    /** The camera: its info (i) and its state observable (b). */
    class Camera {
        private val info = Info()
        private val state = State()
        fun i(): Info = info
        fun b(): State = state
    }

    /** f: the sensor's crop rectangle. */
    class Info {
        fun f(): Rect = Rect()
    }

    /** d: adds an observer of the camera's state on an executor. */
    class State {
        /**
         * The observer is dropped here, so it never hears a state.
         */
        fun d(executor: Executor, observer: Any?) {}
    }
}
