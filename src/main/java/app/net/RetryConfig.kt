/*
 * Keeps one fixed backoff and returns it unchanged from backoffMillis.
 */
package app.net

/** A retry setting: the backoff it gives. */
class RetryConfig(private val backoff: Long) {
    fun backoffMillis(): Long = backoff
}
