package buffers

/** Sizes of the buffers that downloads write through. */
object BufferSizes {
    /** Bytes read before each write to the cache file. */
    @JvmField
    var chunkSize = 8192
}
