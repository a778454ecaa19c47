// Stand-in for Guava's immutable list builder, as app.dispatch3.TaggedDispatcher uses it.
package collect

class ArrayBuilder {
    private val values = ArrayList<Any?>()

    fun add(value: Any?): ArrayBuilder {
        values.add(value)
        return this
    }

    fun build(): ArrayHolder = ArrayHolder(ArrayList(values))
}
