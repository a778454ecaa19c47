/*
 * Sends a tab selection to the pager of whichever host the kind number picks. For most hosts it
 * also logs an analytics event that depends on whether the first tab or another tab was chosen.
 * The host is stored under a broad type and cast in each branch, so the kind given to the
 * constructor must match the host's real type or the cast throws. Kinds 8 and 9 drive a pager
 * directly and log nothing. Kind 0 also clears selection state shared through two caches. Unselect
 * and reselect do nothing.
 */
package app.callbacks2

import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import app.places.PlaceCache
import app.places.SavedLocationCache
import com.google.android.material.tabs.TabLayout.Tab as TabItem
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectedListener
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
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity

/**
 * A tab selection listener shared by several screens.  The kind picks the host that is
 * driven and the analytics events that are logged when a tab gets selected.
 */
class TabSelectionHandler(
  host: KeyEvent.Callback,
  kind: Int
) : TabSelectedListener {

  /**
   * Read on every selection to choose the branch. Numbers 0 to 17 each have their own branch, and
   * every other value, negative ones included, is treated as the temples screen.
   */
  val tabKind: Int = kind
  /**
   * Typed as KeyEvent.Callback, which both activities and views implement, so a screen or a bare
   * pager can be passed in. Each branch casts it to the one type it expects.
   */
  val host: KeyEvent.Callback = host

    private fun reloadTabA(tab: TabItem) {}

    private fun resetTabB(tab: TabItem) {}

    private fun pinTabC(tab: TabItem) {}

    private fun dimTabD(tab: TabItem) {}

    private fun selectTabE(tab: TabItem) {}

    private fun focusTabF(tab: TabItem) {}

    private fun scrollTabG(tab: TabItem) {}

    private fun hideTabH(tab: TabItem) {}

    private fun showTabI(tab: TabItem) {}

    private fun loadTabJ(tab: TabItem) {}

    private fun saveTabK(tab: TabItem) {}

    private fun lockTabL(tab: TabItem) {}

    private fun markTabM(tab: TabItem) {}

    private fun notifyTabN(tab: TabItem) {}

    private fun rebindTabO(tab: TabItem) {}

    private fun bindTabD(tab: TabItem) {}

    private fun drawTabE(tab: TabItem) {}

    private fun fillTabF(tab: TabItem) {}

    private fun gateTabG(tab: TabItem) {}

    private fun hookTabH(tab: TabItem) {}

    private fun inflateTabI(tab: TabItem) {}

    private fun justifyTabJ(tab: TabItem) {}

    private fun keepTabK(tab: TabItem) {}

    private fun labelTabL(tab: TabItem) {}

    private fun mergeTabM(tab: TabItem) {}

    private fun nudgeTabN(tab: TabItem) {}

    private fun openTabO(tab: TabItem) {}

    private fun paintTabP(tab: TabItem) {}

    private fun queueTabQ(tab: TabItem) {}

    private fun rankTabR(tab: TabItem) {}

    private fun sizeTabS(tab: TabItem) {}

    private fun trimTabT(tab: TabItem) {}

    private fun updateTabU(tab: TabItem) {}

    private fun validateTabV(tab: TabItem) {}

    private fun wrapTabW(tab: TabItem) {}

    private fun exportTabX(tab: TabItem) {}

    private fun yieldTabY(tab: TabItem) {}

    private fun zoomTabZ(tab: TabItem) {}

    /**
     * Only the tab position matters. Position 0 logs the first-tab event, and every other position
     * logs the favorite or saved-location event. So on a screen with three tabs, positions 1 and 2
     * log the same event.
     */
    override fun onTabSelected(tab: TabItem) {
    when (tabKind) {
      0 -> {
        // Kind 0 is the history screen: position 0 shows the history list, and any other position
        // shows saved locations.
        val activity = host as HistoryActivity
        if (tab.position == 0) {
          activity.logCustomEvent("in_history_history_displayed")
        } else {
          activity.logCustomEvent("in_history_saved_location_displayed")
        }
        (activity.binding.viewPager as ViewPager2).currentItem = tab.position
        // Switching tabs hides the delete action and empties the selection sets of both caches, so
        // no picked items carry over to the newly shown tab.
        activity.setDeleteImageVisible(false)
        // The caches are shared objects, so any other code that reads their selectedItems sees
        // them emptied as well.
        PlaceCache.selectedItems.clear()
        SavedLocationCache.selectedItems.clear()
      }
      1 -> {
        val activity = host as AirportsActivity
        // The screen branches from here on follow one pattern: move the pager to the tab position,
        // then log the first-tab event for position 0 or the favorite event otherwise. Only the
        // pager field and the event names differ. Here the pager is moved before logging, while
        // kind 0 logs first.
        activity.binding.viewPagerAirports.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_airports_airports_tab_display")
        } else {
          activity.logCustomEvent("st_airports_favorite_displayed")
        }
      }
      2 -> {
        val activity = host as AnimalsActivity
        activity.binding.viewPagerAnimals.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_animals_animal_tab_display")
        } else {
          activity.logCustomEvent("lc_animals_favorite_displayed")
        }
      }
      3 -> {
        val activity = host as BeachesActivity
        activity.binding.viewPagerBeaches.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_beaches_beach_tab_display")
        } else {
          activity.logCustomEvent("lc_beaches_favorite_displayed")
        }
      }
      4 -> {
        val activity = host as CafesActivity
        activity.binding.viewPagerCafes.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_cafes_cafe_tab_display")
        } else {
          activity.logCustomEvent("lc_cafes_favorite_displayed")
        }
      }
      5 -> {
        val activity = host as CitiesActivity
        activity.binding.viewPagerCities.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_cities_city_tab_display")
        } else {
          activity.logCustomEvent("lc_cities_favorite_displayed")
        }
      }
      6 -> {
        val activity = host as MireZoActivity
        activity.binding.viewPagerMirezo.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_mirezo_earth_tab_display")
        } else {
          activity.logCustomEvent("lc_mirezo_favorite_displayed")
        }
      }
      7 -> {
        val activity = host as NewsActivity
        activity.binding.viewPagerLivenews.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_livenews_news_tab_display")
        } else {
          activity.logCustomEvent("lc_livenews_favorite_displayed")
        }
      }
      8 -> {
        // Kind 8 expects the host itself to be a legacy ViewPager. It only changes the page and
        // logs no event.
        val pager = host as androidx.viewpager.widget.ViewPager
        pager.setCurrentItem(tab.position)
      }
      9 -> {
        // Kind 9 expects the host to be a ViewPager2. It always scrolls smoothly and logs no
        // event.
        val pager = host as ViewPager2
        pager.setCurrentItem(tab.position, true)
      }
      10 -> {
        val activity = host as RailwaysActivity
        activity.binding.viewPagerRailways.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("lc_railways_railway_tab_display")
        } else {
          activity.logCustomEvent("lc_railways_favorite_displayed")
        }
      }
      11 -> {
        val activity = host as BridgesActivity
        activity.binding.viewPagerBridges.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_bridges_bridge_tab_display")
        } else {
          activity.logCustomEvent("st_bridges_favorite_displayed")
        }
      }
      12 -> {
        val activity = host as DravarioActivity
        activity.binding.viewPagerDravario.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_dravario_dravario_tab_display")
        } else {
          activity.logCustomEvent("st_dravario_favorite_displayed")
        }
      }
      13 -> {
        val activity = host as HistoricalActivity
        activity.binding.viewPagerHistory.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_historical_historical_tab_display")
        } else {
          activity.logCustomEvent("st_historical_favorite_displayed")
        }
      }
      14 -> {
        val activity = host as PellaRoActivity
        activity.binding.viewPagerIconic.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_icon_b_building_tab_display")
        } else {
          activity.logCustomEvent("st_icon_b_favorite_displayed")
        }
      }
      15 -> {
        val activity = host as MosqueActivity
        activity.binding.viewPagerMosque.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_mosques_mosque_tab_display")
        } else {
          activity.logCustomEvent("st_mosques_favorite_displayed")
        }
      }
      16 -> {
        val activity = host as MuseumsActivity
        activity.binding.viewPagerMuseums.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_museum_museum_tab_display")
        } else {
          activity.logCustomEvent("st_museum_favorite_displayed")
        }
      }
      17 -> {
        val activity = host as NationalParksActivity
        activity.binding.viewPagerNationalParks.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_nat_park_park_tab_display")
        } else {
          activity.logCustomEvent("st_nat_park_favorite_displayed")
        }
      }
      else -> {
        // Fallback for every kind outside 0 to 17. A host that is not a TemplesActivity throws
        // ClassCastException here instead of being ignored.
        val activity = host as TemplesActivity
        activity.binding.viewPagerTemples.currentItem = tab.position
        if (tab.position == 0) {
          activity.logCustomEvent("st_temples_temple_tab_display")
        } else {
          activity.logCustomEvent("st_temples_favorite_displayed")
        }
      }
    }
  }

  override fun onTabUnselected(tab: TabItem) {
    // No action on tab unselected
  }

  override fun onTabReselected(tab: TabItem) {
    // No action on tab reselected
  }
}
