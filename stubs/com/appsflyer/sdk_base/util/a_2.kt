// Stand-in for a merged callable of an SDK in its obfuscated form: kind 1 makes the reply proxy
// of a WebView message, through androidx.webkit's JavaScriptReplyProxyImpl.
package com.appsflyer.sdk_base.util

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import java.util.concurrent.Callable

class a_2(private val target: Any?, private val kind: Int) : Callable<Any> {
    override fun call(): Any {
        check(kind == 1) { "a_2: no body for kind $kind" }
        return JavaScriptReplyProxyImpl(target as JsReplyProxyBoundaryInterface)
    }
}
