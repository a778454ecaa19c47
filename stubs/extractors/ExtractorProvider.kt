// Stand-in for the media player SDK's extractor factory interface (see AppComponentHandler).
package extractors

interface ExtractorProvider {
    fun createExtractors(): Array<MediaExtractor>
}
