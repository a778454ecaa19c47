package app.files

/** A buffer of UTF-8 text. */
typealias TextBuffer = okio.Buffer
