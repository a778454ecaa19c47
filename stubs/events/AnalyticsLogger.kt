// Stand-in for an analytics SDK's connector that other SDKs log their events through.
package events

import android.os.Bundle

interface AnalyticsLogger {
    fun logEvent(origin: String, name: String, params: Bundle?)
}
