/*
 * Resets state on one of three activities when its dialog is cancelled, choosing the activity by
 * the kind code given at construction. The shared boolean reference is read only at cancel time,
 * so the value the dialog code last stored in it decides which cleanup runs.
 */
package app.callbacks2

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.room.m_2
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import app.ads.core.PendingAction
import app.ads.core.logTagged
import kotlin.jvm.internal.Ref

/**
 * Dialog iptalleri için genel bir listener; kaynak aktiviteyi yorumlar.
 */
class DialogCancelListener(
    private val activity: AppCompatActivity,
    private val flag: Ref.BooleanRef,
    private val kind: Int,
) : DialogInterface.OnCancelListener {
    /**
     * Anasayfa diyaloğu için dinleyici oluşturur.
     */
    constructor(activity: HomeActivity, flag: Ref.BooleanRef, modeSelector: m_2) : this(activity, flag, HOME_DIALOG)

    /**
     * Diyalog iptali durumunda gerekli temizlikleri yapar.
     */
    override fun onCancel(dialog: DialogInterface?) {
        // Kind 1 selects the pin-location branch, and any value other than 0 or 1 falls to the
        // template branch; the cast throws ClassCastException if the activity does not match the
        // kind.
        when (kind) {
            HOME_DIALOG -> {
                // Anasayfa diyaloğunu sıfırlar.
                (activity as HomeActivity).apply {
                    compassReady = false
                    // With flag true, resumedFromSettings becomes false and both pending fields
                    // are cleared; with flag false, resumedFromSettings becomes true and the
                    // pending values are kept.
                    resumedFromSettings = !flag.element
                    if (flag.element) {
                        pendingGpsAction = false
                        pendingAction = PendingAction.NULL
                    }
                }
            }

            PIN_LOCATION_DIALOG -> {
                // Konum sabitleme diyaloğunu kapatır.
                (activity as PinLocationActivity).apply {
                    adDialog = null
                    dialogBinding = null
                    logTagged("DialogDismissed", "AdTesting")
                    if (!flag.element) {
                        refreshAdSection()
                    }
                }
            }

            else -> {
                // Şablon düzenleme diyaloğunu kapatır.
                (activity as EditTemplateActivity).apply {
                    discardDialog = null
                    discardBinding = null
                    logTagged("DialogDismissed", "AdTesting")
                    if (!flag.element) {
                        loadAdIfOnline()
                    }
                }
            }
        }
    }

    private companion object {
        private const val HOME_DIALOG = 0
        private const val PIN_LOCATION_DIALOG = 1
    }
}
