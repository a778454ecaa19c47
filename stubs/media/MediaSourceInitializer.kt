// Stand-in for an image loader's video decoder hook (see app.net.ConfigSource): points a media
// extractor or a metadata retriever at the source it is given.
package media

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MediaSourceInitializer {
    fun initExtractor(extractor: MediaExtractor?, context: Any?)

    fun initRetriever(metadataRetriever: MediaMetadataRetriever?, context: Any?)
}
