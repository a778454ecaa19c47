// Stand-in for the media player's SEI reader, as app.dispatch3.TaggedDispatcher reads it: the
// caption outputs its messages go to.
package extractor

class TrackExtractor(@JvmField val outputs: Array<MutableList<ByteArray>>)
