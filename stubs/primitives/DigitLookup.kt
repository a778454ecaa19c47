// Stand-in for a primitives library's private ASCII digit table, which support.CommonUtils reads
// to parse numbers (not served as a public class).
package primitives

/** The value of each ASCII character as a digit of base up to 36: '0'..'9', 'a'..'z', 'A'..'Z'; -1 for others. */
object DigitLookup {
    @JvmField
    val table: ByteArray = ByteArray(128) { c ->
        when (c.toChar()) {
            in '0'..'9' -> (c - '0'.code).toByte()
            in 'a'..'z' -> (c - 'a'.code + 10).toByte()
            in 'A'..'Z' -> (c - 'A'.code + 10).toByte()
            else -> -1
        }
    }
}
