// Stand-in for CameraX's PreviewView (final in the served CameraX) in its obfuscated form, a plain
// frame layout, as app.callback2.DispatchAdapter's surface provider reads it (imported there as PreviewView): the implementation (b), its mode (a_5),
// the transform (d), the stream state (f), the state observer (g), the crop rectangle holder (h),
// the camera info (i) and the child view (c), which the served PreviewView keeps private.
package androidx.camera.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicReference

open class PreviewView_2(context: Context) : FrameLayout(context) {
    /** A surface view implementation until a request needs another. */
    @JvmField var b: n1.PreviewImplementation = n1.s_2(null, null)
    @JvmField var a_5: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField val g = AtomicReference<Any?>()
    @JvmField val h = RectHolder()
    @JvmField var i: Any? = null
    @JvmField var c: View? = null

    class RectHolder {
        @JvmField var b: Rect? = null
    }

    /**
     * CameraX's own check instead picks a texture view in compatible mode, for RGBA8888 requests,
     * on API 24 or lower and for legacy cameras.
     */
    companion object {
        /** Whether the request needs a texture view; no request here does. */
        @JvmStatic
        fun b(request: d0.l1_2, mode: Any?): Boolean = false
    }
}
