/*
 * Maps an exact pair of model and data classes to one loader. The same pair must be used to
 * register and to build.
 */
package app.loader

/** The loaders registered for each pair of model and data class. */
class LoaderRegistry {
    private val loaders = HashMap<Pair<Class<*>, Class<*>>, ResourceLoader>()

    fun register(modelClass: Class<*>, dataClass: Class<*>, loader: ResourceLoader) {
        // Registering the same pair again replaces the earlier loader.
        loaders[modelClass to dataClass] = loader
    }

    /** The loader registered for the pair; throws when there is none. */
    fun build(modelClass: Class<*>, dataClass: Class<*>): ResourceLoader =
        loaders[modelClass to dataClass]
            ?: throw IllegalArgumentException("No loader for ${modelClass.name} to ${dataClass.name}")
}
