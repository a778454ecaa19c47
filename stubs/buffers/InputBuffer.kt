// Stand-in for a media player's input buffer (see results.ResultCallback): its flags.
package buffers

open class InputBuffer {
    /** The buffer's flags; 4 marks the end of the stream. */
    @JvmField
    var flags: Int = 0
}
