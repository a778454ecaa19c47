// Stand-in for CameraX's video Recorder, whose fields the served library keeps private, as
// com.google.firebase.messaging.f_2 kind 19 reads them: its encoder session, executors, media spec
// and the encoder config last set up.
package recording

import encoding.VideoConfig
import java.util.concurrent.Executor

class VideoRecorder(
    val encoderFactory: Any?,
    val sequentialExecutor: Executor,
    val executor: Executor,
    val mediaSpec: VideoSpec,
    val videoCapabilities: Any?,
    val dataSpaceQuirkEnabled: Boolean,
) {
    var encoderSession = CameraDispatcher(encoderFactory, sequentialExecutor, executor)
    var encoderConfig: VideoConfig? = null

    companion object {
        /** The video spec of a media spec; here the media spec is its video spec. */
        @JvmStatic
        fun videoSpecOf(mediaSpec: VideoSpec): Any = mediaSpec
    }
}
