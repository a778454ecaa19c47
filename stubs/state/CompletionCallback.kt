// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kinds 21 and 23 complete: a callback handed the released resource or session.
package state

interface CompletionCallback<T> {
    fun complete(value: T)
}
