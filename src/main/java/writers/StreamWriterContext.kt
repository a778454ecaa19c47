package writers

import encoding.ObjectWriter
import java.io.OutputStream

/** What a writer writes with: the stream, the writers of objects and of values, and the fallback. */
class StreamWriterContext(
    val stream: OutputStream,
    val objectWriters: Map<Any?, Any?>,
    val valueWriters: Map<Any?, Any?>,
    val fallbackWriter: ObjectWriter
)
