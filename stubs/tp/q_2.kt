// Stand-in for a kotlinx.coroutines flow operator in its obfuscated form (a lambda over a flow), which
// androidx.room.r_2 kind 3 builds for DataStore; DataStore's pipeline is not rebuilt here.
package tp

class q_2(@JvmField val a: Any?, @JvmField val b: Any?)
