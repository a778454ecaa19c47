// Stand-in for a kotlinx.coroutines flow operator in its obfuscated form, which androidx.room.r_2
// kind 3 builds for DataStore; the pipeline is not rebuilt here.
package g8

class d_2(@JvmField val a: Any?, @JvmField val b: Int)
