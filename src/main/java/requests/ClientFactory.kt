package requests

import android.content.ContextWrapper

/**
 * The context that AppsFlyer's start is handed once its session is ready (kind 8). The session
 * listener holds no context of its own, so this wraps none: start only marks the session started.
 */
class ClientFactory(val kind: Int) : ContextWrapper(null)
