/*
 * Receives binder calls from a remote player service and sends each one to a handler picked by the
 * type the constructor set. Each handler checks the interface descriptor before it reads any
 * arguments. A connection result is posted as a message to the hub's handler, carrying the version
 * string and player binder the service sent. Most state-change and playback calls are only logged.
 * Two paths act on the activity reached through the owner's target: a loaded video stops the
 * embedded player, and a stop that follows a pause clears isPlayerReady and stops it as well. The
 * owner must match the type, because each handler casts it without checking.
 */
package player.stubs

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.util.Log
import app.callback2.ListenerAdapter
import app.dispatch.VariantHandler
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import player.api.ErrorReason

/**
 * Multi-interface stub for YouTube Player callback AIDL interfaces.
 * Handles IConnectionCallbacks (0), IPlayerStateChangeListener (1),
 * and IPlaybackEventListener (2) based on the `type` field.
 */
class PlayerCallbackStub private constructor(
    val type: Int,
    val owner: Any,
) : Binder(), IInterface {

    /** Constructor for IConnectionCallbacks */
    constructor(hub: ConnectionHub) : this(0, hub) {
        // Registering the descriptor lets queryLocalInterface with this name return this object
        // when caller and stub share a process.
        attachInterface(this, "com.google.android.youtube.player.internal.IConnectionCallbacks")
    }

    /** Constructor for IPlayerStateChangeListener */
    constructor(dispatcher: VariantHandler) : this(1, dispatcher) {
        attachInterface(this, "com.google.android.youtube.player.internal.IPlayerStateChangeListener")
    }

    /** Constructor for IPlaybackEventListener */
    constructor(listener: ListenerAdapter) : this(2, listener) {
        attachInterface(this, "com.google.android.youtube.player.internal.IPlaybackEventListener")
    }

    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // The type is fixed by whichever secondary constructor was used, so one stub serves
        // exactly one interface for its lifetime.
        return when (type) {
            0 -> onTransactConnectionCallbacks(code, data, reply, flags)
            1 -> onTransactPlayerStateChange(code, data, reply, flags)
            2 -> onTransactPlaybackEvent(code, data, reply, flags)
            else -> super.onTransact(code, data, reply, flags)
        }
    }

    /** IConnectionCallbacks */
    private fun onTransactConnectionCallbacks(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Only code 1 carries a connection result; codes other than INTERFACE_TRANSACTION fall
        // through to Binder's default handling.
        return when (code) {
            1 -> {
                // enforceInterface throws SecurityException on a mismatched token; after it, the
                // string and then the binder must be read in the order the sender wrote them.
                data.enforceInterface("com.google.android.youtube.player.internal.IConnectionCallbacks")
                val playerVersion = data.readString()
                val playerBinder = data.readStrongBinder()
                val hub = owner as ConnectionHub
                // The message has what = 1, so the hub's handler processes the result on its own
                // looper instead of on the binder thread.
                hub.handler.sendMessage(
                    hub.handler.obtainMessage(1, ConnectionMessage(hub, playerVersion, playerBinder))
                )
                // Every branch dereferences reply with !!, so these callbacks depend on two-way
                // calls, where Binder supplies a reply parcel.
                reply!!.writeNoException()
                true
            }
            // Answers descriptor queries with the interface name and skips enforceInterface, as
            // Binder's own handling does.
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString("com.google.android.youtube.player.internal.IConnectionCallbacks")
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }

    /** IPlayerStateChangeListener */
    private fun onTransactPlayerStateChange(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // The cast runs before the code is examined, so a wrong owner throws ClassCastException on
        // every code, including INTERFACE_TRANSACTION.
        val dispatcher = owner as VariantHandler
        return when (code) {
            1 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                Log.i("MinimalAct", "onLoading: OK")
                reply!!.writeNoException()
                true
            }
            // Loaded: the video id is only logged, and then the activity's embedded player is
            // stopped.
            2 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                // A null string fails the !! assertion before the player is stopped.
                val videoId = data.readString()!!
                Log.i("MinimalAct", "onLoaded: $videoId")
                (dispatcher.target as MinimalPlayerActivity).playbackHelper!!.stopEmbeddedPlayer()
                reply!!.writeNoException()
                true
            }
            3 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                Log.i("MinimalAct", "onAdStarted: OK")
                reply!!.writeNoException()
                true
            }
            4 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                Log.i("MinimalAct", "onVideoStarted: OK")
                reply!!.writeNoException()
                true
            }
            // Code 5 reads no arguments and only acknowledges the call.
            5 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                reply!!.writeNoException()
                true
            }
            6 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                val reasonStr = data.readString()
                // valueOf needs an exact constant name; a null string (through !!) or an unmatched
                // string both end up as UNKNOWN, and the reason is only logged.
                val reason = try {
                    ErrorReason.valueOf(reasonStr!!)
                } catch (_: IllegalArgumentException) {
                    ErrorReason.UNKNOWN
                } catch (_: NullPointerException) {
                    ErrorReason.UNKNOWN
                }
                Log.i("MinimalAct", "onError:   $reason")
                reply!!.writeNoException()
                true
            }
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString("com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }

    /** IPlaybackEventListener */
    private fun onTransactPlaybackEvent(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Both casts run up front, so this handler needs an owner that is a ListenerAdapter whose
        // target is a MinimalPlayerActivity.
        val listener = (owner as ListenerAdapter).target as MinimalPlayerActivity
        return when (code) {
            1 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener")
                Log.i("MinimalAct", "onPlaying: ")
                reply!!.writeNoException()
                true
            }
            2 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener")
                Log.i("MinimalAct", "onPaused: ")
                // A pause arms the stop handling below by setting isPlayerReady.
                listener.isPlayerReady = true
                reply!!.writeNoException()
                true
            }
            3 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener")
                Log.i("MinimalAct", "onStopped: ")
                // Only a stop that follows a pause has an effect. For example, pause then stop
                // resets the flag and stops the player, while a second stop with no pause in
                // between only logs.
                if (listener.isPlayerReady) {
                    Log.i("MinimalAct", "isPause = onStopped: ")
                    listener.isPlayerReady = false
                    listener.playbackHelper!!.stopEmbeddedPlayer()
                }
                reply!!.writeNoException()
                true
            }
            4 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener")
                // The flag arrives as an int; any nonzero value means buffering.
                val buffering = data.readInt() != 0
                Log.i("MinimalAct", "onBuffering: $buffering")
                reply!!.writeNoException()
                true
            }
            5 -> {
                data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener")
                // The seek time is read as an int and is only logged.
                val seekTime = data.readInt()
                Log.i("MinimalAct", "onSeekTo: $seekTime")
                reply!!.writeNoException()
                true
            }
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString("com.google.android.youtube.player.internal.IPlaybackEventListener")
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }
}
