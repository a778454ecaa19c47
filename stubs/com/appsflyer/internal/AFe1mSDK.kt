// Stand-in for an internal interface of the AppsFlyer SDK (no registry serves it at the version the
// code calls) that app.callbacks2.CallbackAdapter implements: reads the query of a deep link.
package com.appsflyer.internal

import android.net.Uri

interface AFe1mSDK {
    fun fetch(uri: Uri?): Map<String?, Any?>?
}
