// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package tp

/** [flow] without repeated values in a row. */
class g_2(@JvmField val flow: h_2) : h_2
