// Stand-in for the fragment library's menu provider in its obfuscated form (a fragment manager's
// provider, whose host a gets the menu through s), as app.callback2.DispatchAdapter reads it.
package androidx.fragment.app

class v0_2(@JvmField val a: Host) {
    interface Host {
        fun s(menu: o.l)
    }
}
