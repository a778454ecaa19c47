// Stand-in for the media player's parsable byte array, as app.dispatch3.TaggedDispatcher passes it.
package media

class ParsableBytes(@JvmField val data: ByteArray)
