// Stand-in for a media player library internal (ExoPlayer's insides, private in the served library) that androidx.room.k1_2 kind 2 reads: a playback state snapshot.
package player

import timeline.Timeline

interface PlaybackInfo {
    val timeline: Timeline
    val periodId: PeriodId
    val requestedPositionUs: Long
    val positionUs: Long

    interface PeriodId {
        val periodUid: Any?

        fun isAd(): Boolean
    }
}
