package app.utils

/** Told of state changes by the DateKeyProvider it is set on. */
interface StateListener
