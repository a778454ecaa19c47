/*
 * Callers must check the API level first, because these platform methods are absent before API 29.
 */
package app.ui

import android.media.AudioAttributes
import android.view.Window
import androidx.annotation.RequiresApi

/** Calls that exist from API 29 on. */
@RequiresApi(29)
object r1_2 {
    /** Lets the app draw behind the system bars without a contrast scrim. */
    @JvmStatic
    fun q(window: Window) {
        // Clearing both flags stops the system from adding a scrim behind the status and
        // navigation bars.
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }

    /** Lets other apps capture the audio played with these attributes. */
    @JvmStatic
    fun p(builder: AudioAttributes.Builder) {
        // Only changes the builder; the policy applies to attributes built from it afterwards.
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
    }
}
