/*
 * Declares a filter of responses by their code.
 */
package app.speed

/** Says whether it takes a response of the given code. */
interface ResponseHandler {
    fun accepts(i: Int): Boolean
}
