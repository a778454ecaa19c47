/*
 * A fixed array used as a stack: acquire returns the most recently released object, or null when
 * the pool is empty.
 */
package pools

/** A pool of at most [maxSize] objects; an object released twice fails. */
class BasicPool(maxSize: Int) : ObjectPool {
    private val items = arrayOfNulls<Any>(maxSize)
    private var size = 0

    @Synchronized
    override fun acquire(): Any? {
        if (size == 0) return null
        size--
        val item = items[size]
        // Clears the vacated slot so the pool no longer references the object it handed out.
        items[size] = null
        return item
    }

    @Synchronized
    override fun release2(instance: Any?): Boolean {
        for (i in 0 until size) check(items[i] !== instance) { "Already in the pool!" }
        if (size == items.size) return false
        items[size++] = instance
        return true
    }
}
