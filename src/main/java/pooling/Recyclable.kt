/*
 * Exposes a release flag so that a pool can check an object's state.
 */
package pooling

/** An object a pool hands out; its flag tells whether it is back in the pool. */
interface Recyclable {
    fun stateVerifier(): ReleaseFlag
}
