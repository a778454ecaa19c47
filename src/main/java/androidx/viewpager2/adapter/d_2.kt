/*
 * Serves as one ViewPager2 page-change callback whose behaviour is picked by an integer kind,
 * casting the shared target to a fixed host type for that kind. On page selection, most kinds sync
 * the host's TabLayout and drop the observer that an earlier selection registered on
 * FavouriteMireZoFragment.companionLock. They then show or hide a native ad for page 0, or
 * register a new TabObserver for page 1. Kind 1 instead tracks swipes through the host's
 * currentPage and isActive fields and shows an interstitial on the last page. The holder field on
 * each host and the static companionLock are state shared across calls, so each selection must
 * remove the old observer before storing or registering a new one.
 */
package androidx.viewpager2.adapter

import app.callback2.ListenerAdapter as InterstitialCallback
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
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
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import app.mirezo.FavouriteMireZoFragment
import app.ads.core.AdConfig
import app.camlist.TabObserver
import ads.InterstitialAds
import java.util.ConcurrentModificationException

// kind selects the host served by this callback; kind 3 fans events out to a list of callbacks.
class d_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Builds the fan-out form with an empty list of initial capacity 3, so every dispatch does
     * nothing until callbacks are put into target.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 3)

    /**
     * Each branch casts target without a check, so a kind paired with the wrong target type throws
     * ClassCastException on the first selection. Any kind outside 0–18, including negatives, falls
     * to the last branch and expects a TemplesActivity.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            // Kind 0 makes the same updateFragmentMaxLifecycle(false) call on page selection and on scroll-state
            // change.
            0 -> {
                (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
                return
            }
            1 -> {
                // Kind 1 only stores the selected position here. The swipe logic in onPageScrolled
                // keeps its own currentPage field, so selectedTab and currentPage are updated at
                // different moments.
                val self = target as FeaturesActivity
                self.selectedTab = position
            }
            2 -> {
                val self = target as HistoryActivity
                // The binding field is cast to TabLayout before use. getTabAt returns null for a
                // position with no tab, so the pager and the tab strip must have the same count
                // for the right tab to be shown as selected.
                val tabLayout = self.binding.tabLayoutHistory as TabLayout
                tabLayout.selectTab((self.binding.tabLayoutHistory as TabLayout).getTabAt(position), true)
            }
            3 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    // The size is read once before the loop, so a callback appended to the list
                    // during this pass is not called until the next event.
                    val size = callbacks.size
                    var index = 0
                    while (index < size) {
                        val callback = callbacks[index]
                        index++
                        callback.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    // A ConcurrentModificationException raised inside a callback is rethrown as
                    // IllegalStateException, with the original kept as the cause.
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            4 -> {
                val self = target as AirportsActivity
                val tabLayout = self.binding.tabLayoutAirports
                tabLayout.selectTab(self.binding.tabLayoutAirports.getTabAt(position), true)
                // Removing the previous observer before anything else keeps at most one observer
                // from this path on companionLock for this host. For example, selecting page 1
                // then page 0 first registers an observer and then removes it before the ad is
                // refreshed.
                self.adCallbackHolder?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adCallbackHolder = null
                // Only pages 0 and 1 get extra work. Selecting page 2 or later just syncs the tab
                // and leaves no observer registered, because the holder was cleared above.
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    // The setting is read on every selection, so a change to
                    // AdConfig.innerLiveCamNative takes effect the next time page 0 is selected.
                    // Values 1 and 2 are passed to the activity, and any other value, such as 0, 3
                    // or a negative, hides the ad layout.
                    if (retry == 1 || retry == 2) {
                        self.updateNativeAd(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    // The new observer is kept in the holder field first so that the next
                    // selection can find it and remove it. It is then registered with the activity
                    // as its owner.
                    val notify = TabObserver(self, 0)
                    self.adCallbackHolder = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            5 -> {
                // Runs the same remove, refresh and register sequence as kind 4 against
                // AnimalsActivity. Only the holder field (adManager), the ad method and the
                // observer's second argument differ.
                val self = target as AnimalsActivity
                val tabLayout = self.binding.tabLayoutAnimals
                tabLayout.selectTab(self.binding.tabLayoutAnimals.getTabAt(position), true)
                self.adManager?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adManager = null
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    if (retry == 1 || retry == 2) {
                        self.refreshNativeAd(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 3)
                    self.adManager = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            6 -> {
                // Runs the same sequence for BeachesActivity through adHelper, with applyMediaMode
                // as the ad entry point.
                val self = target as BeachesActivity
                val tabLayout = self.binding.tabLayoutBeaches
                tabLayout.selectTab(self.binding.tabLayoutBeaches.getTabAt(position), true)
                self.adHelper?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adHelper = null
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    if (retry == 1 || retry == 2) {
                        self.applyMediaMode(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 4)
                    self.adHelper = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            7 -> {
                // Runs the same sequence for CafesActivity, with the observer kept in adSettings
                // and the ad driven through applyAdMode.
                val self = target as CafesActivity
                val tabLayout = self.binding.tabLayoutCafes
                tabLayout.selectTab(self.binding.tabLayoutCafes.getTabAt(position), true)
                self.adSettings?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adSettings = null
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    if (retry == 1 || retry == 2) {
                        self.applyAdMode(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 6)
                    self.adSettings = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            8 -> {
                // Runs the same sequence for CitiesActivity, using adLoader as the holder and
                // loadNativeAdForMode for page 0.
                val self = target as CitiesActivity
                val tabLayout = self.binding.tabLayoutCities
                tabLayout.selectTab(self.binding.tabLayoutCities.getTabAt(position), true)
                self.adLoader?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adLoader = null
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    if (retry == 1 || retry == 2) {
                        self.loadNativeAdForMode(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 7)
                    self.adLoader = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            9 -> {
                // Runs the same sequence for MireZoActivity through its helper field. It shares
                // applyMediaMode as its ad method with kind 6.
                val self = target as MireZoActivity
                val tabLayout = self.binding.tabLayoutMirezo
                tabLayout.selectTab(self.binding.tabLayoutMirezo.getTabAt(position), true)
                self.helper?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.helper = null
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    if (retry == 1 || retry == 2) {
                        self.applyMediaMode(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 8)
                    self.helper = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            10 -> {
                // Runs the same sequence for NewsActivity, which also keeps its observer in a
                // field named helper and uses setAdMode for page 0.
                val self = target as NewsActivity
                val tabLayout = self.binding.tabLayoutLivenews
                tabLayout.selectTab(self.binding.tabLayoutLivenews.getTabAt(position), true)
                self.helper?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.helper = null
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    if (retry == 1 || retry == 2) {
                        self.setAdMode(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 9)
                    self.helper = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            11 -> {
                // Runs the same sequence for RailwaysActivity, with tabObserver as the holder and
                // showNativeAd for page 0.
                val self = target as RailwaysActivity
                val tabLayout = self.binding.tabLayoutRailways
                tabLayout.selectTab(self.binding.tabLayoutRailways.getTabAt(position), true)
                self.tabObserver?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.tabObserver = null
                if (position == 0) {
                    val retry = AdConfig.innerLiveCamNative
                    if (retry == 1 || retry == 2) {
                        self.showNativeAd(retry)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 10)
                    self.tabObserver = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            12 -> {
                // Runs the same sequence for BridgesActivity through adHelper and loadNativeAd.
                val self = target as BridgesActivity
                val tabLayout = self.binding.tabLayoutBridges
                tabLayout.selectTab(self.binding.tabLayoutBridges.getTabAt(position), true)
                self.adHelper?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adHelper = null
                if (position == 0) {
                    // Kinds 12 and up read AdConfig.innerStreetViewNative where kinds 4–11 read
                    // innerLiveCamNative. Again, only 1 and 2 reach the activity.
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.loadNativeAd(priority)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    // This line writes to the error log each time the favourites page of this host
                    // is selected. Among the tab hosts, only kinds 12 and 14 log here.
                    Log.e("bridgess", "fvrtCalled")
                    val notify = TabObserver(self, 11)
                    self.adHelper = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            13 -> {
                // Runs the same sequence for DravarioActivity, with the street-view setting passed
                // to showNativeAd.
                val self = target as DravarioActivity
                val tabLayout = self.binding.tabLayoutDravario
                tabLayout.selectTab(self.binding.tabLayoutDravario.getTabAt(position), true)
                self.adHelper?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adHelper = null
                if (position == 0) {
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.showNativeAd(priority)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 12)
                    self.adHelper = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            14 -> {
                // Runs the same sequence for HistoricalActivity, through its adController field
                // and refreshNativeAd.
                val self = target as HistoricalActivity
                val tabLayout = self.binding.tabLayoutHistory
                tabLayout.selectTab(self.binding.tabLayoutHistory.getTabAt(position), true)
                self.adController?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adController = null
                if (position == 0) {
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.refreshNativeAd(priority)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    // Logs at info level on each favourites selection, just before the observer is
                    // created.
                    Log.i("acaifsadja", "onPageSelected: ")
                    val notify = TabObserver(self, 13)
                    self.adController = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            15 -> {
                // Runs the same sequence for PellaRoActivity, using the tabLayoutIconic strip, the
                // adsController holder and updateNativeAd.
                val self = target as PellaRoActivity
                val tabLayout = self.binding.tabLayoutIconic
                tabLayout.selectTab(self.binding.tabLayoutIconic.getTabAt(position), true)
                self.adsController?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adsController = null
                if (position == 0) {
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.updateNativeAd(priority)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 14)
                    self.adsController = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            16 -> {
                // Runs the same sequence for MosqueActivity, with mediaHelper as the holder and
                // showNativeAd for page 0.
                val self = target as MosqueActivity
                val tabLayout = self.binding.tabLayoutMosques
                tabLayout.selectTab(self.binding.tabLayoutMosques.getTabAt(position), true)
                self.mediaHelper?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.mediaHelper = null
                if (position == 0) {
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.showNativeAd(priority)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 15)
                    self.mediaHelper = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            17 -> {
                // Runs the same sequence for MuseumsActivity through a field named adConfig, which
                // is separate from the AdConfig object read below.
                val self = target as MuseumsActivity
                val tabLayout = self.binding.tabLayoutMuseums
                tabLayout.selectTab(self.binding.tabLayoutMuseums.getTabAt(position), true)
                self.adConfig?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adConfig = null
                if (position == 0) {
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.updateNativeAd(priority)
                    } else {
                        // Kind 17 is the only branch that calls hideNativeAd instead of
                        // hideAdLayout when the setting is not 1 or 2.
                        self.hideNativeAd()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 16)
                    self.adConfig = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            18 -> {
                // Runs the same sequence for NationalParksActivity, with the observer held in
                // camAdapter and loadNativeAd for page 0.
                val self = target as NationalParksActivity
                val tabLayout = self.binding.tabLayoutNationalParks
                tabLayout.selectTab(self.binding.tabLayoutNationalParks.getTabAt(position), true)
                self.camAdapter?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.camAdapter = null
                if (position == 0) {
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.loadNativeAd(priority)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 17)
                    self.camAdapter = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
            else -> {
                // Runs the same sequence for TemplesActivity through adHelper and applyAdMode. It
                // also catches every kind not matched above.
                val self = target as TemplesActivity
                val tabLayout = self.binding.tabLayoutTempels
                tabLayout.selectTab(self.binding.tabLayoutTempels.getTabAt(position), true)
                self.adHelper?.let {
                    FavouriteMireZoFragment.companionLock.removeObserver(it)
                }
                self.adHelper = null
                if (position == 0) {
                    val priority = AdConfig.innerStreetViewNative
                    if (priority == 1 || priority == 2) {
                        self.applyAdMode(priority)
                    } else {
                        self.hideAdLayout()
                    }
                } else if (position == 1) {
                    val notify = TabObserver(self, 18)
                    self.adHelper = notify
                    FavouriteMireZoFragment.companionLock.observe(self, notify)
                }
            }
        }
    }

    /**
     * Only kinds 0 and 3 react to drag-state changes. Every other kind, including the tab hosts
     * and kind 1, goes to the base implementation.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
                return
            }
            3 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    val size = callbacks.size
                    var index = 0
                    while (index < size) {
                        val callback = callbacks[index]
                        index++
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> {
                // The base OnPageChangeCallback method has an empty body, so these kinds ignore
                // scroll-state changes.
                super.onPageScrollStateChanged(state)
                return
            }
        }
    }

    /**
     * Kind 1 uses scroll callbacks to detect forward swipes and arrival on the last page, and kind
     * 3 forwards them. Kind 0 and the tab hosts do not react to scroll offsets.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val self = target as FeaturesActivity
                // A missing adapter counts as zero pages. In that case nothing is logged or shown,
                // and currentPage is not updated.
                val pageCount = (self.binding.viewPager as ViewPager2).adapter?.itemCount ?: 0
                if (pageCount != 0) {
                    // onPageScrolled keeps reporting the page whose left edge is visible, so
                    // position only passes currentPage once the pager has settled on a later page.
                    // Because currentPage is then updated below, each forward step is seen once.
                    if (position > self.currentPage) {
                        // isActive works as a one-shot skip: when it is set, the next qualifying
                        // event clears it instead of logging. With three pages and isActive false,
                        // a move from page 0 to 1 logs feature_screen_1_swipe.
                        if (self.isActive) {
                            self.isActive = false
                        } else {
                            if (position == 1) {
                                self.logCustomEvent("feature_screen_1_swipe")
                            } else if (position == 2) {
                                self.logCustomEvent("full_screen_native_swipe")
                            }
                        }
                    }
                    // This needs both the stored page and the reported page to be the last index.
                    // With three pages, arriving at page 2 from page 1 first logs
                    // full_screen_native_swipe above and sets currentPage to 2. The next callback
                    // at page 2 then enters this block, and so does every later callback delivered
                    // while the pager stays there.
                    if (self.currentPage == pageCount - 1 && position == pageCount - 1) {
                        if (self.isActive) {
                            self.isActive = false
                        } else {
                            self.logCustomEvent("feature_screen_3_swipe")
                        }
                        // The interstitial request runs every time this block is entered, whether
                        // or not isActive suppressed the analytics event.
                        InterstitialAds.showAndLoadInterstitial(
                            activity = self,
                            adId = AdConfig.interstitialAppId,
                            reloadAfterShow = false,
                            testListener = AdConfig.showFeatureScreenInterstitial,
                            screenName = "Feature",
                            listener = InterstitialCallback(self, 5),
                            showProgress = 12
                        )
                    }
                    // This update must come after both checks. If it came earlier, position would
                    // never be greater than currentPage, and the last-page block would fire on the
                    // first arrival instead of the following callback.
                    self.currentPage = position
                }
            }
            3 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    // Like the other dispatch loops, this reads the list size once, so callbacks
                    // added mid-dispatch wait for the next scroll event.
                    val size = callbacks.size
                    var index = 0
                    while (index < size) {
                        val callback = callbacks[index]
                        index++
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    // A callback that changes the list while it is being iterated surfaces here as
                    // IllegalStateException.
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> {
                // Every kind other than 1 and 3 ignores scroll progress, because the base method
                // does nothing.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                return
            }
        }
    }
}
