// Stand-in for a media player library internal (ExoPlayer's insides, private in the served library) that androidx.room.k1_2 kind 2 reads: a media timeline and the place of a period in its window.
package timeline

interface Timeline {
    fun isEmpty(): Boolean

    /** Fills [period] with the period of uid [uid] and returns it. */
    fun getPeriodByUid(uid: Any?, period: Period): Period

    class Period {
        @JvmField
        var positionInWindowUs: Long = 0
    }
}
