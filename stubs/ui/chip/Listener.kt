// Stand-in for two callbacks of outside UI code that app.helpers2.SwitchingCallback overrides (a
// pager's accessibility page command and a player UI's track name provider), in their obfuscated
// form: the two methods it overrides.
package ui.chip

import android.view.View

interface Listener {
    fun onPrevPage(view: View?): Boolean

    fun buildTrackLabel(format: androidx.media3.common.b_2?): String?
}
