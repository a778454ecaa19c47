// Stand-in for the media player's store of values by a Long key, as
// app.dispatch3.TaggedDispatcher reads it.
package source

class KeyedStore {
    @JvmField
    val entries = HashMap<Long, Any?>()

    fun lookup(key: Long): Any? = entries[key]
}
