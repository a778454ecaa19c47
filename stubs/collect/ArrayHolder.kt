// Stand-in for Guava's immutable list, as app.dispatch3.TaggedDispatcher builds it.
package collect

class ArrayHolder(@JvmField val values: List<Any?>)
