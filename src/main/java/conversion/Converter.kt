/*
 * A single-method contract; both the input and the result may be null.
 */
package conversion

/** Converts one value to another. */
interface Converter {
    fun a(value: Any?): Any?
}
