// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; the listener whose methods MultiListener's kinds 7 to 10 pick.
package b7

interface r_2 {
    fun a()
    fun b(event: t_2)
    fun c()
    fun d(event: t_2)
    fun e(event: t_2)
}
