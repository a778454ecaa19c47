// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: the profile installer's diagnostics callback.
package m6

interface b_2 {
    fun g()
    fun h(resultCode: Int, data: Any?)
}
