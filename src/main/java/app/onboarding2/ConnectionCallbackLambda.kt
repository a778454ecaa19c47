@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import androidx.room.coroutines.RawConnectionAccessor

/**
 * Runs [block] on the raw connection of the given accessor (variants 0 and 1),
 * or directly on the given argument (variant 2, which returns Unit).
 */
class ConnectionCallbackLambda(private val variant: Int, private val block: (Any?) -> Any?) : suspend (Any?) -> Any? {

    override suspend fun invoke(connection: Any?): Any? = when (variant) {
        // Variants 0 and 1 require a RawConnectionAccessor; any other type throws
        // ClassCastException.
        0, 1 -> block((connection as RawConnectionAccessor).rawConnection)
        else -> {
            block(connection)
            // Variant 2 drops the block's result.
            Unit
        }
    }
}
