// Stand-in for DataStore's internal listener registration (obfuscated): a() removes the listener c
// from the observer of path b, and stops and drops the observer once it has no listener left.
package b3

class b1_2(@JvmField val kind: Int, @JvmField val b: String, @JvmField val c: (String?) -> Unit) {
    fun a() {
        synchronized(d1_2.b) {
            val observer = d1_2.c[b] ?: return
            observer.a.remove(c)
            if (observer.a.isEmpty()) {
                d1_2.c.remove(b)
                observer.stopWatching()
            }
        }
    }
}
