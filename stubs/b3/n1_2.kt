// Stand-in for DataStore's internal store state (datastore-core's State, obfuscated): a is the version.
package b3

abstract class n1_2(@JvmField val a: Int)
