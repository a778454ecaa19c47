// Stand-in for the event transport's client metrics, as app.dispatch3.TaggedDispatcher reads them.
package metrics

class ClientMetrics {
    companion object {
        @JvmField
        val DEFAULT_CODE = ClientMetrics()
    }
}
