// Stand-ins for CameraX's preview implementations in their obfuscated forms (the surface view s_2,
// the texture view u_2, and their base) and its stream state observer d_2, as
// app.callback2.DispatchAdapter's surface provider builds them; they draw nothing.
package n1

import java.util.concurrent.atomic.AtomicReference

abstract class PreviewImplementation(val view: Any?, val transform: Any?) {
    /** Takes the surface request; [listener] hears when it is done with it. */
    open fun g(request: d0.l1_2, listener: Any?) {}
}

class s_2(view: Any?, transform: Any?) : PreviewImplementation(view, transform)

class u_2(view: Any?, transform: Any?) : PreviewImplementation(view, transform) {
    @JvmField var i = false
    @JvmField var k: AtomicReference<Any?>? = null
}

class d_2(val cameraInfo: Any?, val streamState: Any?, val implementation: Any?)
