/*
 * Plain holders for a capture pipeline. RequestState marks an aborted request, and a
 * CaptureFailure pairs a stage id with its exception. CaptureOutputs' consumer takes those
 * failures, and CaptureRequestManager pairs a RequestIssuer with a pipeline.
 */
package imagecapture

import androidx.core.util.Consumer
import camera.CaptureException

/** Whether a capture request was aborted. */
class RequestState(@JvmField var aborted: Boolean = false)

/** A failed capture stage and why. */
class CaptureFailure(@JvmField val stageId: Int, @JvmField val exception: CaptureException)

/** Where a capture pipeline reports its failures. */
class CaptureOutputs(@JvmField val errorConsumer: Consumer<CaptureFailure>)

/** A capture pipeline and its outputs. */
class CapturePipeline(@JvmField val outputs: Any)

/** Issues the next queued capture request. */
interface RequestIssuer {
    fun issueNextRequest()
}

/** Runs capture requests one after another through [pipeline]. */
class CaptureRequestManager(@JvmField val requestIssuer: RequestIssuer, @JvmField val pipeline: CapturePipeline)
