// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package tp

/** A sharing start mode; [a] tells the mode apart. */
open class k(@JvmField val a: Int) : h_2
