// Stand-in for an internal SDK client in its obfuscated form (no registry serves it), which
// app.dispatch.CallbackHandler's provider builds from a context, its options and an API level.
package a6

import android.content.Context

class k(
    @JvmField val context: Context,
    @JvmField val options: ne.f_2,
    @JvmField val config: eg.c_2,
    @JvmField val level: Int,
)
