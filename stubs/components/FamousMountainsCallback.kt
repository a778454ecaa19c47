// Stand-in for the analytics SDK's node of its dependency graph (see DelayCoroutine): a component
// with the nodes it depends on and the nodes that depend on it.
package components

class FamousMountainsCallback(val component: DelayCoroutine) {
    val dependencies = HashSet<FamousMountainsCallback>()
    val dependents = HashSet<FamousMountainsCallback>()
}
