package media

/** One media event, of the given kind, with what it carries. */
class MediaEvent(@JvmField val kind: Int, @JvmField val payload: Any?)
