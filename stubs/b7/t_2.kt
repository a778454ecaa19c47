// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; the event handed to a listener.
package b7

class t_2
