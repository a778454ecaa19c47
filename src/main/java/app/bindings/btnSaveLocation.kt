package app.bindings

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the save-location dialog (save_location_dialog) that its save button reads. */
class btnSaveLocation(
    val root: ConstraintLayout,
    val btnSave: AppCompatButton,
    val editTextLatitude: EditText,
    val editTextLocName: EditText,
    val editTextLongitude: EditText,
    val topView: View,
)
