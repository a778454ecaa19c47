/*
 * Interface that maps an int index to a stored entry, or to null.
 */
package app.lookup

/** Finds the entry stored under an index; null when there is none. */
interface IndexedLookup {
    fun find(index: Int): Any?
}
