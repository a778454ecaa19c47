/*
 * Immutable stream description. toBuilder copies the resolution into a mutable builder, so an
 * altered copy can be built.
 */
package app.media2

import android.util.Size

/** The stream a processing edge carries: its resolution. */
class StreamConfig(val resolution: Size) {
    fun toBuilder(): Builder = Builder(resolution)

    class Builder(var resolution: Size) {
        fun build(): StreamConfig = StreamConfig(resolution)
    }
}
