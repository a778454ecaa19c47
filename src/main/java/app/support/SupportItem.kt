/*
 * toString gives the value's text, or "null" for a null value.
 */
package app.support

/** A value bound into a provider. */
class SupportItem(val value: Any?) {
    override fun toString(): String = value.toString()
}
