// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a component factory.
package bc

interface e_2 {
    fun d(container: w.l1_2): Any?
}
