// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an extractor built with flags.
package b6

class d_2(val flags: Int) : u4.n_2
