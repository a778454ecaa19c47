// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a session event.
package ci

class k0(val eventType: m_2)
