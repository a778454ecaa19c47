// Stand-in for concurrent-futures' CallbackToFutureAdapter.getFuture, untyped as
// app.dispatch3.TaggedDispatcher names it: the resolver gets a completer, which is the future.
package adapt

import com.google.common.util.concurrent.e0_2
import futures.Completer
import futures.Resolver

object FutureAdapter {
    @JvmStatic
    fun getFuture(resolver: Resolver): e0_2 {
        val completer = Completer()
        // Here a resolver that throws makes this call throw, whereas the library catches the
        // exception and fails the returned future with it.
        resolver.attachCompleter(completer)
        return completer
    }
}
