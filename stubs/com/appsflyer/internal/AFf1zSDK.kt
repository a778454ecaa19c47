// Stand-in for an internal class of the AppsFlyer SDK (no registry serves it at the version the
// code calls): the query parameters of a deep link as a map; attribution sends nothing here.
package com.appsflyer.internal

import android.net.Uri

object AFf1zSDK {
    @JvmStatic
    fun a(uri: Uri?): Map<String?, Any?>? {
        if (uri == null || uri.isOpaque) return null
        val params = LinkedHashMap<String?, Any?>()
        for (name in uri.queryParameterNames) params[name] = uri.getQueryParameter(name)
        return params
    }
}
