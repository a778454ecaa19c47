// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package tp

/** The command producer of a start mode over a subscription count flow. */
class v0_2(@JvmField val count: Any?, continuation: Any?)
