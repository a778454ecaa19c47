package app.dispatch

/** The kinds of a cached network file, Lottie's own: JSON, ZIP and GZIP with their extensions. */
typealias CacheKeyType = com.airbnb.lottie.network.FileExtension
