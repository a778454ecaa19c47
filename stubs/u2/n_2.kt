// Stand-in for androidx.core's accessibility view command in its obfuscated form, which
// app.dispatch.CallbackHandler implements: the one method it overrides.
package u2

import android.view.View

interface n_2 {
    fun h(tab: View?): Boolean
}
