// Stand-in for the parameters of CameraX's camera2 device wrapper below API 28: the handler its
// callbacks run on.
package cameracompat

import android.os.Handler

class CameraHandlerHolder(@JvmField val handler: Handler?)
