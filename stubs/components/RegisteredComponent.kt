// Stand-in for the analytics SDK's component description (Firebase's components runtime), under
// the name app.net.ConfigSource builds it by: a DelayCoroutine with its name, instantiation, the
// factory that makes it and the events it publishes.
package components

open class RegisteredComponent<T : Any>(
    val name: String?,
    providedInterfaces: Set<T>,
    dependencies: Set<Dependency>,
    val instantiation: Int,
    type: Int,
    val factory: ComponentCreator?,
    val publishedEvents: Set<Any>,
) : DelayCoroutine(providedInterfaces, dependencies, type)
