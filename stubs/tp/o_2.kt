// Stand-in for a kotlinx.coroutines flow with a completion action in its obfuscated form, which
// androidx.room.r_2 kind 3 builds for DataStore; DataStore's pipeline is not rebuilt here, so
// collecting it fails.
package tp

import kotlin.coroutines.Continuation

class o_2(@JvmField val a: Any?, @JvmField val b: Any?) {
    fun collect(collector: i_2, continuation: Continuation<*>): Any? =
        throw UnsupportedOperationException("DataStore's internal data flow is not rebuilt")
}
