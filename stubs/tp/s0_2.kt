// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package tp

/** The two fixed start modes: [a] starts at once, [b] at the first subscriber. */
object s0_2 {
    @JvmField val a: k = k(0)
    @JvmField val b: k = k(1)
}
