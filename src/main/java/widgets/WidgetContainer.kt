/*
 * Adds children and a dependency graph to a widget. The graph starts invalidated, and the base
 * layout only clears that flag.
 */
package widgets

/** A widget that lays out its children; its dependency graph is redone when invalidated. */
open class WidgetContainer : LayoutWidget() {
    val children = ArrayList<LayoutWidget>()
    val dependencyGraph = DependencyGraph()
    var optimizationLevel = 0

    /** Lays the children out again when the graph was invalidated. */
    open fun layout() {
        dependencyGraph.invalidated = false
    }

    class DependencyGraph {
        var invalidated = true
    }
}
