// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (a jar that no registry
// serves): a plain Activity, as the base of a screen that hosts a YouTubePlayerView.
package com.google.android.youtube.player

import android.app.Activity

open class YouTubeBaseActivity : Activity()
