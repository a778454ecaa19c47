// Stand-in for CameraX's encoder callback as com.google.firebase.messaging.f_2 kind 26 calls it:
// it receives the encoder's error reports.
package encoding

fun interface ErrorReporter {
    fun report(result: ErrorResult)
}

/** An encoder error: its message and cause. */
class ErrorResult(val message: String, val cause: Throwable?)
