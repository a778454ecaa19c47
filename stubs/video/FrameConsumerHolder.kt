// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 26 hands a frame to: the holder of a frame consumer.
package video

import androidx.core.util.Consumer

interface FrameConsumerHolder {
    val consumer: Consumer<VideoFrame?>
}
