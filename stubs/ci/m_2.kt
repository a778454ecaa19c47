// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; the session event types.
package ci

enum class m_2 {
    SESSION_START
}
