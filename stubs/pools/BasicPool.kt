// Stand-in for the image loader's simple object pool (its internal pool type, named in
// MediaViewController): only the members it calls.
package pools

interface BasicPool {
    fun acquire(): Any?
    fun release2(instance: Any?): Boolean
}
