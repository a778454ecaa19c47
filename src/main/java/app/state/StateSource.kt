/*
 * Declares a source whose current state may be a constant of any enum.
 */
package app.state

/** Anything that reports the state it is in now, as a constant of its state enum. */
interface StateSource {
    fun currentState(): Enum<*>
}
