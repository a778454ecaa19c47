// Stand-in for kotlinx-coroutines-android's HandlerContext, the dispatcher that posts to a Handler,
// whose handler the served library keeps private: app.ads.callback.CallbackDispatcher reads the
// handler to drop a pending post when a delayed resume is cancelled.
package coroutines

import android.os.Handler

class CoroutineContext2(val handler: Handler)
