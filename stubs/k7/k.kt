// Stand-in for Lottie's network cache provider in its obfuscated form, as
// app.dispatch.CallbackHandler reads it: the application context (a) whose cache folder it uses.
package k7

import android.content.Context

class k(@JvmField val a: Context)
