/*
 * Carries out one of five actions for the voice navigation screen when called as a no-argument
 * function. The actions are: delegate the back press, log and finish, start speech recognition in
 * the saved language, cycle the map type, or move the camera to the current location. Every branch
 * returns Unit except kind 0, which returns whatever handleBackPress gives.
 */
package app.callbacks2

import android.content.Intent
import android.widget.Toast
import app.databinding.SharedPrefUtils
import app.util.CoordinateFormatter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity

class VoiceNavigationAction(val activity: VoiceNavigationActivity, val actionKind: Int) : () -> Any? {
  override fun invoke(): Any? {
    when(actionKind) {
      0 -> return VoiceNavigationActivity.handleBackPress(activity)
      1 -> {
        activity.logScreenView("voice_nav_activity_on_back")
        activity.finish()
        return Unit
      }
      2 -> {
        activity.logCustomEvent("tap_voice_button")
        // The speech intent gets a free-form language model, a language tag built from the stored
        // app language, and a prompt string.
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
        val sharedPrefUtils = SharedPrefUtils(activity)
        intent.putExtra(
          "android.speech.extra.LANGUAGE",
          CoordinateFormatter.localeOf(CoordinateFormatter.languageFor(sharedPrefUtils.getLanguage())).toLanguageTag()
        )
        intent.putExtra("android.speech.extra.PROMPT", activity.getString(R.string.hint_speak_query))
        // If launch throws, for example because no app handles the speech intent, a short toast is
        // shown and the action still returns Unit.
        try {
          activity.speechLauncher.launch(intent, null)
        } catch (e: Exception) {
          Toast.makeText(activity, activity.getString(R.string.error_speech_not_supported), Toast.LENGTH_SHORT).show()
        }
        return Unit
      }
      3 -> {
        // Switches the map to the next type in the list, wrapping around
        val index = (activity.mapTypeIndex + 1) % activity.mapTypes.size
        // For example, with four map types and index 3, (3 + 1) % 4 gives 0. The index is saved
        // even while googleMap is null, so the next press continues from it although the map's
        // type was not changed.
        activity.mapTypeIndex = index
        val map = activity.googleMap
        if (map != null) {
          map.mapType = (activity.mapTypes[index] as Number).toInt()
        }
        return Unit
      }
      else -> {
        val location = activity.currentLocation
        if (location != null) {
          val latLng = LatLng(location.latitude, location.longitude)
          val map = activity.googleMap
          if (map != null) {
            // Animates to zoom level 15 around the last known location. A missing map shows the
            // same toast as a missing location.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f))
          } else {
            Toast.makeText(activity, activity.getString(R.string.error_no_current_location), Toast.LENGTH_SHORT).show()
          }
        } else {
          Toast.makeText(activity, activity.getString(R.string.error_no_current_location), Toast.LENGTH_SHORT).show()
        }
        return Unit
      }
    }
  }
}
