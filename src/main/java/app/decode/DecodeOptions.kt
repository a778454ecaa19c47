/*
 * A mutable HashMap keyed by option name; its values may be null.
 */
package app.decode

/** The options of one decode, by name. */
class DecodeOptions {
    val values = HashMap<String, Any?>()
}
