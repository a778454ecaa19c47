package app.ads.bridge

/** The picture-taking use case: b holds its state, which carries the capture pipeline. */
class c2_2(@JvmField var b: Any? = null)
