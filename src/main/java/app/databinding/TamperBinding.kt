/*
 * Holds the two views the tamper screen uses; the binding is built by a TamperActivityAction call,
 * not by a layout lookup here.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks2.TamperActivityAction
import com.fenberia.penorama.liveearthmap.ui.TamperActivity

/** The views of activity_tamper that the tamper screen uses. */
class TamperBinding(val root: ConstraintLayout, val exitButton: TextView) {
    /**
     * inflate casts the inflater's context to TamperActivity and the action's result to
     * TamperBinding, so any other context or result throws ClassCastException.
     */
    companion object {
        /** Inflates activity_tamper for the tamper screen, through TamperActivityAction. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TamperBinding =
            TamperActivityAction(inflater.context as TamperActivity, 1).invoke() as TamperBinding
    }
}
