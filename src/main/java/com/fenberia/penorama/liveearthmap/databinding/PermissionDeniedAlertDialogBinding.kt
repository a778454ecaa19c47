/*
 * Holds the dialog's allow and cancel buttons under its root, looked up once by inflate for the
 * caller to wire up.
 */
package com.fenberia.penorama.liveearthmap.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of permission_denied_alert_dialog: the dialog that asks again for location. */
class PermissionDeniedAlertDialogBinding(
    val root: ConstraintLayout,
    val btnAllow: TextView,
    val btnCancel: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PermissionDeniedAlertDialogBinding {
            val root = inflater.inflate(R.layout.permission_denied_alert_dialog, null, false) as ConstraintLayout
            // Both lookups use !!, so a missing btnAllow or btnCancel id fails with
            // NullPointerException while inflating.
            return PermissionDeniedAlertDialogBinding(root, root.findViewById<TextView>(R.id.btnAllow)!!, root.findViewById<TextView>(R.id.btnCancel)!!)
        }
    }
}
