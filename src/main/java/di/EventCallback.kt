package di

/** Hands out a value on each call, as javax.inject's Provider does. */
typealias EventCallback = javax.inject.Provider<Any>

/** A provider of one kept instance. */
typealias InstanceHolder = javax.inject.Provider<*>
