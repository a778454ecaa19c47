package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one pinned location row (pin_location_layout). */
class PinLocationLayoutBinding(
    val root: ConstraintLayout,
    val locAddress: TextView,
    val locationName: TextView,
    val menuIcon: ImageView,
    val startNavBtn: TextView,
    val tvLatitudeAddress: TextView,
    val tvLongitudeAddress: TextView,
    val view1: View,
)
