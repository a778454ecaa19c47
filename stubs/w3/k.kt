// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an event sent to one player listener.
package w3

interface k {
    fun invoke(playerListener: Any?)
}
