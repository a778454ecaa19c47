package app.errors

/** An error raised inside a callback. */
class CallbackException(message: String?, cause: Throwable? = null) : Exception(message, cause)
