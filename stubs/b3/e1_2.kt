// Stand-in for DataStore's internal state after a failed read (obfuscated): b is the failure.
package b3

class e1_2(@JvmField val b: Throwable, version: Int) : n1_2(version)
