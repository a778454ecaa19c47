// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a subtitle parser factory; ha is the default one.
package r5

class h_2 private constructor() {
    companion object {
        @JvmField
        val ha = h_2()
    }
}
