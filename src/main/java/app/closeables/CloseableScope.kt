package app.closeables

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Serves as a CoroutineScope whose coroutineContext is the context given at construction.
 */
class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    override fun close() = coroutineContext.cancel(null)
}
