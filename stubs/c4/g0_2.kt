// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a player's state, its empty one h0.
package c4

class g0_2 private constructor() {
    companion object {
        @JvmField
        val h0 = g0_2()
    }
}
