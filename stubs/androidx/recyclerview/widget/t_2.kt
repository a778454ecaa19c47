// Stand-in for a merged lambda holder of CameraX's video Recorder in its obfuscated form (no
// registry serves it): com.google.firebase.messaging.f_2 kind 19 reads the recorder it holds (g).
package androidx.recyclerview.widget

class t_2(@JvmField val g: Any?)
