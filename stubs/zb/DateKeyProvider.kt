// Stand-in for the zoom state of a zoomable image view library that no registry serves: the
// matrix laid on the image, its scale and the largest scale allowed; refresh puts the matrix on
// the view.
package zb

import android.graphics.Matrix
import android.widget.ImageView

class DateKeyProvider(@JvmField val view: ImageView?, @JvmField var maxScale: Float = 3f) {
    @JvmField
    val matrix = Matrix()

    fun currentScale(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    fun refresh() {
        view?.imageMatrix = matrix
    }
}
