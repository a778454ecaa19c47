package app.callbacks2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Kind 1: the allow button of the home screen's location dialog. Location was denied for good, so
 * the app's system settings are opened, where the permission can be granted; the dialog closes.
 */
class AllowButtonClickListener(
    private val actionTaken: Ref.BooleanRef,
    private val activity: Activity,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        actionTaken.element = false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
        dialog.dismiss()
    }
}
