package app.callbacks2

import com.fenberia.penorama.liveearthmap.ui.NavigationActivity

/**
 * The debounced actions of [NavigationClickListener]: 0 and 1 fill the starting point or the
 * destination by voice, 2 leaves the screen, 3 opens the route.
 */
class ContextHolder(private val activity: NavigationActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.startSpeechRecognition { activity.binding.edTxtStartingLoc.setText(it) }
        1 -> activity.startSpeechRecognition { activity.binding.edTxtDestinationLoc.setText(it) }
        2 -> activity.finish()
        else -> activity.openGoogleMaps()
    }
}
