// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: the provider it overrides.
package ve

interface c_2 {
    fun zza(): Any?
}
