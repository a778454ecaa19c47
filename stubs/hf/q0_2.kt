// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an immutable list; b is the empty one.
package hf

open class q0_2 {
    companion object {
        @JvmField
        val b: q0_2 = q0_2()
    }
}
