// Stand-in for a merged CameraX runnable in its obfuscated form; kind 28 hands a surface request
// to its surface provider again (app.callback2.DispatchAdapter re-posts it to the main thread).
package j0

class y0_2(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        check(kind == 28) { "y0_2: no body for kind $kind" }
        (target as d0.w0_2).a(arg as d0.l1_2)
    }
}
