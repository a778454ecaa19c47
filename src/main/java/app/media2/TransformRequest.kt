package app.media2

/** What a processing node is asked to make: outputs (OutputConfig) from one input. */
class TransformRequest(val input: NodeInput, val outputs: List<Any?>)
