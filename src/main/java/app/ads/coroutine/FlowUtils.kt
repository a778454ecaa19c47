/*
 * Suppressing the visibility checks lets this file call catchImpl, which kotlinx.coroutines keeps
 * internal; collectCatching wraps that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.coroutine

import kotlinx.coroutines.flow.catchImpl

object FlowUtils {
    /**
     * Collects [flow] into [collector] and returns the failure the upstream raised, or null when it
     * completed; a failure thrown by the collector itself is rethrown.
     */
    suspend fun collectCatching(flow: AsyncFlow, collector: FlowCollector<Any?>): Throwable? =
        flow.catchImpl(collector)
}
