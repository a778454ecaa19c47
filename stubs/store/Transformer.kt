// Stand-in for two callbacks of outside code that app.helpers2.SwitchingCallback overrides (a data
// store's corruption handler and a form body's parameter writer): the methods it overrides.
package store

import androidx.datastore.core.CorruptionException

interface Transformer {
    fun transform(failure: CorruptionException?): Any?

    fun appendParams(sb: StringBuilder?, it: Iterator<Map.Entry<String, Any>>?)
}
