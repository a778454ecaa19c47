// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; the session event encoder, its single instance b; b() writes an event as JSON text.
package ci

class l0_2 private constructor() {
    fun b(event: k0): String = "{\"event_type\":\"" + event.eventType.name + "\"}"

    companion object {
        @JvmField
        val b = l0_2()
    }
}
