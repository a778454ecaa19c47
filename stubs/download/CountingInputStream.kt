// Stand-in for an SDK's download stream (see app.net.ConfigSource.openGetConnection): the body of
// an open connection, counting the bytes read.
package download

import java.io.FilterInputStream
import java.net.HttpURLConnection

class CountingInputStream(@JvmField val connection: HttpURLConnection) :
    FilterInputStream(connection.inputStream) {

    /** The bytes read so far. */
    var count: Long = 0
        private set

    override fun read(): Int = super.read().also { if (it >= 0) count++ }

    override fun read(b: ByteArray, off: Int, len: Int): Int =
        super.read(b, off, len).also { if (it > 0) count += it }

    override fun close() {
        super.close()
        connection.disconnect()
    }
}
