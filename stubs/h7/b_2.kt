// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: the future callback it overrides.
package h7

interface b_2 {
    fun onSuccess(obj: Any?)
    fun onFailure(exc: Throwable)
}
