// Stand-in for DataStore's internal multicast file observer (obfuscated): one FileObserver per
// directory path, kept in c under the lock b, handing each event's file name to its listeners a.
package b3

import android.os.FileObserver
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("DEPRECATION")
class d1_2(path: String) : FileObserver(path, MOVED_TO) {
    @JvmField
    val a = CopyOnWriteArrayList<(String?) -> Unit>()

    override fun onEvent(event: Int, path: String?) {
        for (listener in a) listener(path)
    }

    companion object {
        @JvmField
        val b = Any()

        @JvmField
        val c = mutableMapOf<String, d1_2>()
    }
}
