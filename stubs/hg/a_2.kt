// Stand-in for Crashlytics' analytics event receiver in its obfuscated form, which
// app.dispatch.CallbackHandler implements: the one method it overrides.
package hg

import android.os.Bundle

interface a_2 {
    fun l(bundle: Bundle, key: String)
}
