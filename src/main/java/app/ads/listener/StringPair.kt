package app.ads.listener

/** A pair of strings is a tag-3 TaggedHolder, compared half by half with another. */
typealias StringPair = TaggedHolder
