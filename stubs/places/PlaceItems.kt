// Stand-in for an object of an SDK's dependency graph that app.helpers2.SwitchingCallback makes
// from four feeds, two icons and a ticker.
package places

import feeds.PlaceFeed
import timing.Ticker

class PlaceItems(
    @JvmField val first: PlaceFeed,
    @JvmField val second: PlaceFeed,
    @JvmField val third: PlaceFeed,
    @JvmField val fourth: PlaceFeed,
    @JvmField val firstIcon: PlaceIcon,
    @JvmField val secondIcon: PlaceIcon,
    @JvmField val ticker: Ticker
)
