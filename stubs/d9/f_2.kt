// Stand-in for Glide's array pool in its obfuscated form, as app.dispatch.CallbackHandler calls it:
// c borrows an array of at least the size, g gives it back; Glide's own LruArrayPool does the work.
package d9

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool

class f_2(private val pool: ArrayPool = LruArrayPool()) {
    fun <T> c(type: Class<T>, size: Int): T = pool.get(size, type)

    fun <T> g(array: T) = pool.put(array)
}
