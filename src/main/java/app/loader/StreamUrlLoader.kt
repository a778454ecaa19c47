package app.loader

/** Loads a stream by handing its URL to the wrapped URL loader; kind tells the model. */
class StreamUrlLoader(val urlLoader: ResourceLoader, val kind: Int) : ResourceLoader
