// Stand-in for the event transport's critical section that app.dispatch3.TaggedDispatcher
// implements: work run under the store's guard.
package guard

interface CriticalSection {
    fun execute(): Any?
}
