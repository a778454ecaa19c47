// Stand-in for core's obfuscated API 31 content info helper, as app.callback2.DispatchAdapter calls
// it: j makes a ContentInfo.Builder for a clip and source; u, v and w set its flags, link and extras.
package k2

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object g_2 {
    @JvmStatic
    fun j(clipData: ClipData, source: Int): Any = ContentInfo.Builder(clipData, source)

    @JvmStatic
    fun u(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun v(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun w(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
