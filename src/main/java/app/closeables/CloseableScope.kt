package app.closeables

import kotlin.coroutines.CoroutineContext
import qp.d0_2
import qp.h0_2

/**
 * Serves as a d0_2 whose N() returns the context given at construction.
 */
class CloseableScope(@JvmField val coroutineContext: CoroutineContext) : AutoCloseable, d0_2 {
    override fun N(): CoroutineContext = coroutineContext

    override fun close() = h0_2.c(coroutineContext, null)
}
