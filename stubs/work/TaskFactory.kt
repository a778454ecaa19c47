// Stand-in for the task-making callable that app.dispatch3.TaggedDispatcher's kind 0 chains.
package work

interface TaskFactory {
    fun call(): Any?
}
