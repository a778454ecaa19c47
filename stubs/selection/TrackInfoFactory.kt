// Stand-in for the media player's factory of track infos that app.dispatch3.TaggedDispatcher
// implements.
package selection

import collect.ArrayHolder
import tracks.Layer

interface TrackInfoFactory {
    fun buildTrackSources(index: Int, layer: Layer, supports: IntArray): ArrayHolder
}
