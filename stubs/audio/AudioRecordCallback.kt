// Stand-in for CameraX's audio stream recording callback (no registry serves it in this form): the
// platform's recording callback that com.google.firebase.messaging.f_2 kind 22 registers for a stream.
package audio

import android.media.AudioManager

/**
 * Overrides nothing; CameraX's callback reacts to config changes by reporting a silenced stream.
 */
class AudioRecordCallback(val stream: AudioSourceHolder.Stream) : AudioManager.AudioRecordingCallback()
