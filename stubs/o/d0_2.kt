// Stand-in for appcompat's submenu builder in its obfuscated form: z is its parent menu, as
// app.dispatch2.SpeedRepository reads it.
package o

abstract class d0_2(@JvmField val z: l) : l() {
    override fun k(): l = z.k()
}
