package player.stubs

import android.os.Handler

/**
 * The client side of a connection to the YouTube player service: the service's answers are
 * handed to [handler] as messages.
 */
class ConnectionHub(val handler: Handler)
