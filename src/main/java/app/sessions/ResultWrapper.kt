/*
 * Only stores a Generator, and being a fun interface, it lets callers pass that generator as a
 * lambda.
 */
package app.sessions

/** Holds the generator that makes a fresh session when stored session data cannot be read. */
class ResultWrapper(@JvmField val generator: Generator) {
    /** Makes a session that follows current, or a first one when current is null. */
    fun interface Generator {
        fun generate(current: Any?): Any?
    }
}
