// Stand-in for an SDK's one-value consumer interface (see AppComponentHandler).
package output

interface OutputConsumer {
    fun accept(o: Any?)
}
