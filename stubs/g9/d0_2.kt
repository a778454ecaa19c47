// Stand-in for Glide's resource loader factory in its obfuscated form: b is the shared one that
// app.callback2.FamousMountainsCallback hands a resource loader.
package g9

class d0_2 {
    companion object {
        @JvmField
        val b = d0_2()
    }
}
