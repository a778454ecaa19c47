/*
 * Holds the ten decimal digit characters in one shared array.
 */
package app.keys

/** The characters of a date key. */
object DateKeyProvider {
    @JvmField
    val chars = "0123456789".toCharArray()
}
