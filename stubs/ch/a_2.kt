// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a handler of a provided value.
package ch

interface a_2 {
    fun a(providerValue: b_2)
}
