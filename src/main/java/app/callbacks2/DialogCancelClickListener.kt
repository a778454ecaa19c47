package app.callbacks2

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Kind 0: the cancel button of the home screen's location dialog. It marks the dialog as answered
 * (the remembered action is dropped when it closes) and closes it.
 */
class DialogCancelClickListener(
    private val kind: Int,
    private val actionTaken: Ref.BooleanRef,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        actionTaken.element = true
        dialog.dismiss()
    }
}
