package threading

/** Glide's thread checks; assertMainThread fails off the main thread. */
typealias ThreadUtil = com.bumptech.glide.util.Util
