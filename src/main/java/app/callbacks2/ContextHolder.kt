/*
 * Maps a numeric kind to one NavigationActivity action when invoked; the two voice kinds differ
 * only in which text field gets the recognised text.
 */
package app.callbacks2

import com.fenberia.penorama.liveearthmap.ui.NavigationActivity

/**
 * The debounced actions of [NavigationClickListener]: kinds 0 and 1 fill the starting point or the
 * destination by voice, kind 2 leaves the screen, kind 3 opens the route. Nothing builds that
 * listener: NavigationActivity sets its own.
 */
class ContextHolder(private val activity: NavigationActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.startSpeechRecognition { activity.binding.edTxtStartingLoc.setText(it) }
        1 -> activity.startSpeechRecognition { activity.binding.edTxtDestinationLoc.setText(it) }
        // Every value other than 0, 1 and 2, not just 3, reaches the route action, and invoke
        // returns whatever the chosen call returns.
        2 -> activity.finish()
        else -> activity.openGoogleMaps()
    }
}
