package app.helpers

/** The source of an app update's information. */
class UpdateInfoSource
