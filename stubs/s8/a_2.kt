// Stand-in for an ads SDK's interstitial listener in its obfuscated form, which
// app.callback2.FamousMountainsCallback implements: the close and failure events.
package s8

interface a_2 {
    fun onAdClosed()

    fun onAdFailed(error: r8.a_2)
}
