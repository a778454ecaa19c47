/*
 * A retry policy whose backoff is always zero milliseconds.
 */
package app.net

/** The policy of a request that is not retried. */
object NoRetry : RetryPolicy {
    override fun backoffMillis(): Long = 0
}
