// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; the event that is sent to one listener.
package b7

interface s_2 {
    fun c(listener: r_2, event: t_2)
}
