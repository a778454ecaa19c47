// Stand-in for a media player library internal (ExoPlayer's insides, private in the served library) that androidx.room.k1_2 kind 2 and app.media.ShimmerHolder use: an update of the playback info, the operations it acknowledges and its discontinuity.
package updates

class PositionUpdate(@JvmField var playbackInfo: Any?) {
    @JvmField
    var operationAcks = 0

    @JvmField
    var hasDiscontinuity = false

    @JvmField
    var discontinuityReason = 0

    /** Acknowledges [acks] more operations. */
    fun increment(acks: Int) {
        operationAcks += acks
    }
}
