/*
 * Handles taps on the flash, torch, timer and photo/video mode options of the camera screen, with
 * one listener instance per option code. Codes 0–2 write the activity's capture mode and flash
 * mode, 3 flips the torch, 4–7 set the countdown length, 8 switches to photo mode and any other
 * code to video mode. Each selection passes the tapped view first to selectFlashOption, followed
 * by its siblings and the bar's button, then hides the options bar; the torch is the one case that
 * leaves the bar open.
 */
package app.callbacks3

import android.view.View
import app.ads.core.setGone
import app.ads.core.setInvisible
import app.ads.core.setVisible
import binding.GpsCameraBinding as CameraLayoutBinding
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity

class FlashTimerOptionListener(
    private val activity: GpsCameraActivity,
    private val binding: CameraLayoutBinding,
    private val option: Int
) : View.OnClickListener{


    override fun onClick(view: View) {
        when (option) {
            0 -> {
                // Option 0 stores 1 in both defaultCaptureMode and the flash mode, and options 1
                // and 2 store 2 and 0 the same way, so the two values stay equal.
                activity.defaultCaptureMode = 1
                activity.setFlashMode(1)
                binding.apply {
                    activity.selectFlashOption(flashOn, flashOff, flashAuto, torch, flashBtn)
                    flashOptionsBar.setGone()
                }
            }
            1 -> {
                activity.defaultCaptureMode = 2
                activity.setFlashMode(2)
                binding.apply {
                    activity.selectFlashOption(flashOff, flashOn, flashAuto,torch, flashBtn)
                    flashOptionsBar.setGone()
                }

            }
            2 -> {
                activity.defaultCaptureMode = 0
                activity.setFlashMode(0)
                binding.apply {
                    activity.selectFlashOption(flashAuto, flashOff, flashOn,torch, flashBtn)
                    flashOptionsBar.setGone()
                }

            }

            3 -> {
                val cameraControl = activity.camera?.cameraControl
                // The flag is inverted first and the new value is passed to enableTorch, so
                // repeated taps alternate on and off. With no bound camera the flag still flips
                // but no call is made.
                activity.isPermissionRequested = !activity.isPermissionRequested
                cameraControl?.enableTorch(activity.isPermissionRequested)
                binding.apply {
                    activity.selectFlashOption(torch, flashOff, flashAuto, flashOn, flashBtn)
                }

            }

            // Timer options
            4 -> {
                // These are the seconds to wait before a photo is taken. The capture button
                // multiplies the value by 1000 for the countdown.
                activity.timerDelay = 1
                binding.apply {
                    activity.selectFlashOption(timerOne, timerThree, timerFive, timerTen, timerBtn)
                    timerOptionsBar.setGone()
                }

            }
            5 -> {
                activity.timerDelay = 3
                binding.apply {
                    activity.selectFlashOption(timerThree, timerOne, timerFive, timerTen, timerBtn)
                    timerOptionsBar.setGone()
                }

            }
            6 -> {
                activity.timerDelay = 5
                binding.apply {
                    activity.selectFlashOption(timerFive, timerThree, timerOne, timerTen, timerBtn)
                    timerOptionsBar.setGone()
                }

            }
            7 -> {
                activity.timerDelay = 10
                binding.apply {
                    activity.selectFlashOption(timerTen, timerThree, timerFive, timerOne, timerBtn)
                    timerOptionsBar.setGone()
                }

            }

            8 -> {
                // Switching to photo mode is ignored while activity.preview holds a recording, so
                // this toggle does not run while recording is active.
                if (activity.preview == null) {
                    activity.isBusy = false
                    binding.apply {
                        photoToggle.setBackgroundResource(R.drawable.toggle_selected)
                        videoToggle.setBackgroundResource(R.drawable.toggle_unselected)

                        // Update UI for photo mode
                        captureButton.setImageResource(R.drawable.camera_capture)
                        imageViews.setVisible()
                        videoViews.setInvisible()
                    }
                    activity.startCamera()
                }
            }
            else -> {
                // When isBusy is true, the screen is in video mode. The capture button checks this
                // flag to choose between recording and taking a photo.
                activity.isBusy = true
                // Update UI to indicate the selected mode
                binding.apply {
                    videoToggle.setBackgroundResource(R.drawable.toggle_selected)
                    photoToggle.setBackgroundResource(R.drawable.toggle_unselected)

                    // Update UI for video mode
                    captureButton.setImageResource(R.drawable.video_capture)
                    imageViews.setInvisible()
                    videoViews.setVisible()
                }

                // Start video capture mode
                activity.startCamera()
            }
        }

    }
}
