// Stand-in for the image loader's pool factory (its internal type, named in MediaViewController),
// which makes a new object when the pool is empty: only the member it calls.
package pooling

interface ResultCallback {
    fun create(): Any?
}
