package encoding

import java.io.IOException

/** A value could not be written. */
class WriteException(message: String) : IOException(message)
