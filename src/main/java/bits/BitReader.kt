/*
 * setPosition and skipBits move one bit cursor, which readBits advances one bit per step.
 */
package bits

/** Reads values of any bit width, most significant bit first, from the first [limit] bytes of [data]. */
class BitReader(@JvmField var data: ByteArray, private val limit: Int) {
    private var bitPosition = 0

    fun setPosition(position: Int) {
        // Takes a byte offset: setPosition(3) puts the cursor at bit 24.
        bitPosition = position * 8
    }

    fun skipBits(count: Int) {
        bitPosition += count
    }

    fun readBits(count: Int): Int {
        var value = 0
        repeat(count) {
            // With data[0] = 0xB0 and the cursor at 0, readBits(3) reads 1, 0, 1 and returns 5.
            val bit = (data[bitPosition / 8].toInt() shr (7 - bitPosition % 8)) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }
}
