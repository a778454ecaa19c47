package app.callback2

import ads.InterstitialShowListener
import ads.NativeAdCallbacks
import androidx.lifecycle.Observer
import app.ads.core.AdConfig
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity.Companion.launchInLifecycle
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Merged listener picked by [kind] and by the interface it is called through; [target] is the type
 * that the kind's callers hand in.
 * - As a native ad callback (4, 8, 9, 10, 11, 17, 25): a screen waiting on an ad slot that is still
 *   loading shows the ad once it loads, and hides its ad layout when it fails (the language
 *   screen goes on without ads).
 * - As an interstitial listener (5): the features screen goes on with onboarding once the ad is
 *   closed or fails.
 * - As a success listener (24): the result is handed to [target], a one-argument function.
 * - As an observer of the favourites list size (0, 3, 4, 6-18): a live cam or street screen on its
 *   favourites tab shows its native ad in the configured mode while the list has entries, and
 *   hides it while the list is empty.
 */
class ListenerAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    NativeAdCallbacks, InterstitialShowListener, OnSuccessListener<Any?>, Observer<Any?> {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        if (ad == null) {
            hideAd()
            return
        }
        when (kind) {
            4 -> (target as CurrencyConverterActivity).populateNativeAd(ad)
            8 -> (target as HomeActivity).populateNativeAd(ad)
            9, 11 -> (target as WorldClocksActivity).showNativeAd(ad)
            10 -> (target as NavigationActivity).showNativeAd(ad)
            17 -> (target as LanguageActivity).showNativeAd(ad)
            25 -> (target as CustomizeStampActivity).showNativeAd(ad)
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        hideAd()
    }

    private fun hideAd() {
        when (kind) {
            4 -> (target as CurrencyConverterActivity).hideAdLayout()
            8 -> (target as HomeActivity).hideAdLayout()
            9, 11 -> (target as WorldClocksActivity).hideAdLayout()
            10 -> (target as NavigationActivity).hideAdLayout()
            17 -> (target as LanguageActivity).proceedWithoutAds()
            25 -> (target as CustomizeStampActivity).hideAdLayout()
        }
    }

    override fun onImpression() {}

    override fun onDismissed() = goOn()

    override fun onFailed() = goOn()

    private fun goOn() {
        if (kind != 5) return
        val activity = target as FeaturesActivity
        if (!activity.isFinishing && !activity.isDestroyed) activity.launchInLifecycle()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onChanged(value: Any?) {
        val hasEntries = (value as? Int ?: 0) > 0
        // Kinds 0-10 read the interstitial retry limit as their mode, 11 and up the app-open
        // priority; only modes 1 and 2 show an ad, as on the screens' first tab.
        val mode = if (kind <= 10) AdConfig.interstitialRetryLimit else AdConfig.appOpenPriority
        val show = hasEntries && (mode == 1 || mode == 2)
        when (kind) {
            0 -> (target as AirportsActivity).run { if (show) updateNativeAd(mode) else hideAdLayout() }
            3 -> (target as AnimalsActivity).run { if (show) refreshNativeAd(mode) else hideAdLayout() }
            4 -> (target as BeachesActivity).run { if (show) applyMediaMode(mode) else hideAdLayout() }
            6 -> (target as CafesActivity).run { if (show) applyAdMode(mode) else hideAdLayout() }
            7 -> (target as CitiesActivity).run { if (show) loadNativeAdForMode(mode) else hideAdLayout() }
            8 -> (target as MireZoActivity).run { if (show) applyMediaMode(mode) else hideAdLayout() }
            9 -> (target as NewsActivity).run { if (show) setAdMode(mode) else hideAdLayout() }
            10 -> (target as RailwaysActivity).run { if (show) showNativeAd(mode) else hideAdLayout() }
            11 -> (target as BridgesActivity).run { if (show) loadNativeAd(mode) else hideAdLayout() }
            12 -> (target as DravarioActivity).run { if (show) showNativeAd(mode) else hideAdLayout() }
            13 -> (target as HistoricalActivity).run { if (show) refreshNativeAd(mode) else hideAdLayout() }
            14 -> (target as PellaRoActivity).run { if (show) updateNativeAd(mode) else hideAdLayout() }
            15 -> (target as MosqueActivity).run { if (show) showNativeAd(mode) else hideAdLayout() }
            16 -> (target as MuseumsActivity).run { if (show) updateNativeAd(mode) else hideNativeAd() }
            17 -> (target as NationalParksActivity).run { if (show) loadNativeAd(mode) else hideAdLayout() }
            18 -> (target as TemplesActivity).run { if (show) applyAdMode(mode) else hideAdLayout() }
        }
    }
}
