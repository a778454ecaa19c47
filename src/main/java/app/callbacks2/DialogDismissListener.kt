/*
 * Reacts to a dialog being dismissed on one of three screens, chosen by kind: 0 is the home
 * screen, 1 is pin location, and any other value is template editing. The shared Ref.BooleanRef is
 * read only at dismissal time. Whatever value it holds then decides which follow-up work runs.
 */
package app.callbacks2

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.room.m_2
import app.ads.core.PendingAction
import app.ads.core.logTagged
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import kotlin.jvm.internal.Ref

class DialogDismissListener(
    val activity: AppCompatActivity,
    val flag: Ref.BooleanRef,
    val kind: Int
) : DialogInterface.OnDismissListener {

    /**
     * This constructor always builds the home-screen variant, fixing kind at 0.
     */
    constructor(activity: HomeActivity, flag: Ref.BooleanRef, rateDialog: m_2) : this(
        activity = activity,
        flag = flag,
        kind = 0
    )

    // kind selects which activity's dialog this listener belongs to
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                // Each cast relies on kind matching the activity passed in. A mismatch throws
                // ClassCastException when the dialog is dismissed.
                val activity = this.activity as HomeActivity
                val gpsGranted = flag.element
                activity.compassReady = false
                // resumedFromSettings becomes the inverse of the flag, so it is true only when the
                // flag is false. The pending GPS action is cleared only when the flag is true.
                activity.resumedFromSettings = !gpsGranted
                if (gpsGranted) {
                    activity.pendingGpsAction = false
                    activity.pendingAction = PendingAction.NULL
                }
            }

            1 -> {
                val activity = this.activity as PinLocationActivity
                // Both references are nulled before the flag is checked. The activity therefore
                // holds no dialog or binding after dismissal, whichever way the flag is set.
                activity.adDialog = null
                activity.dialogBinding = null
                logTagged("DialogDismissed", "AdTesting")
                if (!flag.element) activity.refreshAdSection()
            }

            else -> {
                val activity = this.activity as EditTemplateActivity
                activity.discardDialog = null
                activity.discardBinding = null
                logTagged("DialogDismissed", "AdTesting")
                // This follows the same pattern as kind 1, but the follow-up is loadAdIfOnline,
                // which runs only when the flag is false.
                if (!flag.element) activity.loadAdIfOnline()
            }
        }
    }
}
