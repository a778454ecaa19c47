// Stand-in for a media player library internal (ExoPlayer's insides, private in the served library) that androidx.room.k1_2 kind 2 reads: the timeline of a playlist, one timeline per source.
package player

import timeline.Timeline

interface PlaylistTimeline : Timeline {
    val timelines: Array<Any?>
}
