/*
 * A nested Item answers isActive, and get returns one for an index.
 */
package items

/** Per-index item states that androidx.room.n0_2 kind 2 asks: hidden, or the item at an index. */
interface ItemStates {
    fun isHidden(index: Int): Boolean

    fun get(index: Int): Item

    interface Item {
        fun isActive(): Boolean
    }
}
