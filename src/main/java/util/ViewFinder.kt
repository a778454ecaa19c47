/*
 * Wraps ViewBindings' child lookup with the id as first argument, and forwards analytics event
 * names to BaseActivity's logger. An activity of any other type logs nothing, because the safe
 * cast yields null.
 */
package util

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBindings
import com.fenberia.penorama.liveearthmap.ui.BaseActivity

/**
 * Looks up a child view of a binding's root by id, the id first; null when the root has none.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)

    /** Logs an analytics event under the given name, through the activity's logger. */
    @JvmStatic
    fun logEvent(activity: Activity, eventName: String) {
        (activity as? BaseActivity)?.logCustomEvent(eventName)
    }
}
