// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a unit value, its single instance b.
package c1

class g_2 private constructor() {
    companion object {
        @JvmField
        val b = g_2()
    }
}
