// Stand-in for an internal provider interface of a library (obfuscated, no registry serves it):
// the one method app.dispatch.CallbackHandler overrides.
package n0

interface c_2<T> {
    fun get(): T
}
