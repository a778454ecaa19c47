// Stand-in for CameraX's EncoderImpl, whose fields the served library keeps private, as
// com.google.firebase.messaging.f_2 kind 27 and its last kind use them. state holds the encoder
// state as its ordinal plus one (1 configured, 2 started, 3 paused, 4 stopping, 5 pending start,
// 6 pending start paused, 7 pending release, 8 error, 9 released).
package encoding

import android.media.MediaCodec

class VideoEncoder(val tag: String, val mediaCodec: MediaCodec, val input: Any?) {
    private var current = 1
    val state: Int
        get() = current
    var forceStop = false
    var stopInsteadOfFlush = false
    var skipReset = false

    fun setState(state: Int) {
        current = state
    }

    fun releaseInternal() {
        // Frees only the codec; EncoderImpl also releases its surface input and completes its
        // release future.
        mediaCodec.release()
        current = 9
    }

    fun resetCodec() {
        mediaCodec.reset()
    }

    fun startInternal() {
        mediaCodec.start()
        current = 2
    }

    fun pauseInternal() {
        current = 3
    }
}
