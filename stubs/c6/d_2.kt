// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an extractor.
package c6

class d_2 : u4.n_2
