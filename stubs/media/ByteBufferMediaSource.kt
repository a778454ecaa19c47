// Stand-in for an image loader's media source over a byte buffer (see app.net.ConfigSource): the
// bytes of [buffer] as a MediaDataSource.
package media

import android.media.MediaDataSource
import java.nio.ByteBuffer

class ByteBufferMediaSource(private val buffer: ByteBuffer) : MediaDataSource() {

    override fun readAt(position: Long, bytes: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val count = minOf(size.toLong(), buffer.limit() - position).toInt()
        // A duplicate reads at its own position, so the buffer itself is left as it was.
        val view = buffer.duplicate()
        view.position(position.toInt())
        view.get(bytes, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
