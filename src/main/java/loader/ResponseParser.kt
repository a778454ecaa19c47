package loader

import java.io.InputStream

/** Reads a loaded response into its value. */
interface ResponseParser {
    fun parse(input: InputStream): Any?
}
