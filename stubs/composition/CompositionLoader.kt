// Stand-in for a media player SDK's period that merges several prepared layers; pendingCount
// counts the layers still preparing, and callback hears when all are prepared.
package composition

import media.CompositionCallback
import media.CompositionSource
import media.TrackGroupList

class CompositionLoader(val callback: Callback, val layers: Array<Layer>) : CompositionSource {
    var pendingCount: Int = layers.size
    var trackGroups: TrackGroupList? = null

    interface Layer {
        val trackGroups: TrackGroupList
        fun assertPrepared()
    }

    interface Callback : CompositionCallback {
        fun onPrepared(loader: CompositionLoader)
    }
}
