// Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver, untyped as
// app.dispatch3.TaggedDispatcher names it: hands its completer to the work that completes it.
package futures

interface Resolver {
    /** Returns a label of the work for debugging. */
    fun attachCompleter(completer: Completer): Any?
}
