// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: the content info builder.
package t2

import android.net.Uri
import android.os.Bundle

interface c_2 {
    fun build(): f_2
    fun e(i: Int)
    fun c(uri: Uri?)
    fun setExtras(bundle: Bundle?)
}
