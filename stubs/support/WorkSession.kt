// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 1 reads: a session and its configuration.
package support

interface WorkSession {
    val config: Any?
}
