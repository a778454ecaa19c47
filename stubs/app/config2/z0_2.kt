// Stand-in for the measurement SDK's upload response callback (obfuscated form) that
// app.dispatch2.SpeedRepository implements and hands on to the service's handler (zzpg.A).
package app.config2

interface z0_2 {
    fun i(requestId: String?, code: Int, error: Throwable?, extensions: ByteArray?, trailers: Map<*, *>?)
}
