// Stand-in for DataStore's internal final state of a closed store (obfuscated): b is why it closed.
package b3

class r0(@JvmField val b: Throwable) : n1_2(Int.MAX_VALUE)
