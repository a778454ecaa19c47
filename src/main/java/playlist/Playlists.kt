package playlist

import loader.ResponseParser

/** A multivariant playlist: the variants a stream is offered in. */
class MultivariantPlaylist(@JvmField val variantUris: List<String>)

/** A media playlist: the segments of one variant. */
class MediaPlaylist(@JvmField val segmentUris: List<String>)

/** Makes the parsers that read playlists. */
interface PlaylistParserFactory {
    fun createParserFor(playlist: MultivariantPlaylist, previousPlaylist: MediaPlaylist): ResponseParser

    fun createDefaultParser(): ResponseParser
}
