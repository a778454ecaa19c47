// Stand-in for the media player's info on one track that a selector weighs, as
// app.dispatch3.TaggedDispatcher builds it.
package selection

import tracks.Layer

class TrackSource(
    @JvmField val groupIndex: Int,
    @JvmField val group: Layer,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val support: Int
)
