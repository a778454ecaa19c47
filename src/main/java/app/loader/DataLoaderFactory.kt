/*
 * Factory interface: it builds a ResourceLoader from a LoaderRegistry and can release what it
 * holds.
 */
package app.loader

/** Builds a loader from the registry's loaders; release lets go of what it holds. */
interface DataLoaderFactory {
    fun build(registry: LoaderRegistry): ResourceLoader

    fun release()
}
