// Stand-in for the analytics SDK's component description (Firebase's components runtime), under
// the name app.support.AppUtils reads in its dependency-cycle check: what a component provides,
// its type (0 for a public one) and the dependencies it has.
package components

open class DelayCoroutine(
    val providedInterfaces: Set<Any>,
    val dependencies: Set<Dependency>,
    val type: Int,
) {
    /** A dependency on the component that provides qualified; injection 0 is a direct one. */
    class Dependency(val qualified: Any, val type: Int, val injection: Int)

    override fun toString(): String = "Component<$providedInterfaces>(type=$type, deps=${dependencies.size})"
}
