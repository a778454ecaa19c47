package app.bytes

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.nio.ByteBuffer

/** Byte buffer helpers. */
object ByteBufferUtils {
    /** Writes the buffer's remaining bytes to the file. */
    @JvmStatic
    fun toFile(buffer: ByteBuffer, file: File) = ByteBufferUtil.toFile(buffer, file)
}
