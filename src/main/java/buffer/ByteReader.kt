/*
 * One cursor, starting at 0, moves forward with every read and skip.
 */
package buffer

/** Reads bytes in order from [data], up to [limit]. */
class ByteReader(@JvmField val data: ByteArray, private val limit: Int = data.size) {
    private var position = 0

    /**
     * Goes negative once a skip passes limit: with limit 4, skipBytes(6) leaves -2.
     */
    fun bytesLeft(): Int = limit - position

    /**
     * The mask turns a signed byte such as -1 into 255.
     */
    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    fun skipBytes(count: Int) {
        position += count
    }

    fun readBytes(target: ByteArray, offset: Int, length: Int) {
        // When the ranges overrun, arraycopy throws before position moves.
        System.arraycopy(data, position, target, offset, length)
        position += length
    }
}

/** Adjusts stream timestamps; a section reader only receives it. */
class TimestampAdjuster
