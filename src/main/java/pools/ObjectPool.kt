/*
 * acquire may give null; release2 reports whether the object was taken back.
 */
package pools

/** Hands out pooled objects and takes them back. */
interface ObjectPool {
    fun acquire(): Any?
    fun release2(instance: Any?): Boolean
}
