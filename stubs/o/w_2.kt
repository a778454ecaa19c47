// Stand-in for appcompat's menu presenter callback in its obfuscated form, which
// app.dispatch2.SpeedRepository implements: a menu closed (c), a submenu opened (j).
package o

interface w_2 {
    fun c(menu: l?, z: Boolean)
    fun j(menu: l?): Boolean
}
