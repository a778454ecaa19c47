package futures

import androidx.camera.core.impl.utils.futures.FutureCallback

/** Hears how a future ended: its result or its failure. */
interface ConnectionCallbacks : FutureCallback<Any?>
