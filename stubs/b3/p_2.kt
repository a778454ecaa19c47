// Stand-in for a DataStore-internal filter lambda (obfuscated), which androidx.room.r_2 kind 3 hands
// on; its body is DataStore's own and is not rebuilt here.
package b3

import kotlin.coroutines.Continuation

class p_2(@JvmField val a: Int, @JvmField val b: Int, completion: Continuation<*>?)
