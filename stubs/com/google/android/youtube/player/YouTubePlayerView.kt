// Stand-in for the YouTube Android Player API's YouTubePlayerView (a jar that no registry
// serves). That player runs inside the YouTube app's service, which this machine has not: the
// view takes the key and listener, starts nothing and stays hidden, so a screen's other player
// shows.
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var developerKey: String? = null
        private set

    /** Initialisation with a developer key and a listener; without the YouTube app nothing starts. */
    fun e(developerKey: String, listener: Any) {
        this.developerKey = developerKey
        visibility = View.GONE
    }
}
