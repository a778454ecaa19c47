/*
 * A single-method interface, so a lambda can supply new pooled objects.
 */
package pooling

/** Makes a new object when the pool has none. */
fun interface ResultCallback {
    fun create(): Any?
}
