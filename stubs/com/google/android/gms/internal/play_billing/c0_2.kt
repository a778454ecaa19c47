// Stand-in for a merged Runnable of the billing library's obfuscated package: kind 23 runs the command
// c that androidx.room.l1_2 (kind 1) queued, then lets that executor start its next task.
package com.google.android.gms.internal.play_billing

class c0_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {
    override fun run() {
        try {
            (c as Runnable).run()
        } finally {
            (b as androidx.room.l1_2).a()
        }
    }
}
