// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 28 removes a subscriber from: a registry of subscribers and the owner whose observers they are.
package state

interface ObserverRegistry {
    val owner: Owner
    val subscribers: MutableCollection<Any?>

    interface Owner {
        val observers: Any?
    }
}
