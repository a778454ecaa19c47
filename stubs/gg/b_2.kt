// Stand-in for Crashlytics' breadcrumb source in its obfuscated form, which
// app.dispatch.CallbackHandler implements: the one method it overrides.
package gg

interface b_2 {
    fun b(analyticsReceiver: ig.n_2)
}
