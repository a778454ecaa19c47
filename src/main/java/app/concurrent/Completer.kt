package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter

/** The completer of a future made by concurrent-futures' CallbackToFutureAdapter. */
typealias Completer = CallbackToFutureAdapter.Completer<Any?>
