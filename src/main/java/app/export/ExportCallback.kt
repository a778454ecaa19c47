/*
 * The source is untyped, so each implementation decides which kinds of value it accepts.
 */
package app.export

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a media extractor and a metadata retriever at a source. */
interface ExportCallback {
    fun setExtractorSource(extractor: MediaExtractor, o: Any?)

    fun setRetrieverSource(retriever: MediaMetadataRetriever, o: Any?)
}
