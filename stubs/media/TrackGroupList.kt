// Stand-in for a media player SDK's fixed list of track groups.
package media

import tracks.MediaTrackGroup

class TrackGroupList(private val groups: Array<MediaTrackGroup?>) {
    val length: Int get() = groups.size
    fun get(index: Int): MediaTrackGroup? = groups[index]
}
