// Stand-in for DataStore's internal state holding read data (obfuscated): b is the data, c its hash.
package b3

class d_2(@JvmField val b: Any?, @JvmField val c: Int, version: Int) : n1_2(version)
