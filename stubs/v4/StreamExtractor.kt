// Stand-in for one of the media player SDK's container extractors (see AppComponentHandler); the
// player that would drive it is not rebuilt.
package v4

import extractors.MediaExtractor

class StreamExtractor : MediaExtractor
