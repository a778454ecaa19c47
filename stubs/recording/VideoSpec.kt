// Stand-in for CameraX's VideoSpec as the video Recorder's copied code
// (com.google.firebase.messaging.f_2 kind 19) reads it: the settings the encoder config is made from.
package recording

class VideoSpec(val encoderSettings: Any?)
