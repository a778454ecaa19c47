// Stand-in for kotlinx.coroutines' channel-flow producing lambda in its obfuscated form, which
// androidx.room.r_2 kind 20 starts; it collects the flow a into the producer it is started with.
package o6

import kotlin.coroutines.Continuation

class h_2(@JvmField val a: Any?, completion: Continuation<*>?, @JvmField val b: Int) : suspend (Any?) -> Any? {
    /**
     * Fails every call instead of collecting a.
     */
    override suspend fun invoke(producer: Any?): Any? =
        throw UnsupportedOperationException("kotlinx.coroutines' internal channel flow is not rebuilt")
}
