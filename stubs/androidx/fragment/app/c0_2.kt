// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; an exception with a message.
package androidx.fragment.app

class c0_2(message: String) : RuntimeException(message)
