package com.fenberia.penorama.liveearthmap.streetSights

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Idles the main looper until [done] holds, for work that runs on Dispatchers.IO (5 s at most). */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 50) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(100)
    }
}

/** Runs a blocking Room query off the main thread, as Room asks. */
fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); return r!! }
