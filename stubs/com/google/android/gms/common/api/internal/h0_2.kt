// Stand-in for a merged Runnable of an SDK's obfuscated package: kind 3 is Volley's delivery of a
// response (app.dispatch2.SpeedRepository posts it), which marks the request done and then runs the
// follow-up, when there is one.
package com.google.android.gms.common.api.internal

import n8.p_2

class h0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Boolean,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        (a as p_2).addMarker("done")
        (c as Runnable?)?.run()
    }
}
