// Stand-in for the media player's function type that app.dispatch3.TaggedDispatcher implements to
// look a key up in a store.
package functions

interface MappingFunction {
    fun map(o: Any?): Any?
}
