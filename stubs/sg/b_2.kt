// Stand-in for a library's settings cache over a preferences DataStore (obfuscated): d.a updates the
// store with a transform, with the continuation passed by hand. Nothing in this project builds one.
package sg

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class b_2(dataStore: DataStore<Preferences>) {
    @JvmField
    val d = Store(dataStore)

    class Store(private val dataStore: DataStore<Preferences>) {
        @Suppress("UNCHECKED_CAST")
        fun a(transform: Any, continuation: Continuation<*>): Any? =
            (suspend { dataStore.updateData(transform as suspend (Preferences) -> Preferences) })
                .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
