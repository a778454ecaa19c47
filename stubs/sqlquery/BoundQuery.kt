// Stand-in for Room's pooled query (its binding arrays are private in the served room-runtime):
// the SQL and, per 1-based argument slot, the binding type (1 long, 2 double, 3 string, 4 blob,
// 5 null) and the value that ui2.ActivityAdCallback binds.
package sqlquery

class BoundQuery(@JvmField val sql: String, capacity: Int) {
    @JvmField val bindingTypes = IntArray(capacity + 1)
    @JvmField val longArgs = LongArray(capacity + 1)
    @JvmField val doubleArgs = DoubleArray(capacity + 1)
    @JvmField val stringArgs = arrayOfNulls<String>(capacity + 1)
    @JvmField val blobArgs = arrayOfNulls<ByteArray>(capacity + 1)
}
