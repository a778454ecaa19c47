// Stand-in for the media player's track group, as app.dispatch3.TaggedDispatcher reads it: its
// count of tracks.
package tracks

class Layer(@JvmField val length: Int)
