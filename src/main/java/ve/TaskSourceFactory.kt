/*
 * Every accessor of the wrapper ends in one lazily computed value, so callers that go through
 * different interfaces share the same object.
 */
package ve

/**
 * Wraps one link of the in-app update chain that app.helpers.CallbackHolder builds, so that the
 * link is asked for its value once and that value is kept for every later call. A link may be any
 * of the provider shapes the chain holds; the wrapper answers to each of them in turn.
 */
object TaskSourceFactory {
    @JvmStatic
    fun wrap(source: Any): Any = Memo(source)

    private class Memo(private val source: Any) :
        providers.TaskSource, app.tasks.TaskSource, c_2, TaskSource, javax.inject.Provider<Any?> {

        // Volatile lets the lock-free first read see a value that another thread stored under the
        // lock.
        @Volatile
        private var value: Any? = null

        private fun value(): Any {
            value?.let { return it }
            synchronized(this) {
                // Checked again under the lock so that two threads past the first read still
                // create the value only once.
                value?.let { return it }
                // The first matching branch wins for a source of several types. A throw caches
                // nothing, so the next call asks the source again.
                val made: Any = when (source) {
                    is TaskSource -> source.getValue()
                    is providers.TaskSource -> source.provide()
                    is app.tasks.TaskSource -> source.zza()
                    is c_2 -> source.zza() ?: throw NullPointerException("Cannot return null from a provider")
                    is javax.inject.Provider<*> -> source.get() ?: throw NullPointerException("Cannot return null from a provider")
                    else -> throw IllegalArgumentException("Not a provider: $source")
                }
                value = made
                return made
            }
        }

        override fun provide(): Any = value()

        override fun zza(): Any = value()

        override fun getValue(): Any = value()

        override fun get(): Any = value()
    }
}
