package providers

/** Hands out a value on each get, as javax.inject's Provider. */
typealias ValueProvider = javax.inject.Provider<Any?>
