// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package tp

/** A flow that never emits the same value twice in a row. */
interface w0_2 : h_2
