// kotlinx.coroutines' dispatcher, under the name dispatch.Dispatcher imports.
package contexts

/** The dispatcher a suspended caller resumes on. */
typealias CoroutineContext2 = kotlinx.coroutines.CoroutineDispatcher
