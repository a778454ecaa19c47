// Stand-in for the location SDK's result callback in its obfuscated form: it holds the task source
// that the location settings check completes.
package gd

import com.google.android.gms.tasks.TaskCompletionSource

class h_2(@JvmField val a: TaskCompletionSource<Any?>)
