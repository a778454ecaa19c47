// Stand-in for the media player SDK's extractor type (see AppComponentHandler); nothing calls a
// member of it.
package extractors

interface MediaExtractor
