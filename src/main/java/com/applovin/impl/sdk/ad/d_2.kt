/*
 * Receives CameraX recording events and, for kind 3 only, turns a finalization with an error into
 * a reset of the GPS camera screen and an error toast. Every other event and kind passes without
 * effect.
 */
package com.applovin.impl.sdk.ad

import android.widget.Toast
import androidx.core.util.Consumer
import androidx.camera.video.VideoRecordEvent
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity

/**
 * Merged listener: kind picks the body and the type that target is cast to.
 * Kind 3: the GPS camera's recording events (target a GpsCameraActivity).
 * Kind 6: none; MediaViewController.transform hands it to a camera edge as its release task, and
 * nothing calls transform.
 */
class d_2(val target: Any?, val kind: Int) : Consumer<VideoRecordEvent> {

    override fun accept(event: VideoRecordEvent) {
        when (kind) {
            3 -> {
                val activity = target as GpsCameraActivity
                // A recording that ends in an error stops the timer and says why; a clean end
                // has already been reported by the stop press.
                if (event is VideoRecordEvent.Finalize && event.hasError()) {
                    // preview is cleared and the timer reset before the toast. The message shows
                    // the cause's text, or the error code when that text is null.
                    activity.preview = null
                    activity.resetVideoTimer()
                    Toast.makeText(
                        activity, "Recording failed: ${event.cause?.message ?: event.error}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
