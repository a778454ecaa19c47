/*
 * handleCancel forwards the dialog to the callback synchronously, on the calling thread.
 */
package app.dialog

import android.content.DialogInterface

object DialogHelper {
    /** Hands a cancelled dialog to the callback that waits on it. */
    @JvmStatic
    fun handleCancel(callback: DialogCallback, dialog: DialogInterface) {
        callback.onDialogCancelled(dialog)
    }
}
