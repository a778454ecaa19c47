/*
 * A single-method functional interface, so a lambda can stand for it.
 */
package app.transform

/** Turns an input into its result on the calling thread. */
fun interface AsyncTransformer {
    fun apply(input: Any?): Any?
}
