/*
 * Keeps a node's dependencies in a plain list, so the same node added twice appears twice.
 */
package x5

/** A node of a dependency graph: the nodes it depends on, in the order they were added. */
class DependencyNode {
    val dependencies = mutableListOf<DependencyNode>()

    /** A missing node adds nothing. */
    fun addDependency(node: DependencyNode?) {
        if (node != null) dependencies.add(node)
    }
}
