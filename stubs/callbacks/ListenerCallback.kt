// Stand-in for the YouTube player library's ready callback of its player web view, which wraps
// the listener that app.callbacks2.InitTask's copy of the library's set-up hands on.
package callbacks

import listeners.PlayerListener

class ListenerCallback(val listener: PlayerListener, val kind: Int)
