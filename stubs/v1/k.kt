// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a future that a callback waits on.
package v1

typealias k = com.google.common.util.concurrent.ListenableFuture<Any?>
