// Stand-in for OkHttp's Http2Connection as app.callbacks2.DialogAction's copies of its reader's
// private lambdas use it (imported there as Http2Connection): the lambdas ReaderRunnable.d (a new
// stream) and a (new settings), which the served OkHttp keeps private; they hand nothing on.
package okhttp3.internal.http2

import kotlin.jvm.internal.Ref

class Http2Connection_2 {
    /**
     * Unlike OkHttp's, these tell no listener of streams or settings.
     */
    object ReaderRunnable {
        @JvmStatic
        fun d(connection: Http2Connection_2, stream: Http2Stream) {}

        @JvmStatic
        fun a(connection: Http2Connection_2, settings: Ref.ObjectRef<*>) {}
    }
}
