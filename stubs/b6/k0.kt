// Stand-in for AndroidX's FrameMetricsAggregator in its obfuscated form, as
// app.callback2.FamousMountainsCallback reads it: the activities it tracks (c) and its frame-metrics
// listener (d).
package b6

import android.app.Activity
import java.lang.ref.WeakReference

class k0(@JvmField val trackingFlags: Int) {
    @JvmField
    val c = ArrayList<WeakReference<Activity>>()

    @JvmField
    val d = g2.j_2()
}
