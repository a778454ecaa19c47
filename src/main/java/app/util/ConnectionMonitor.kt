/*
 * The monitor holds the latest network code and fans each change out to its listeners;
 * DisplayInfoCallback feeds it from telephony display updates, HandlerWrapper posts runnables to a
 * looper thread, and StateTask hands a state to a holder's listeners.
 */
package app.util

import android.os.Handler
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * The network type that the device is on, as a code (0 unknown, 1 offline, 2 Wi-Fi, 3 to 5 the
 * mobile generations, 6 other mobile, 7 Ethernet, 8 other, 9 5G): EventRenderer kind 26 works it
 * out on [executor] when the connectivity changes, and listeners hear each new value.
 */
class ConnectionMonitor(@JvmField val executor: Executor) {
    /**
     * Volatile so a read on another thread sees the latest code; it starts at 0, unknown.
     */
    @Volatile var networkType = 0
        private set
    @JvmField val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    fun updateNetworkType(type: Int) {
        // Equal codes are dropped, so a 5 followed by another 5 notifies listeners only once.
        if (type == networkType) return
        networkType = type
        // The copy-on-write list lets a listener remove itself during this loop.
        for (listener in listeners) listener(type)
    }
}

/** On API 31 and later, a 4G connection that the display shows as 5G counts as 5G (code 9). */
@RequiresApi(31)
class DisplayInfoCallback(private val monitor: ConnectionMonitor) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        val type = info.overrideNetworkType
        // Any other override, including none, reports 5.
        val nr = type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        monitor.updateNetworkType(if (nr) 9 else 5)
    }
}

/** Posts work to a handler's thread. */
class HandlerWrapper(@JvmField val handler: Handler) {
    /**
     * Returns Handler.post's result, which is false when the handler's looper is exiting.
     */
    fun post(task: Runnable): Boolean = handler.post(task)
}

/** Work that a state holder posts: kind 1 tells the holder's listeners the new state. */
class StateTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val state: Any?) : Runnable {
    override fun run() {
        val holder = target as app.state.StateHolder
        // kind is not read here: every StateTask calls the holder's listeners in list order with
        // the same state.
        for (listener in holder.listeners) listener(state)
    }
}
