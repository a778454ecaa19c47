// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener and app.ads.bridge.MultiTaskDispatcher implement or call; a component container; a gives the component of a type.
package w

interface l1_2 {
    fun a(type: Class<*>): Any?
}
