// Stand-in for the camera library's failure of a camera query.
package failures

class CameraFailure(message: String?) : Exception(message)
