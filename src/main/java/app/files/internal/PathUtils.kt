/*
 * Turns buffer text into a FilePath.
 */
package app.files.internal

import app.files.FilePath
import app.files.TextBuffer

/** Builds paths from text. */
object PathUtils {
    @JvmField
    val slash = "/"

    /** The path the buffer's text gives; with normalize, empty, "." and ".." segments are resolved. */
    @JvmStatic
    fun toPath(buffer: TextBuffer, normalize: Boolean): FilePath {
        // readUtf8 consumes the whole buffer, leaving it empty.
        val text = buffer.readUtf8()
        // For example, with normalize, a/./b/../c becomes a/c.
        return FilePath(if (normalize) java.io.File(text).normalize().path else text)
    }
}
