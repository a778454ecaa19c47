package player.stubs

import android.os.IBinder

/** The service's answer to a connection: its player version and the player's binder. */
class ConnectionMessage(val hub: ConnectionHub, val playerVersion: String?, val playerBinder: IBinder?)
