// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 27 refreshes: a renderer and the request it serves now.
package video

interface VideoRenderer {
    val currentRequest: Any?

    fun refresh()
}
