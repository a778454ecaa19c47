// Stand-in for DataStore's internal not-yet-read state (obfuscated): the one instance b.
package b3

class o1_2 private constructor() : n1_2(-1) {
    companion object {
        @JvmField
        val b = o1_2()
    }
}
