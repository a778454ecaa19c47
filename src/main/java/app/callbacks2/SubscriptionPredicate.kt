/*
 * A suspend predicate over a subscription count.
 */
package app.callbacks2

/**
 * The test that NativeAdLoadCoroutine.collectWithMode waits on before it shares a flow: a
 * subscription count passes once it is above zero. [arity] and [kind] are the lambda's build
 * arguments; the continuation is not used.
 */
class SubscriptionPredicate(val arity: Int, val kind: Int, continuation: Any?) : suspend (Any?) -> Boolean {
    /**
     * The argument is cast to Int unchecked; e.g. 0 gives false and 1 gives true.
     */
    override suspend fun invoke(count: Any?): Boolean = (count as Int) > 0
}
