package app.callbacks2

import app.mirezo.FavouriteMireZoFragment
import ads.revenue.CurrencyConverter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The selector picks which of the merged coroutine bodies runs.
suspend fun dispatch(scope: Int, code: Int): Any = when (scope) {
    0 -> {
        CurrencyConverter.fetchRates()
        Unit
    }
    // Only scope 3 yields a Boolean; every other branch returns Unit.
    3 -> code > 0
    4, 5 -> {
        FavouriteMireZoFragment.companionLock.postValue(code)
        Unit
    }
    else -> {
        FavouriteMireZoFragment.companionLock.value = code
        Unit
    }
}

/** The merged coroutine block that runs [dispatch] for its scope and code. */
class DispatchLambda(
    private val code: Int,
    private val completion: Continuation<*>?,
    private val scope: Int,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    constructor(code: Int, scope: Int, completion: Continuation<*>?) : this(code, completion, scope, false)

    override suspend fun invoke(p1: CoroutineScope) {
        dispatch(scope, code)
    }
}
