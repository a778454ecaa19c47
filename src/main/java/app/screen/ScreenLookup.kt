package app.screen

/** The tags of a capture, of one kind, when the image brings none. */
class ScreenLookup(val kind: Int)
