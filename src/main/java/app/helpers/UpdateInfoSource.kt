package app.helpers

/** The source of an app update's information. */
open class UpdateInfoSource
