// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// CameraX's async function, which the real library holds.
package n0

typealias a_2<I, O> = androidx.camera.core.impl.utils.futures.AsyncFunction<I, O>
