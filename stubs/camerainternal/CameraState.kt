// Stand-in for the camera SDK's internal camera states, in the order MultiHandler.publishCameraState
// reads their ordinals (0 and 2 closed, 1 and 4 closing, 3 pending open, 5 opening, 6 and 7 open).
package camerainternal

enum class CameraState { CLOSED, CLOSING, RELEASED, PENDING_OPEN, RELEASING, OPENING, OPEN, CONFIGURED }
