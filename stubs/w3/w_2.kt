// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a timestamp holder.
package w3

class w_2(val value: Long)
