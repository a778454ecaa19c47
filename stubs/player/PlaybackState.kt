// Stand-in for a media player library internal (ExoPlayer's insides, private in the served library) that androidx.room.k1_2 kind 2 updates: the player's pending acknowledgements, discontinuity, masking position and playlist.
package player

import timeline.Timeline

interface PlaybackState {
    var pendingOperationAcks: Int
    var pendingDiscontinuityReason: Int
    var pendingDiscontinuity: Boolean
    val playbackInfo: PlaybackInfo
    var maskingWindowIndex: Int
    var maskingPositionMs: Long
    val sourceHolders: List<Any?>
    val period: Timeline.Period

    fun updatePlaybackInfo(
        info: PlaybackInfo,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityPositionUs: Long,
        mediaItemTransitionReason: Int
    )
}
