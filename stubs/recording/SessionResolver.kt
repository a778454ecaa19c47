// Stand-in for the future resolvers of CameraX's VideoEncoderSession (no registry serves its
// private lambdas): kind 0 keeps the completer of the session's ready future, any other kind that of
// its released future.
package recording

import androidx.concurrent.futures.CallbackToFutureAdapter

class SessionResolver(val session: CameraDispatcher, val kind: Int) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        if (kind == 0) {
            session.readyCompleter = completer
            return "ReadyFuture $session"
        }
        session.releasedCompleter = completer
        return "ReleasedFuture $session"
    }
}
