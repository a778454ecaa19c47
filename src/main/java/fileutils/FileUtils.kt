/*
 * Reads the whole file into memory at once; I/O errors propagate as IOException.
 */
package fileutils

import java.io.File

object FileUtils {
    /** The whole file as UTF-8 text. */
    @JvmStatic
    fun readText(file: File): String = file.readText()
}
