package app.callbacks2

import app.mirezo.FavouriteMireZoFragment
import ads.revenue.CurrencyConverter

// The selector picks which of the merged coroutine bodies runs.
suspend fun dispatch(scope: Int, code: Int): Any = when (scope) {
    0 -> {
        CurrencyConverter.fetchRates()
        Unit
    }
    // Only scope 3 yields a Boolean; every other branch returns Unit.
    3 -> code > 0
    4, 5 -> {
        FavouriteMireZoFragment.companionLock.i(code)
        Unit
    }
    else -> {
        FavouriteMireZoFragment.companionLock.k(code)
        Unit
    }
}
