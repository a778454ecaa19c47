/*
 * Maps each component class to the set of classes it provides, filled through a chained
 * Registration.
 */
package app.registry

/** Records which classes each registered component class provides. */
class ComponentRegistry {
    private val provided = LinkedHashMap<Class<*>, MutableSet<Class<*>>>()

    /**
     * Registering the same component again returns an entry over the same set, so provided classes
     * add up and duplicates are kept once.
     */
    fun register(component: Class<*>): Registration =
        Registration(provided.getOrPut(component) { LinkedHashSet() })

    /** The entry of one component: each call adds a class it provides. */
    class Registration(private val types: MutableSet<Class<*>>) {
        fun provides(type: Class<*>): Registration {
            types.add(type)
            return this
        }
    }
}
