/*
 * Runs one of three camera-screen actions when invoked as a no-argument function, chosen by the
 * action code: 0 closes the activity, 1 takes a photo, and any other code opens the saved-images
 * screen.
 */
package app.callbacks3

import android.content.Intent
import android.widget.Toast
import app.support.AppUtils
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity

class CameraActionFunction(private val activity: GpsCameraActivity, private val action: Int) :
    () -> Unit{


    override fun invoke() {

        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> activity.takePhoto()

            else -> {
                // The gallery opens only when files exist; an empty list shows a short toast
                // instead.
                val imageFiles = AppUtils.listImageFiles(activity.filesDir)
                if (imageFiles.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.msg_no_images_found), Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(activity, SavedImagesActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
