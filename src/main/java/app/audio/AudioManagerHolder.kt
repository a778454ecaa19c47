/*
 * Volatile, so a manager set on a background thread is seen by every thread.
 */
package app.audio

import android.media.AudioManager

/** The audio manager, set once from a context off the main thread (EventRenderer kind 11). */
object AudioManagerHolder {
    @JvmField @Volatile var audioManager: AudioManager? = null
}
