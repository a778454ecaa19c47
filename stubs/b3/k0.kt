// Stand-in for DataStore's internal close action (obfuscated): disposes the listener registration a.
package b3

class k0(@JvmField val a: b1_2, @JvmField val b: Int) : () -> Unit {
    override fun invoke() = a.a()
}
