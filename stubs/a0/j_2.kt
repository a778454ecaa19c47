// Stand-in for an SDK's list of checked positions in its obfuscated form, which
// app.dispatch2.SpeedRepository (kind 25) makes with room for a number of them and adds to (e).
package a0

class j_2(capacity: Int) {
    @JvmField
    val checked = ArrayList<Int>(capacity)

    fun e(position: Int) {
        checked.add(position)
    }
}
