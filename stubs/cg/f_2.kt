// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; only its one method.
package cg

interface f_2 {
    fun apply_2(obj: Any?): Any?
}
