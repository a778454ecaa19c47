// Stand-in for the camera SDK's parameters of a capture session before API 28: the handler the
// camera2 calls of MultiHandler (kind 9) run their callbacks on.
package camera

import android.os.Handler

class CaptureConfig(@JvmField val handler: Handler?)
