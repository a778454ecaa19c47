// Stand-in for the frame-metrics listener of AndroidX's FrameMetricsAggregator in its obfuscated
// form: it records nothing.
package g2

import android.view.FrameMetrics
import android.view.Window

class j_2 : Window.OnFrameMetricsAvailableListener {
    override fun onFrameMetricsAvailable(window: Window, frameMetrics: FrameMetrics, dropCountSinceLastInvocation: Int) {}
}
