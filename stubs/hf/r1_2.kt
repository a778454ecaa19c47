// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a regular immutable list; e is the empty one.
package hf

class r1_2 : q0_2() {
    companion object {
        @JvmField
        val e = r1_2()
    }
}
