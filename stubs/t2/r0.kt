// Stand-in for androidx.core's view helpers in their obfuscated form, which
// app.dispatch2.SpeedRepository calls: hands the insets to the view and gives back what it left.
package t2

import android.view.View

object r0 {
    @JvmStatic
    fun i(view: View, insets: z1_2): z1_2 = z1_2.of(view.onApplyWindowInsets(insets.toWindowInsets()))
}
