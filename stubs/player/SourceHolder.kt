// Stand-in for a media player library internal (ExoPlayer's insides, private in the served library) that androidx.room.k1_2 kind 2 updates: a media source of the playlist and its timeline.
package player

import timeline.Timeline

interface SourceHolder {
    var timeline: Timeline
}
