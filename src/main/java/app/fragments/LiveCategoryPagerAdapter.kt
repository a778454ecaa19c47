/*
 * Supplies the pages of a ViewPager2 for seventeen activity types. Each constructor overload
 * records a category code from 0 to 16 and the page count. Overload resolution happens at compile
 * time, so the code follows the declared type of the activity passed in. getItemCount returns the
 * stored count for every category. createFragment uses the category to pick a pair of fragments:
 * position 0 gets the main list fragment and position 1 gets the matching favourites fragment. Any
 * higher position repeats the position-0 fragment.
 */
package app.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.camlist.AirportsFragment
import app.camlist.FavouriteAirportsFragment
import app.animals.AnimalsFragment
import app.animals.FavouriteAnimalsFragment
import app.beaches.BeachesFragment
import app.beaches.FavouriteBeachesFragment
import app.cafes.CafesFragment
import app.cafes.FavouriteCafesFragment
import app.cities.CitiesFragment
import app.cities.FavouriteCitiesFragment
import app.mirezo.MireZoFragment
import app.mirezo.FavouriteMireZoFragment
import app.ui.news.FavouriteNewsFragment
import app.ui.news.NewsFragment
import railways.FavouriteRailwaysFragment
import railways.RailwaysFragment
import app.bridges.BridgesFragment
import app.bridges.FavouriteBridgesFragment
import app.dravario.DravarioFragment
import app.dravario.FavouriteDravarioFragment
import ui2.FavouriteFragment
import ui2.HistoricalFragment
import pellaro.FavouritePellaRoFragment
import pellaro.PellaRoFragment
import app.mosque.fragment.FavouriteMosqueFragment
import app.mosque.fragment.MosqueFragment
import app.museums.FavouriteMuseumsFragment
import app.museums.MuseumsFragment
import parks.FavouriteParksFragment
import parks.NationalParksFragment
import app.temples.FavouriteTemplesFragment
import app.temples.TemplesFragment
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
 * Passing the activity to super makes FragmentStateAdapter use that activity's fragment manager
 * and lifecycle to host and restore the pages.
 */
class LiveCategoryPagerAdapter : FragmentStateAdapter {
    // Identifies which activity's tabs this adapter serves
    val category: Int
    /**
     * Page count reported to ViewPager2. It is not checked against the two fragment slots, so a
     * count of 3 adds a third page that shows the position-0 fragment again.
     */
    val count: Int

    /**
     * Category 0: position 0 is HistoryFragment and position 1 is SavedLocationsFragment. Every
     * overload below follows the same pattern; only the code and the fragment pair change.
     */
    constructor(activity: HistoryActivity, count: Int) : super(activity) {
        category = 0
        this.count = count
    }

    /**
     * Category 1 selects the airports pair in createFragment.
     */
    constructor(activity: AirportsActivity, count: Int) : super(activity) {
        category = 1
        this.count = count
    }

    /**
     * Category 2 selects the animals pair.
     */
    constructor(activity: AnimalsActivity, count: Int) : super(activity) {
        category = 2
        this.count = count
    }

    /**
     * Category 3 selects the beaches pair.
     */
    constructor(activity: BeachesActivity, count: Int) : super(activity) {
        category = 3
        this.count = count
    }

    /**
     * Category 4 selects the cafes pair.
     */
    constructor(activity: CafesActivity, count: Int) : super(activity) {
        category = 4
        this.count = count
    }

    /**
     * Category 5 selects the cities pair.
     */
    constructor(activity: CitiesActivity, count: Int) : super(activity) {
        category = 5
        this.count = count
    }

    /**
     * Category 6 selects MireZoFragment and FavouriteMireZoFragment.
     */
    constructor(activity: MireZoActivity, count: Int) : super(activity) {
        category = 6
        this.count = count
    }

    /**
     * Category 7 selects the news pair.
     */
    constructor(activity: NewsActivity, count: Int) : super(activity) {
        category = 7
        this.count = count
    }

    /**
     * Category 8 selects the railways pair.
     */
    constructor(activity: RailwaysActivity, count: Int) : super(activity) {
        category = 8
        this.count = count
    }

    /**
     * Category 9 selects the bridges pair.
     */
    constructor(activity: BridgesActivity, count: Int) : super(activity) {
        category = 9
        this.count = count
    }

    /**
     * Category 10 selects DravarioFragment and FavouriteDravarioFragment.
     */
    constructor(activity: DravarioActivity, count: Int) : super(activity) {
        category = 10
        this.count = count
    }

    /**
     * Category 11 selects HistoricalFragment, whose favourites page is the plain
     * FavouriteFragment.
     */
    constructor(activity: HistoricalActivity, count: Int) : super(activity) {
        category = 11
        this.count = count
    }

    /**
     * Category 12 selects PellaRoFragment and FavouritePellaRoFragment.
     */
    constructor(activity: PellaRoActivity, count: Int) : super(activity) {
        category = 12
        this.count = count
    }

    /**
     * Category 13 selects the mosque pair.
     */
    constructor(activity: MosqueActivity, count: Int) : super(activity) {
        category = 13
        this.count = count
    }

    /**
     * Category 14 selects the museums pair.
     */
    constructor(activity: MuseumsActivity, count: Int) : super(activity) {
        category = 14
        this.count = count
    }

    /**
     * Category 15 selects NationalParksFragment with FavouriteParksFragment.
     */
    constructor(activity: NationalParksActivity, count: Int) : super(activity) {
        category = 15
        this.count = count
    }

    /**
     * Category 16 has no branch of its own below; getItemCount and createFragment reach it through
     * their else branches.
     */
    constructor(activity: TemplesActivity, count: Int) : super(activity) {
        category = 16
        this.count = count
    }

    /**
     * Every branch, else included, returns count, so the result does not depend on category. For
     * example, a count of 2 gives two pages for any activity.
     */
    override fun getItemCount(): Int {
        return when (category) {
            0 -> this.count
            1 -> this.count
            2 -> this.count
            3 -> this.count
            4 -> this.count
            5 -> this.count
            6 -> this.count
            7 -> this.count
            8 -> this.count
            9 -> this.count
            10 -> this.count
            11 -> this.count
            12 -> this.count
            13 -> this.count
            14 -> this.count
            15 -> this.count
            else -> this.count
        }
    }

    /**
     * ViewPager2 calls this when a page needs a fragment, and it builds a new instance each time.
     * FragmentStateAdapter keys saved page state by item id, which by default equals the position.
     * Example: category 9 at position 1 returns FavouriteBridgesFragment, while position 3 falls
     * to else and returns BridgesFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (category) {
            0 -> {
                when (position) {
                    0 -> HistoryFragment()
                    1 -> SavedLocationsFragment()
                    else -> HistoryFragment()  // Default case for HistoryActivity
                }
            }
            1 -> {
                when (position) {
                    0 -> AirportsFragment()
                    1 -> FavouriteAirportsFragment()
                    else -> AirportsFragment()  // Default case for AirportsActivity
                }
            }
            2 -> {
                when (position) {
                    0 -> AnimalsFragment()
                    1 -> FavouriteAnimalsFragment()
                    else -> AnimalsFragment()  // Default case for AnimalsActivity
                }
            }
            3 -> {
                when (position) {
                    0 -> BeachesFragment()
                    1 -> FavouriteBeachesFragment()
                    else -> BeachesFragment()  // Default case for BeachesActivity
                }
            }
            4 -> {
                when (position) {
                    0 -> CafesFragment()
                    1 -> FavouriteCafesFragment()
                    else -> CafesFragment()  // Default case for CafesActivity
                }
            }
            5 -> {
                when (position) {
                    0 -> CitiesFragment()
                    1 -> FavouriteCitiesFragment()
                    else -> CitiesFragment()  // Default case for CitiesActivity
                }
            }
            6 -> {
                when (position) {
                    0 -> MireZoFragment()
                    1 -> FavouriteMireZoFragment()
                    else -> MireZoFragment()  // Default case for MireZoActivity
                }
            }
            7 -> {
                when (position) {
                    0 -> NewsFragment()
                    1 -> FavouriteNewsFragment()
                    else -> NewsFragment()  // Default case for NewsActivity
                }
            }
            8 -> {
                when (position) {
                    0 -> RailwaysFragment()
                    1 -> FavouriteRailwaysFragment()
                    else -> RailwaysFragment()  // Default case for RailwaysActivity
                }
            }
            9 -> {
                when (position) {
                    0 -> BridgesFragment()
                    1 -> FavouriteBridgesFragment()
                    else -> BridgesFragment()  // Default case for BridgesActivity
                }
            }
            10 -> {
                when (position) {
                    0 -> DravarioFragment()
                    1 -> FavouriteDravarioFragment()
                    else -> DravarioFragment()  // Default case for DravarioActivity
                }
            }
            11 -> {
                when (position) {
                    0 -> HistoricalFragment()
                    1 -> FavouriteFragment()
                    else -> HistoricalFragment()  // Default case for HistoricalActivity
                }
            }
            12 -> {
                when (position) {
                    0 -> PellaRoFragment()
                    1 -> FavouritePellaRoFragment()
                    else -> PellaRoFragment()  // Default case for PellaRoActivity
                }
            }
            13 -> {
                when (position) {
                    0 -> MosqueFragment()
                    1 -> FavouriteMosqueFragment()
                    else -> MosqueFragment()  // Default case for MosqueActivity
                }
            }
            14 -> {
                when (position) {
                    0 -> MuseumsFragment()
                    1 -> FavouriteMuseumsFragment()
                    else -> MuseumsFragment()  // Default case for MuseumsActivity
                }
            }
            15 -> {
                when (position) {
                    0 -> NationalParksFragment()
                    1 -> FavouriteParksFragment()
                    else -> NationalParksFragment()  // Default case for NationalParksActivity
                }
            }
            else -> {
                when (position) {
                    0 -> TemplesFragment()
                    1 -> FavouriteTemplesFragment()
                    else -> TemplesFragment()  // Default case for default activity
                }
            }
        }
    }
}
