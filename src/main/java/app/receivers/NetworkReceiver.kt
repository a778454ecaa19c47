/*
 * Handles connectivity broadcasts by running EventRenderer kind 26 on the monitor's executor, with
 * this receiver and the context.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch5.EventRenderer
import app.util.ConnectionMonitor

/**
 * Kind 3: told of each connectivity change, it works out the new network type for [monitor] on the
 * monitor's executor (EventRenderer kind 26).
 */
class NetworkReceiver(@JvmField val monitor: ConnectionMonitor?, @JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // With no monitor the broadcast is dropped; kind is not read here.
        val target = monitor ?: return
        target.executor.execute(EventRenderer(26, this, context))
    }
}
