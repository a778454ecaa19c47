// Stand-in for Glide's image header reader in its obfuscated form, which app.dispatch2.SpeedRepository
// implements over an InputStream: an unsigned byte (h), a big-endian 16-bit value (a), skip and read.
package j9

interface m_2 {
    fun h(): Short
    fun a(): Int
    fun skip(total: Long): Long
    fun e(byteCount: Int, buffer: ByteArray?): Int
}
