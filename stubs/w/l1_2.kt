// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a component container; no members are called.
package w

interface l1_2
