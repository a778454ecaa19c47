/*
 * A single method writes a possibly null value through the shared context.
 */
package encoding

import writers.StreamWriterContext

/** Writes one value into a stream. */
interface ValueWriter {
    fun write(value: Any?, context: StreamWriterContext)
}
