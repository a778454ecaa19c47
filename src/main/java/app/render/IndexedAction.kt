/*
 * When an output closes, removes its surface from the renderer's output map and then from the GL
 * renderer's list.
 */
package app.render

import app.processing.MediaRenderer
import androidx.core.util.Consumer

/**
 * Told when an output surface of a renderer closes (kind 2 a single-input renderer, 3 a dual one,
 * as EventRenderer kinds 3 and 10 build it): the output's surface is dropped from the renderer.
 */
class IndexedAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val output: Any?) : Consumer<Any?> {
    override fun accept(event: Any?) {
        val renderer = target as MediaRenderer
        // kind is not read. If output is not in the map, remove gives null and the list removal
        // changes nothing.
        val surface = renderer.outputSurfaces.remove(output)
        renderer.glRenderer.outputSurfaces.remove(surface)
    }
}
