// Stand-in for the event transport's context (a backend and a priority), as
// app.dispatch3.TaggedDispatcher schedules it.
package transport

class Transport(@JvmField val backendName: String?, @JvmField val priority: Int)
