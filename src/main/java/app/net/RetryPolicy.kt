/*
 * NoRetry and RetryWrapper implement it, and RetryWrapper can nest one policy in another.
 */
package app.net

/** How a request is retried: the backoff before the next try. */
interface RetryPolicy {
    fun backoffMillis(): Long
}
