/*
 * Runs one of two actions on a FindPinLocationActivity, as a plain () -> Unit callable chosen by
 * index. Index 0 moves the map to the last known location, marks it, and saves it in the
 * background. Any other index depends on actionMode. In "add" mode it builds a bottom sheet from
 * save_location_dialog, prefills it and wires its save button to ActionClickListener branch 0. In
 * any other mode it either asks for fine-location permission or, once that is granted, starts
 * LocationFetchLambda on the main thread.
 */
package app.callbacks2

import android.Manifest
import android.content.pm.PackageManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.core.AdConfig
import app.bindings.btnSaveLocation
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import app.views.ViewLookup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Captures the activity and an index; each call to invoke reads the activity's current fields, not
 * values taken at construction.
 */
class FindPinLocationAction(
    val activity: FindPinLocationActivity,
    val index: Int
) : () -> Unit {
    /**
     * Index 0 centres on the current location; every other index runs the save-sheet or permission
     * path.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                // When lastLocation is null, nothing happens at all.
                activity.lastLocation?.let {
                    val currentLocation = LatLng(it.latitude, it.longitude)
                    // When googleMap is null the camera does not move, but the marker is still
                    // added on the next line.
                    activity.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))
                    activity.addMarker(currentLocation, "Current Location")

                    // lifecycleScope cancels the save if the activity is destroyed; IO keeps the
                    // work off the main thread, and AdConfig.EXCEPTION_HANDLER receives any
                    // exception it throws.
                    activity.lifecycleScope.launch(
                        Dispatchers.IO + AdConfig.EXCEPTION_HANDLER,
                        block = { SaveTempLocationCoroutine(activity, it, 0).invoke(this) }
                    )

                }
            }

            else -> {
                // The match is an exact string compare, so any actionMode other than "add" takes
                // the permission path.
                if (activity.actionMode == "add") {
                    activity.logCustomEvent("add_location_click")

                    val view = activity.layoutInflater.inflate(
                        R.layout.save_location_dialog, null, false
                    )
                    // Bind the dialog views, failing with the id of the first missing one
                    val binding = run {
                        // missingId always holds the id of the lookup in progress, so the throw
                        // below names the first view that failed; if edTxtLocName is absent, the
                        // error names edTxtLocName.
                        var missingId = R.id.btnSave
                        val btnSave = ViewLookup.findChildView(R.id.btnSave, view) as AppCompatButton?
                        if (btnSave != null) {
                            missingId = R.id.edTxtLatitude
                            val editTextLatitude =
                                ViewLookup.findChildView(R.id.edTxtLatitude, view) as EditText?
                            if (editTextLatitude != null) {
                                missingId = R.id.edTxtLocName
                                val editTextLocName =
                                    ViewLookup.findChildView(R.id.edTxtLocName, view) as EditText?
                                if (editTextLocName != null) {
                                    missingId = R.id.edTxtLongitude
                                    val editTextLongitude =
                                        ViewLookup.findChildView(R.id.edTxtLongitude, view) as EditText?
                                    if (editTextLongitude != null) {
                                        missingId = R.id.latitude
                                        // These text views are only checked for presence; none of
                                        // them is passed to the binding.
                                        if ((ViewLookup.findChildView(R.id.latitude, view) as TextView?) != null) {
                                            missingId = R.id.longitude
                                            if ((ViewLookup.findChildView(R.id.longitude, view) as TextView?) != null) {
                                                // This one id is referenced through a different R
                                                // class from the others.
                                                missingId = com.ironsource.adqualitysdk.sdk.R.id.name
                                                if ((ViewLookup.findChildView(
                                                        com.ironsource.adqualitysdk.sdk.R.id.name, view
                                                    ) as TextView?) != null
                                                ) {
                                                    missingId = R.id.text_location_title
                                                    if ((ViewLookup.findChildView(
                                                            R.id.text_location_title, view
                                                        ) as TextView?) != null
                                                    ) {
                                                        missingId = R.id.topView
                                                        val topView = ViewLookup.findChildView(R.id.topView, view)
                                                        if (topView != null) {
                                                            // The inflated root must be a ConstraintLayout, or
                                                            // this cast throws.
                                                            return@run btnSaveLocation(
                                                                view as ConstraintLayout,
                                                                btnSave,
                                                                editTextLatitude,
                                                                editTextLocName,
                                                                editTextLongitude,
                                                                topView
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when one of the lookups above returned null.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                    // Cancelable lets back press or an outside tap close the sheet without saving.
                    val dialogSaveLocation = ActionSheet(activity)
                    dialogSaveLocation.setCancelable(true)
                    dialogSaveLocation.setContentView(binding.root)
                    dialogSaveLocation.show()
                    // For "homeLocation" and "officeLocation" the name is fixed to the localized
                    // Home or Office and cannot be edited; any other value clears the field for
                    // free entry.
                    when (activity.findLocation) {
                        "homeLocation" -> {
                            binding.editTextLocName.setText(activity.resources.getString(R.string.home))
                            binding.editTextLocName.isFocusable = false
                            binding.editTextLocName.isClickable = false

                        }

                        "officeLocation" -> {
                            binding.editTextLocName.setText(activity.resources.getString(R.string.office))
                            binding.editTextLocName.isFocusable = false
                            binding.editTextLocName.isClickable = false

                        }

                        "customlocation" -> binding.editTextLocName.setText("")
                        else -> binding.editTextLocName.setText("")
                    }

                    // Coordinates come from startLatitude and startLongitude as Double.toString
                    // text and are locked against editing.
                    binding.editTextLatitude.setText(activity.startLatitude.toString())
                    binding.editTextLatitude.isFocusable = false
                    binding.editTextLatitude.isClickable = false
                    binding.editTextLongitude.setText(activity.startLongitude.toString())
                    binding.editTextLongitude.isFocusable = false
                    binding.editTextLongitude.isClickable = false
                    // ActionClickListener branch 0 casts its arguments as activity, sheet,
                    // binding, so this order must be kept.
                    binding.btnSave.setOnClickListener(
                        ActionClickListener(activity, dialogSaveLocation, binding, 0)
                    )
                } else {
                    // Fine location is required; coarse permission alone still leads to the
                    // request.
                    if (ContextCompat.checkSelfPermission(
                            activity, Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The outcome is delivered to the activity under
                        // locationPermissionRequestCode; no fetch starts here.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            activity.locationPermissionRequestCode
                        )
                    } else {
                        // A new main-thread scope is made on each call, not tied to the activity
                        // lifecycle, and it runs LocationFetchLambda with index 1.
                        CoroutineScope(Dispatchers.Main).launch(
                            block = { LocationFetchLambda(activity, 1)() }
                        )
                    }

                }

            }
        }

    }

}
