// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a payload reader factory built with flags and a list of formats.
package b6

class f_2(val flags: Int, val formats: hf.q0_2)
