// Stand-in for the ad SDK's screen hook that app.net.ConfigSource calls once a preload is
// registered: it refreshes the screen.
package bindings

interface ActivityPremiumBlackBinding {
    fun refresh()
}
