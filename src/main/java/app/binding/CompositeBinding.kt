package app.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** The views of one street sight tile (street_item): its picture and its name. */
class CompositeBinding(
    val root: ConstraintLayout,
    val primary: ShapeableImageView,
    val secondary: TextView,
    val kind: Int,
)
