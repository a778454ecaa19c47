package app.ads.coroutine

import kotlinx.coroutines.flow.FlowCollector

/** Runs [action]; a new failure gets [throwable] attached as suppressed before it is rethrown. */
suspend fun FlowCollector<*>.invokeCatching(action: suspend (FlowCollector<*>, Throwable?) -> Unit, throwable: Throwable?) {
	try {
		action(this, throwable)
	} catch (e: Throwable) {
		// Skipped for the same object, so an exception is never attached to itself.
		if (throwable != null && throwable !== e) {
			e.addSuppressed(throwable)
		}
		throw e
	}
}
