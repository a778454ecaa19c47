package app.onboarding2

import o6.e0_2

/**
 * Runs [block] on the raw connection of the given accessor (variants 0 and 1),
 * or directly on the given argument (variant 2, which returns Unit).
 */
class ConnectionCallbackLambda(private val variant: Int, private val block: (Any?) -> Any?) : suspend (Any?) -> Any? {

    override suspend fun invoke(connection: Any?): Any? = when (variant) {
        // Variants 0 and 1 require an e0_2; any other type throws ClassCastException.
        0, 1 -> block((connection as e0_2).d())
        else -> {
            block(connection)
            // Variant 2 drops the block's result.
            Unit
        }
    }
}
