// Stand-in for an error callback of outside code that app.helpers2.SwitchingCallback overrides.
package callbacks

import errors.ErrorInfo

interface ErrorCallback {
    fun onError(error: ErrorInfo)
}
