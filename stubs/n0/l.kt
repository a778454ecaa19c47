// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a future that has already failed with [cause].
package n0

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

class l<V>(cause: Throwable, kind: Int) : ListenableFuture<V> by Futures.immediateFailedFuture<V>(cause)
