package media

/** One media event that a tag-29 TaggedHolder hands on to its listener. */
class MediaEvent
