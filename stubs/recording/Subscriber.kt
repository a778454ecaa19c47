// Stand-in for a surface update subscriber of CameraX (no registry serves it in this form), which
// com.google.firebase.messaging.f_2 kind 20 removes from its registry.
package recording

class Subscriber
