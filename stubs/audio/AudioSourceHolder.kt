// Stand-in for CameraX's AudioSource and its AudioStream, whose fields the served library keeps
// private, as com.google.firebase.messaging.f_2 kind 22 uses them: the stream's audio record (tag),
// its state and its callbacks.
package audio

import android.media.AudioRecord
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class AudioSourceHolder(val stream: Stream) {
    class Stream(val tag: AudioRecord?) {
        val started = AtomicBoolean(false)
        val released = AtomicBoolean(false)
        var callback: Any? = null
        var callbackExecutor: Executor? = null
        var recordingCallback: AudioRecordCallback? = null

        fun checkNotReleased() {
            check(!released.get()) { "AudioStream has been released." }
        }
    }
}
