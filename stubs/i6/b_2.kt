// Stand-in for an ads SDK's measurement-manager wrapper (obfuscated): a_5 registers an attribution
// source for a click. Nothing in this project builds one.
package i6

import android.net.Uri
import android.view.InputEvent
import kotlin.coroutines.Continuation

class b_2(@JvmField val a_5: Manager) {
    interface Manager {
        fun e(uri: Uri, event: InputEvent?, continuation: Continuation<*>): Any?
    }
}
