/*
 * Declares a timestamped log store whose readLogText may return null.
 */
package app.report

/** A store of log lines: each is written with its time, and the whole read back as text. */
interface ReportListener {
    fun writeLog(timestamp: Long, message: String)

    fun readLogText(): String?
}
