// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: the event listener of measurement.
package com.google.android.gms.internal.measurement

import android.os.Bundle

interface zzr {
    fun b(appId: String?, eventName: String?, bundle: Bundle?)
}
