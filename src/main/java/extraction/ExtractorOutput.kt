package extraction

/** Where an extractor's tracks go; a section reader only receives it. */
interface ExtractorOutput
