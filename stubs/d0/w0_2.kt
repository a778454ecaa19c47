// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: CameraX's surface provider.
package d0

interface w0_2 {
    fun a(surfaceRequest: l1_2)
}
