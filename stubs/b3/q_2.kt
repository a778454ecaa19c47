// Stand-in for a DataStore-internal completion lambda over the store (obfuscated), which
// androidx.room.r_2 kind 3 hands on; its body is DataStore's own and is not rebuilt here.
package b3

import kotlin.coroutines.Continuation

class q_2(@JvmField val a: g0_2, completion: Continuation<*>?)
