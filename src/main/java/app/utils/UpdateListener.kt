package app.utils

/** Told of updates by the DateKeyProvider it is set on. */
interface UpdateListener
