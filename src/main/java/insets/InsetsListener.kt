/*
 * The interface has no members of its own; its companion invoke lets InsetsListener(kind) build a
 * listener.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets role of the merged callbacks (app.helpers2.SwitchingCallback carries it). The
 * screens drawn edge to edge get their listener from InsetsListener(kind): kind 11
 * (applyWindowInsets) and kind 12 (setupEdgeToEdge) both pad the view by the system bars, so no
 * content lies under them.
 */
interface InsetsListener {
    companion object {
        operator fun invoke(kind: Int): OnApplyWindowInsetsListener =
            OnApplyWindowInsetsListener { view: View, insets: WindowInsetsCompat ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // setPadding replaces any earlier padding on all four sides with the bar sizes.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
    }
}
