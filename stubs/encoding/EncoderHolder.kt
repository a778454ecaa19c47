// Stand-in for the callback holder of CameraX's EncoderImpl (no registry serves it in this form):
// the encoder that com.google.firebase.messaging.f_2's last kind reports for.
package encoding

class EncoderHolder(val encoder: VideoEncoder)
