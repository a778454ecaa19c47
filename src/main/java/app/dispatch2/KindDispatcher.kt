/*
 * Each callback first runs the NativeAdCallbacks default, then switches on kind and casts target
 * to that kind's activity, so a target that does not match its kind throws ClassCastException. A
 * load does not use the ad it is handed; it shows whatever the shared slot of NativeAdManager or
 * NativeAdStore holds at that moment. Kinds with no case, such as 28 and the -1 of the
 * one-argument constructor, make both callbacks do nothing.
 */
package app.dispatch2

import ads.NativeAdCallbacks
import ads.NativeAdManager
import ads.NativeAdStore
import app.callbacks3.ActionHandler
import app.player.MultiRoleHandler
import callbacks.AdClosedCallback
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Several small callbacks merged into one class; [kind] picks the behaviour and [target] holds what
 * it works on.
 * - Native ad waits of the live cam screens: 6 beaches and 10 cities on the feature one slot, 19
 *   news on the language slot; 4 animals, 8 cafes, 21 railways and 26 dravario on the store's mid
 *   slot, 15 mire zo and 23 bridges on its high slot. A load shows the slot's ad (or hides the ad
 *   area when it is empty); a failure goes on down the screen's slot order.
 * - 28: holds the application component ([component]) for the providers built on it.
 * - The one-argument form holds a value (a ContentInfo) for the caller that reads [target].
 */
class KindDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : NativeAdCallbacks {

    /**
     * Kind -1 matches no case, so this form only carries target.
     */
    constructor(target: Any?) : this(target, -1)

    val component: Any?
        get() = target

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // The slot may hold an ad other than the one just loaded, or nothing; when it is null the
        // screen hides its ad area instead.
        when (kind) {
            6 -> (target as BeachesActivity).let { a ->
                NativeAdManager.featureOneNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            10 -> (target as CitiesActivity).let { a ->
                NativeAdManager.featureOneNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            // News prefers the language slot and falls back to the store's low slot, hiding the ad
            // area only when both are empty.
            19 -> (target as NewsActivity).let { a ->
                (NativeAdManager.languageNativeAd ?: NativeAdStore.lowNativeAd)?.let { a.showNativeAd(it) }
                    ?: a.hideAdLayout()
            }
            4 -> (target as AnimalsActivity).let { a ->
                NativeAdStore.midNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            8 -> (target as CafesActivity).let { a ->
                NativeAdStore.midNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            // Railways and dravario take the ad through populateAd and displayNativeAd, their own
            // methods for showing it.
            21 -> (target as RailwaysActivity).let { a ->
                NativeAdStore.midNativeAd?.let { a.populateAd(it) } ?: a.hideAdLayout()
            }
            26 -> (target as DravarioActivity).let { a ->
                NativeAdStore.midNativeAd?.let { a.displayNativeAd(it) } ?: a.hideAdLayout()
            }
            15 -> (target as MireZoActivity).let { a ->
                NativeAdStore.highNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            23 -> (target as BridgesActivity).let { a ->
                NativeAdStore.highNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        when (kind) {
            // Beaches walks through feature three, full screen and then language. A slot that is
            // still loading gets a handler built on this screen, and a filled slot is shown at
            // once. Only when all three are idle and empty does the screen load its own ad.
            6 -> {
                val a = target as BeachesActivity
                when {
                    // This assignment overwrites whatever handler the field held before.
                    NativeAdManager.featureThreeLoading -> NativeAdManager.featureThreeCallback = MultiRoleHandler(a, 4)
                    NativeAdManager.featureThreeNativeAd != null -> a.showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                    // For example, with feature three idle and empty but full screen loading,
                    // ActionHandler(a, 11) is set and the language slot is not checked.
                    NativeAdManager.fullScreenLoading -> NativeAdManager.fullScreenCallback = ActionHandler(a, 11)
                    NativeAdManager.fullScreenNativeAd != null -> a.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    NativeAdManager.languageAdLoading -> NativeAdManager.languageCallback = AdClosedCallback(a, 10)
                    NativeAdManager.languageNativeAd != null -> a.showNativeAd(NativeAdManager.languageNativeAd!!)
                    else -> a.loadNativeAd()
                }
            }
            // Cities follows the same order with handler kinds 8, 15 and 14, and ends with loadAd
            // when every slot is idle and empty.
            10 -> {
                val a = target as CitiesActivity
                when {
                    NativeAdManager.featureThreeLoading -> NativeAdManager.featureThreeCallback = MultiRoleHandler(a, 8)
                    NativeAdManager.featureThreeNativeAd != null -> a.showNativeAd(NativeAdManager.featureThreeNativeAd!!)
                    NativeAdManager.fullScreenLoading -> NativeAdManager.fullScreenCallback = ActionHandler(a, 15)
                    NativeAdManager.fullScreenNativeAd != null -> a.showNativeAd(NativeAdManager.fullScreenNativeAd!!)
                    NativeAdManager.languageAdLoading -> NativeAdManager.languageCallback = AdClosedCallback(a, 14)
                    NativeAdManager.languageNativeAd != null -> a.showNativeAd(NativeAdManager.languageNativeAd!!)
                    else -> a.loadAd()
                }
            }
            // News does not try other slots; it loads its own ad straight away.
            19 -> (target as NewsActivity).loadAd()
            // The store-slot screens give up at once and hide their ad area, with no retry.
            4 -> (target as AnimalsActivity).hideAdLayout()
            8 -> (target as CafesActivity).hideAdLayout()
            21 -> (target as RailwaysActivity).hideAdLayout()
            26 -> (target as DravarioActivity).hideAdLayout()
            15 -> (target as MireZoActivity).hideAdLayout()
            23 -> (target as BridgesActivity).hideAdLayout()
        }
    }
}
