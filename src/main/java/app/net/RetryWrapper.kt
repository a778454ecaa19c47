/*
 * Adds offsetMillis to the inner policy's backoff on each call; for example, inner 500 and offset
 * 200 give 700.
 */
package app.net

/** A policy whose backoff is offset from the wrapped one's. */
class RetryWrapper(val offsetMillis: Long, val policy: RetryPolicy) : RetryPolicy {
    override fun backoffMillis(): Long = policy.backoffMillis() + offsetMillis
}
