// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a provided value; no members are called.
package ch

interface b_2
