// Stand-in for CameraX's SurfaceRequest as the video Recorder's copied code
// (com.google.firebase.messaging.f_2 kind 19) reads it: the size, dynamic range and frame rates the
// surface is asked for, and whether a surface was already handed to it.
package surface

import android.util.Range
import android.util.Size
import androidx.camera.core.DynamicRange

class TaskItem(val resolution: Size, val dynamicRange: DynamicRange, val frameRateRange: Range<Int>) {
    @Volatile
    var serviced = false

    /**
     * The flag changes only when set from outside, whereas CameraX's SurfaceRequest reports
     * serviced once a surface was provided or the request ended.
     */
    fun isServiced(): Boolean = serviced
}
