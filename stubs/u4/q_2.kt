// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an extractor factory.
package u4

interface q_2 {
    fun createExtractors(): Array<n_2>
}
