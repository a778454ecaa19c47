// Stand-in for the transition library's package-private layout suppression helper, which
// support.CommonUtils.setTransitionGroup calls.
package transition

import android.view.ViewGroup

object ViewGroupTransitions {
    /** Suppresses (or resumes) layout passes of [viewGroup] while a transition runs. */
    @JvmStatic
    fun setEnabled(viewGroup: ViewGroup, enabled: Boolean) {
        // Calls the API 29 method directly, whereas the transition library falls back to a hidden
        // method on older versions.
        viewGroup.suppressLayout(enabled)
    }
}
