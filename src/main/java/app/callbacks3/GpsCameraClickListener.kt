/*
 * Routes taps on the camera screen's main buttons by action code: 0 closes the screen, 1 captures,
 * 2 takes a snapshot during recording or otherwise flips the flash default and restarts the
 * camera, and any other code opens saved images. Capture depends on activity.isBusy. In video mode
 * the same button starts or stops a recording kept in activity.preview. In photo mode it takes a
 * picture at once or after a countdown of activity.timerDelay seconds.
 */
package app.callbacks3

import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ads.core.runDebounced
import app.ads.core.setInvisible
import app.ads.core.setVisible
import app.ads.listener.TaggedHolder
import app.callbacks.Utils
import androidx.camera.video.FileOutputOptions
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import java.io.File
import kotlin.jvm.internal.Ref

class GpsCameraClickListener(
    private val activity: GpsCameraActivity,
    private val action: Int
) : View.OnClickListener{


    override fun onClick(view: View) {

        when (action) {
            0 -> {
                // Closing and opening the gallery both go through runDebounced with a
                // CameraActionFunction, which performs the actual action.
                runDebounced(CameraActionFunction(activity, 0))
            }

            1 -> {
                activity.logSimpleEvent("capture_button_clicked")
                if (activity.isBusy) {
                    // video capture
                    activity.showRecordingState()
                    activity.videoCapture?.let { vc ->
                        val recording = activity.preview
                        // A non-null preview means a recording is running, so this tap stops it,
                        // clears the reference and restores the record icon. The next tap then
                        // starts a new recording.
                        if (recording != null) {
                            recording.close()
                            activity.preview = null
                            activity.resetVideoTimer()
                            Toast.makeText(activity, activity.getString(R.string.msg_recording_stopped), Toast.LENGTH_SHORT).show()
                            activity.binding?.captureButton?.setImageResource(R.drawable.video_capture)
                        } else {
                            // The clip is written to the cache directory under a name built from
                            // the current time in milliseconds.
                            val videoFileName = Utils.concatWithLong(System.currentTimeMillis(),"temp_video",".mp4")
                            val videoFile = File(activity.cacheDir, videoFileName)
                            val outputOptions = FileOutputOptions.Builder(videoFile).build()
                            FileOutputOptions.Builder(videoFile).build()
                            videoFile.absolutePath
                            val pendingRecording = vc.output.prepareRecording(activity, outputOptions)
                            // Record audio only when the permission has been granted
                            if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                                pendingRecording.withAudioEnabled()
                            }
                            // The started recording is kept in activity.preview, which the stop
                            // branch, the snapshot branch and the mode toggles all test.
                            activity.preview = pendingRecording
                                .start(ContextCompat.getMainExecutor(activity), com.applovin.impl.sdk.ad.d_2(activity, 3))
                        }
                    }
                } else {
                    Log.e("Camera", "capture btn clicked")
                    activity.binding?.let { b ->
                        b.imageViews.setVisible()
                        b.videoViews.setInvisible()
                        b.previewIcon.setImageResource(R.drawable.camera_view)
                        activity.refreshThumbnail()
                    }
                    // Without a bound ImageCapture nothing is taken, and the user only sees a
                    // not-ready toast.
                    if (activity.imageCapture != null) {
                        val delay = activity.timerDelay
                        if (delay == 0) {
                            activity.takePhoto()
                        } else {
                            val onFinish = CameraActionFunction(activity, 1)
                            activity.binding?.countdownText?.visibility = View.VISIBLE

                            // The seconds are passed to the timer in a mutable IntRef. For
                            // example, a delay of 3 gives a 3000 ms timer whose finish action
                            // calls takePhoto through CameraActionFunction action 1.
                            val seconds = delay
                            val ref = Ref.IntRef()
                            ref.element = seconds
                            CaptureCountdownTimer(activity, ref, onFinish, seconds * 1000L).start()
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.error_camera_not_ready), Toast.LENGTH_SHORT).show()
                    }
                }
            }


            2 -> {
                activity.logSimpleEvent("rotate_camera_btn_clicked")
                // A snapshot is taken only when both a recording and an ImageCapture exist. The
                // JPEG goes into filesDir/MyImages, and the result is handled by the TaggedHolder
                // callback.
                if (activity.preview != null && activity.imageCapture != null) {
                    // Take a snapshot while a recording is running
                    val directory = File(activity.filesDir, "MyImages")
                    if (!directory.exists()) {
                        directory.mkdirs() // Create directory if it doesn't exist
                    }
                    val photoDir = File(
                        directory,
                        Utils.concatWithLong(System.currentTimeMillis(),"SNAP_",".jpg")
                    )
                    val outputOptions = androidx.camera.core.ImageCapture.OutputFileOptions.Builder(photoDir).build()
                    activity.imageCapture?.takePicture(
                        outputOptions,
                        ContextCompat.getMainExecutor(activity),
                        TaggedHolder(
                            18,
                            photoDir,
                            activity
                        )
                    )
                } else {
                    // Any value other than 1 becomes 1, and 1 becomes 0 (for example 0 → 1 → 0).
                    // startCamera is then called again with the new value.
                    activity.defaultFlashMode = if (activity.defaultFlashMode == 1) 0 else 1
                    activity.startCamera()
                }
            }

            else -> {
                activity.logSimpleEvent("saved_image_clicked")
                runDebounced(CameraActionFunction(activity, 2))
            }
        }

    }
}
