// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the concurrent-futures completer, which the real library holds.
package v1

typealias h_2<T> = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<T>
