// Stand-in for the concurrent-futures chain in its obfuscated form: b is the completer that
// app.dispatch2.SpeedRepository attaches once.
package n0

open class d_2 {
    @JvmField
    var b: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
