// Stand-in for a future callback interface in its obfuscated form (no registry serves it), which
// app.dispatch.CallbackHandler implements: CameraX's FutureCallback, with the two methods it overrides.
package gc

import androidx.camera.core.impl.utils.futures.FutureCallback

interface b_2 : FutureCallback<Any?> {
    override fun onSuccess(result: Any?)

    override fun onFailure(t: Throwable)
}
