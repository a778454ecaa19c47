/*
 * inflate builds the view tree, and the constructor then looks up every view once, in declaration
 * order, so callers get non-null typed fields.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * Views of the GPS camera screen (layout activity_gps_camera): the preview, the stamp drawn over
 * it, the capture controls and the flash and timer option bars.
 */
class GpsCameraBinding(val root: ConstraintLayout) {
    /**
     * requireNotNull throws IllegalArgumentException during construction if the layout lacks an
     * id; T comes from the property's declared type, and a view of another class throws
     * ClassCastException at the assignment.
     */
    private fun <T : View> find(id: Int): T = requireNotNull(root.findViewById<T>(id))

    /**
     * The CameraX view that shows the live camera feed.
     */
    val previewView: PreviewView = find(R.id.previewView)
    val overlayArea: FrameLayout = find(R.id.overlayArea)
    val captureArea: ConstraintLayout = find(R.id.captureArea)
    val addressView: TextView = find(R.id.addressView)
    val primaryView: TextView = find(R.id.primaryView)
    val secondaryView: TextView = find(R.id.secondaryView)
    val gridOverlay: View = find(R.id.gridOverlay)
    val countdownText: TextView = find(R.id.countdownText)
    val timerText: TextView = find(R.id.timerText)
    val backBtn: ImageView = find(R.id.backBtn)
    val flashBtn: ImageView = find(R.id.flashBtn)
    val timerBtn: TextView = find(R.id.timerBtn)
    val gridBtn: ImageView = find(R.id.gridBtn)
    /**
     * The option bars are typed as plain View, so callers can change them only through View
     * members such as visibility.
     */
    val flashOptionsBar: View = find(R.id.flashOptionsBar)
    val flashOn: ImageView = find(R.id.flashOn)
    val flashOff: ImageView = find(R.id.flashOff)
    val flashAuto: ImageView = find(R.id.flashAuto)
    val torch: ImageView = find(R.id.torch)
    val timerOptionsBar: View = find(R.id.timerOptionsBar)
    val timerOne: TextView = find(R.id.timerOne)
    val timerThree: TextView = find(R.id.timerThree)
    val timerFive: TextView = find(R.id.timerFive)
    val timerTen: TextView = find(R.id.timerTen)
    val photoToggle: TextView = find(R.id.photoToggle)
    val videoToggle: TextView = find(R.id.videoToggle)
    val imageViews: View = find(R.id.imageViews)
    val videoViews: View = find(R.id.videoViews)
    val previewIcon: ImageView = find(R.id.previewIcon)
    val thumbnail: ImageView = find(R.id.thumbnail)
    val captureButton: ImageView = find(R.id.captureButton)
    val switchCameraBtn: ImageView = find(R.id.switchCameraBtn)

    companion object {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
        // here; the layout's root must be a ConstraintLayout or the cast throws.
        fun inflate(inflater: LayoutInflater): GpsCameraBinding =
            GpsCameraBinding(inflater.inflate(R.layout.activity_gps_camera, null, false) as ConstraintLayout)
    }
}
