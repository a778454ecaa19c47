/*
 * A plain holder of a session's request tags and its error listener.
 */
package app.camera

/** The configuration of one capture session: the tags of its requests and who hears its errors. */
class CaptureSessionConfig(private val tags: Collection<Any?>, val errorListener: Any?) {
    fun tags(): Collection<Any?> = tags
}
