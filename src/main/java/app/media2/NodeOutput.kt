package app.media2

import futures.Completer
import transform.TransformSpec

/** The surface an output edge draws on, with its format and transform. */
class NodeOutput(val surface: Any?, val edge: NodeInput, val format: Int, val transform: TransformSpec?) {
    /** Completes once the output is closed. */
    var closeCompleter: Completer? = null
}
