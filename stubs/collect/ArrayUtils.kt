// Stand-in for Guava's immutable list factory, as app.dispatch3.TaggedDispatcher calls it.
package collect

object ArrayUtils {
    @JvmStatic
    fun builder(): ArrayBuilder = ArrayBuilder()
}
