// Stand-in for kotlinx.coroutines' job internals in their obfuscated form: J completes the job with
// a value, or with the failure that a t_2 holds.
package qp

interface t1_2 {
    fun J(state: Any?): Any?
}
