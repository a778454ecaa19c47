/*
 * Wraps path text: toString returns it unchanged, and separator is the platform's.
 */
package app.files

import java.io.File

/** A file system path, as text. */
class FilePath(val text: String) {
    override fun toString() = text

    companion object {
        @JvmField
        val separator: String = File.separator
    }
}
