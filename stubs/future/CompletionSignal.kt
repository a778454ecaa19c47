// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 22 completes: the completer of a future.
package future

interface CompletionSignal<T> {
    fun complete(value: T?)
}
