/*
 * A Runnable whose kind picks one of two bodies; any other kind throws IllegalStateException when
 * run.
 */
package app.task

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

/**
 * Runnables posted for a screen; [kind] picks the body. Kind 25 (applyWindowInsets): once the
 * view is laid out in [activity]'s window, asks for the insets again, so its listener pads it.
 */
class DispatchTask(private val kind: Int, private val activity: Any?, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The next queued task of l1_2 (kind 2) starts even when the command throws.
            26 -> try {
                (target as Runnable).run()
            } finally {
                (activity as androidx.room.l1_2).a()
            }
            // A finishing activity skips the request, and target must be a View or the cast
            // throws.
            25 -> if (!(activity as AppCompatActivity).isFinishing) ViewCompat.requestApplyInsets(target as View)
            else -> throw IllegalStateException("DispatchTask: no body for kind $kind")
        }
    }
}
