// Stand-in for a kotlinx.coroutines flow internal (obfuscated) that app.callbacks2.NativeAdLoadCoroutine's flow-sharing bodies name; no app code runs those bodies.
package i7

import tp.h_2

/** A flow whose values come from [block]. */
class g_2(@JvmField val block: Any?) : h_2
