package app.ads.coroutine

import errors.ErrorUtils

/** Runs [action]; a new failure gets [throwable] attached as suppressed before it is rethrown. */
suspend fun WordClickListener.invokeCatching(action: suspend (WordClickListener, Throwable?) -> Unit, throwable: Throwable?) {
	try {
		action(this, throwable)
	} catch (e: Throwable) {
		// Skipped for the same object, so an exception is never attached to itself.
		if (throwable != null && throwable !== e) {
			ErrorUtils.attachSuppressed(e, throwable)
		}
		throw e
	}
}
