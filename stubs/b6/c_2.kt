// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an extractor.
package b6

class c_2 : u4.n_2
