/*
 * Presents an enum's entries array as a read-only, random-access list. `contains`, `indexOf` and
 * `lastIndexOf` go straight to the element's ordinal and accept it only if that slot holds the
 * same instance, so each check takes constant time.
 */
package enums

import java.io.Serializable
import java.util.RandomAccess
import kotlin.collections.AbstractList

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), RandomAccess, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): E {
        // Checks the range itself so the message reports the index and size.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element
    override fun indexOf(element: E): Int = if (entries.getOrNull(element.ordinal) === element) element.ordinal else -1
    override fun lastIndexOf(element: E): Int = if (entries.getOrNull(element.ordinal) === element) element.ordinal else -1
}
