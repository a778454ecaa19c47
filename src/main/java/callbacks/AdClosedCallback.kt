/*
 * Each kind casts target to its screen class, so a mismatched pair throws ClassCastException.
 * onNativeAdLoaded ignores its argument and reads the screen's slot from NativeAdManager.
 * onAdFailedToLoad never retries the failed slot but starts at the next one in the order: kinds 2
 * and 23, which wait on feature three, begin at full screen; kind 25 (feature one) begins at
 * feature three; kinds 10 and 14, whose language slot comes last, load their own ad at once.
 */
package callbacks

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.bridge.TaggedDelegate
import app.callback2.DispatchAdapter
import app.dispatch2.KindDispatcher
import app.dispatch2.SpeedRepository
import app.player.MultiRoleHandler
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A screen's wait on one native ad slot, picked by kind: 2 airports (feature three), 10 beaches
 * (language), 14 cities (language), 23 news (feature three), 25 railways (feature one). A load
 * shows that slot's ad, or hides the ad area when the slot is empty. A failure goes on down the
 * screen's slot order (feature one, feature three, full screen, language), waiting on a slot still
 * loading, showing one that holds an ad, and loads the screen's own ad last.
 */
class AdClosedCallback(@JvmField val target: Any?, @JvmField val kind: Int) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // Kinds other than 2, 10, 14, 23 and 25 match neither when and do nothing beyond the
        // default handling.
        when (kind) {
            2 -> (target as AirportsActivity).let { a ->
                NativeAdManager.featureThreeNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            10 -> (target as BeachesActivity).let { a ->
                NativeAdManager.languageNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            14 -> (target as CitiesActivity).let { a ->
                NativeAdManager.languageNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            23 -> (target as NewsActivity).let { a ->
                NativeAdManager.featureThreeNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            // Railways binds through populateAd rather than showNativeAd, both here and on the
            // failure path.
            25 -> (target as RailwaysActivity).let { a ->
                NativeAdManager.featureOneNativeAd?.let { a.populateAd(it) } ?: a.hideAdLayout()
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        when (kind) {
            2 -> {
                val a = target as AirportsActivity
                // Each slot's loading flag is tested before its ad, so a slot that is still
                // loading is waited on by parking a callback for this screen instead of being
                // skipped; only an idle, empty slot moves the chain on.
                when {
                    NativeAdManager.fullScreenLoading -> NativeAdManager.fullScreenCallback = DispatchAdapter(a, 2)
                    NativeAdManager.fullScreenNativeAd != null -> a.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    NativeAdManager.languageAdLoading -> NativeAdManager.languageCallback = TaggedDelegate(a, 29)
                    NativeAdManager.languageNativeAd != null -> a.showNativeAd(NativeAdManager.languageNativeAd!!)
                    else -> a.loadAd()
                }
            }
            // Language comes last in the order, so no slot remains to fall back on.
            10 -> (target as BeachesActivity).loadNativeAd()
            14 -> (target as CitiesActivity).loadAd()
            23 -> {
                val a = target as NewsActivity
                when {
                    // The same chain as kind 2, using the news screen's own callback kinds.
                    NativeAdManager.fullScreenLoading -> NativeAdManager.fullScreenCallback = DispatchAdapter(a, 20)
                    NativeAdManager.fullScreenNativeAd != null -> a.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    NativeAdManager.languageAdLoading -> NativeAdManager.languageCallback = KindDispatcher(a, 19)
                    NativeAdManager.languageNativeAd != null -> a.showNativeAd(NativeAdManager.languageNativeAd!!)
                    else -> a.loadAd()
                }
            }
            25 -> {
                val a = target as RailwaysActivity
                // Feature one failed, so the chain starts one slot later, at feature three, and
                // then runs through full screen and language.
                when {
                    NativeAdManager.featureThreeLoading -> NativeAdManager.featureThreeCallback = DispatchAdapter(a, 21)
                    NativeAdManager.featureThreeNativeAd != null -> a.populateAd(NativeAdManager.featureThreeNativeAd!!)
                    NativeAdManager.fullScreenLoading -> NativeAdManager.fullScreenCallback = SpeedRepository(a, 21)
                    NativeAdManager.fullScreenNativeAd != null -> a.populateAd(NativeAdManager.fullScreenNativeAd!!)
                    NativeAdManager.languageAdLoading -> NativeAdManager.languageCallback = MultiRoleHandler(a, 18)
                    NativeAdManager.languageNativeAd != null -> a.populateAd(NativeAdManager.languageNativeAd!!)
                    else -> a.loadNativeAd()
                }
            }
        }
    }
}
