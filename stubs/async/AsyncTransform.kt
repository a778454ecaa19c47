// Stand-in for CameraX's AsyncFunction as app.dispatch3.TaggedDispatcher implements it: turns a
// step's input into the future of the next step.
package async

import com.google.common.util.concurrent.e0_2

interface AsyncTransform {
    fun apply(p0: Any?): e0_2
}
