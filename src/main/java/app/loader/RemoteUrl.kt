package app.loader

/** A URL that a loader fetches from. */
class RemoteUrl(val url: String)
