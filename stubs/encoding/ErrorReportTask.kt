// Stand-in for a task of CameraX's EncoderImpl in its merged form (no registry serves it): kind 1,
// posted by com.google.firebase.messaging.f_2's last kind, tells the reporter the encoder failed.
package encoding

class ErrorReportTask(val reporter: ErrorReporter, val kind: Int) : Runnable {
    override fun run() {
        reporter.report(ErrorResult("Encoder error", null))
    }
}
