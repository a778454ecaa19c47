/*
 * Declares empty playlist types and a factory that gives either a parser for a variant, given the
 * previous media playlist, or a default parser.
 */
package playlist

import loader.ResponseParser

/** A multivariant playlist: the variants a stream is offered in. */
class MultivariantPlaylist

/** A media playlist: the segments of one variant. */
class MediaPlaylist

/** Makes the parsers that read playlists. */
interface PlaylistParserFactory {
    fun createParserFor(playlist: MultivariantPlaylist, previousPlaylist: MediaPlaylist): ResponseParser

    fun createDefaultParser(): ResponseParser
}
