// Stand-in for a future callback interface in its obfuscated form (no registry serves it), which
// app.dispatch.CallbackHandler implements: the two methods it overrides.
package gc

interface b_2 {
    fun onSuccess(result: Any?)

    fun onFailure(t: Throwable)
}
