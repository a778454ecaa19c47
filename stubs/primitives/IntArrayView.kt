// Stand-in for a primitives library's private list view over a range of an int array, which
// support.CommonUtils reads and makes (not served as a public class).
package primitives

/** A read-only list of the ints of [array] from [start] (inclusive) to [end] (exclusive). */
class IntArrayView(val array: IntArray, val start: Int, val end: Int) : AbstractList<Int>() {
    override val size: Int get() = end - start

    /**
     * Unlike this, the library's view supports set, writing through.
     */
    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        return array[start + index]
    }
}
