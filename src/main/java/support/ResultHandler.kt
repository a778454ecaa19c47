/*
 * Turns a voice search result into a map marker. The first recognised phrase is geocoded off the
 * main thread in the activity's lifecycle scope, and AddressMarkerLambda then shows the place. Any
 * missing piece stops the work early.
 */
package support

import android.app.Activity
import android.location.Geocoder
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.callbacks2.AddressMarkerLambda
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

/**
 * Activity results picked by kind. Kind 25: the speech input of the voice navigation screen; the
 * spoken place is looked up by Android's Geocoder and shown on the map with its address
 * (AddressMarkerLambda), which also saves it to the history.
 */
class ResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            else -> {
                val activity = target as VoiceNavigationActivity
                // A cancelled or failed recognition ends here with nothing shown.
                if (result.resultCode != Activity.RESULT_OK) return
                // Only the first phrase is used; missing data or an empty result list ends the
                // call quietly.
                val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                    ?: return
                activity.lifecycleScope.launch {
                    // Geocoder may block, so it runs on the IO dispatcher, and lifecycleScope
                    // cancels the work if the activity is destroyed.
                    val found = withContext(Dispatchers.IO) {
                        try {
                            // Asks for at most one match; a lookup failure becomes null and so
                            // leads to the not-found toast.
                            @Suppress("DEPRECATION")
                            Geocoder(activity, Locale.getDefault()).getFromLocationName(spoken, 1)?.firstOrNull()
                        } catch (e: IOException) {
                            null
                        }
                    }
                    if (found == null) {
                        Toast.makeText(activity, activity.getString(R.string.location_not_found), Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    // For example, a place with no address line is labelled with the spoken phrase
                    // instead.
                    val address = found.getAddressLine(0) ?: spoken
                    AddressMarkerLambda(address, activity, LatLng(found.latitude, found.longitude)).invoke()
                }
            }
        }
    }
}
