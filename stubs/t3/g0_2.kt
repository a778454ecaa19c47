// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a player listener.
package t3

interface g0_2 {
    fun onPlayerError(error: c4.n_2)
    fun onRenderedFirstFrame()
}
