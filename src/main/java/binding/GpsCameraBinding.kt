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
    val previewView: PreviewView = root.findViewById(R.id.previewView)
    val overlayArea: FrameLayout = root.findViewById(R.id.overlayArea)
    val captureArea: ConstraintLayout = root.findViewById(R.id.captureArea)
    val addressView: TextView = root.findViewById(R.id.addressView)
    val primaryView: TextView = root.findViewById(R.id.primaryView)
    val secondaryView: TextView = root.findViewById(R.id.secondaryView)
    val gridOverlay: View = root.findViewById(R.id.gridOverlay)
    val countdownText: TextView = root.findViewById(R.id.countdownText)
    val timerText: TextView = root.findViewById(R.id.timerText)
    val backBtn: ImageView = root.findViewById(R.id.backBtn)
    val flashBtn: ImageView = root.findViewById(R.id.flashBtn)
    val timerBtn: TextView = root.findViewById(R.id.timerBtn)
    val gridBtn: ImageView = root.findViewById(R.id.gridBtn)
    val flashOptionsBar: View = root.findViewById(R.id.flashOptionsBar)
    val flashOn: ImageView = root.findViewById(R.id.flashOn)
    val flashOff: ImageView = root.findViewById(R.id.flashOff)
    val flashAuto: ImageView = root.findViewById(R.id.flashAuto)
    val torch: ImageView = root.findViewById(R.id.torch)
    val timerOptionsBar: View = root.findViewById(R.id.timerOptionsBar)
    val timerOne: TextView = root.findViewById(R.id.timerOne)
    val timerThree: TextView = root.findViewById(R.id.timerThree)
    val timerFive: TextView = root.findViewById(R.id.timerFive)
    val timerTen: TextView = root.findViewById(R.id.timerTen)
    val photoToggle: TextView = root.findViewById(R.id.photoToggle)
    val videoToggle: TextView = root.findViewById(R.id.videoToggle)
    val imageViews: View = root.findViewById(R.id.imageViews)
    val videoViews: View = root.findViewById(R.id.videoViews)
    val previewIcon: ImageView = root.findViewById(R.id.previewIcon)
    val thumbnail: ImageView = root.findViewById(R.id.thumbnail)
    val captureButton: ImageView = root.findViewById(R.id.captureButton)
    val switchCameraBtn: ImageView = root.findViewById(R.id.switchCameraBtn)

    companion object {
        fun inflate(inflater: LayoutInflater): GpsCameraBinding =
            GpsCameraBinding(inflater.inflate(R.layout.activity_gps_camera, null, false) as ConstraintLayout)
    }
}
