// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2's last kind hands a surface to: the dispatcher and its surface sink.
package video

interface CameraDispatcher {
    val surfaceSink: Any?
}
