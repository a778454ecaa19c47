// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a transport stream extractor.
package b6

class i0_2(val mode: Int, val flags: Int, val parserFactory: r5.h_2, val timestamp: w3.w_2, val payloadFactory: f_2) : u4.n_2
