// Stand-in for Crashlytics' breadcrumb log write in its obfuscated form: the message, with the time
// since the session began, goes to the log (no crash report is kept or sent here).
package ig

import android.util.Log

class o_2(
    private val session: n_2.Session,
    private val timestamp: Long,
    private val message: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        Log.d("FirebaseCrashlytics", "$timestamp $message")
    }
}
