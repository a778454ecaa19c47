// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package ci

/** A merged suspend lambda: [action] run for each value, [kind] picks the body. */
class t0_2(@JvmField val action: Any?, continuation: Any?, @JvmField val kind: Int)
