// Stand-in for Room's internal observer wrapper (obfuscated): the observer a, its table names c and
// the set d that holds just the first of them.
package androidx.room

class b0_2(@JvmField val a: Observer, @JvmField val c: Array<String>) {
    @JvmField
    val d: Set<String> = if (c.isEmpty()) emptySet() else setOf(c[0])

    /** a is told of the invalidated tables among the observed ones. */
    interface Observer {
        fun a(tables: Set<String>)
    }
}
