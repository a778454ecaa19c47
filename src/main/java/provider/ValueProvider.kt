package provider

/** A provider of a value, as javax.inject's Provider. */
typealias ValueProvider = javax.inject.Provider<*>
