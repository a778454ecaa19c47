// Stand-in for a kotlinx.coroutines flow operator in its obfuscated form (a flow with a start
// action), which androidx.room.r_2 kind 3 builds for DataStore; the pipeline is not rebuilt here.
package so

class b_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)
