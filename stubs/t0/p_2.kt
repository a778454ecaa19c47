// Stand-in for a kotlinx.coroutines flow operator in its obfuscated form (a filtered flow), which
// androidx.room.r_2 kind 3 builds for DataStore; the pipeline is not rebuilt here.
package t0

class p_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Boolean, @JvmField val d: Int)
