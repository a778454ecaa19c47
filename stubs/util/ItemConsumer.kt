// Stand-in for the consumer type that app.dispatch3.TaggedDispatcher implements to add items to a
// list builder.
package util

interface ItemConsumer {
    fun accept(o: Any?)
}
