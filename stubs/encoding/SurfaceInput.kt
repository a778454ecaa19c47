// Stand-in for CameraX's encoder surface input (no registry serves it in this form): the input kind
// that com.google.firebase.messaging.f_2 kind 27 checks a video encoder for.
package encoding

class SurfaceInput
