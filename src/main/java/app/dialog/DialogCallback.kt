/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package app.dialog

import android.content.DialogInterface

/** Hears a dialog being cancelled. */
fun interface DialogCallback {
    fun onDialogCancelled(dialog: DialogInterface)
}
