// Stand-in for androidx.core's window insets listener in its obfuscated form, which
// app.dispatch.CallbackHandler implements: the one method it overrides.
package t2

import android.view.View

interface r_2 {
    fun onApplyWindowInsets(v: View, insets: z1_2): z1_2
}
