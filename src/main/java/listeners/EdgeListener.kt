/*
 * A Runnable so the relink can be posted; run passes the stored input and entry to linkOutputEdge.
 */
package listeners

import app.media2.MediaViewController
import app.media2.NodeInput
import output.OutputConfig

/** Kind 15: an output edge was invalidated, so the node links it to its input again. */
class EdgeListener(
    val node: MediaViewController,
    val input: NodeInput,
    val entry: Map.Entry<OutputConfig, NodeInput>,
    val kind: Int
) : Runnable {
    override fun run() {
        node.linkOutputEdge(input, entry)
    }
}
