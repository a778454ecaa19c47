// Stand-in for the image loader's pool resetter (its internal type, named in MediaViewController),
// which clears an object handed back to the pool: only the member it calls.
package pooling

interface ResetAction {
    fun reset(instance: Any?)
}
