// Stand-in for the analytics SDK's key of a provided interface in its dependency graph (see
// DelayCoroutine): the interface and whether it is a set binding.
package components

data class DependencyKey(val qualified: Any, val isSet: Boolean)
