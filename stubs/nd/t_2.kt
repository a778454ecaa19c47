// Stand-in for the measurement SDK's network response callback (obfuscated form) that
// app.dispatch2.SpeedRepository implements for the deferred deep link request.
package nd

interface t_2 {
    fun b(responseCode: Int, error: Throwable?, body: ByteArray?)
}
