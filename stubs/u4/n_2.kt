// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an extractor; no members are called.
package u4

interface n_2
