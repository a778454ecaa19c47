/*
 * Reacts to LiveData changes for many different owners through one Observer class. The
 * constructor's kind decides how owner is cast and what each change does. Most kinds treat the
 * value as an Int state and gate a native ad on a screen's view pager. When the pager shows page 1
 * and the state exceeds 1, a mode read from AdConfig is forwarded if it is 1 or 2; otherwise the
 * ad is hidden. The remaining kinds forward the value to a notification builder, fan it out to
 * executor-bound listeners, or pass it to a function object.
 */
package app.camlist

import android.util.Log
import androidx.lifecycle.Observer
import app.ads.core.AdConfig
import app.ads.core.SpeedometerService
import app.dispatch4.DispatchFunction
import app.events.FlowEvent
import app.events.FlowHolder
import app.repository.SpeedRepository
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
import java.util.concurrent.Executor

// kind selects the owner type and the handling applied to each change
class TabObserver(
    val owner: Any,
    private val kind: Int
) : Observer<Any?> {
    // Set by the bridges screen when the tab they stand for is selected or dragged from.
    var reward1 = false
    var reward2 = false
    var reward3 = false
    var reward4 = false
    var reward5 = false
    var reward6 = false
    var reward7 = false
    var reward8 = false
    var reward9 = false
    var reward10 = false
    var reward31 = false
    var reward33 = false
    var reward34 = false

    /**
     * Every branch casts owner and value without checking. A kind that does not match its owner,
     * or a null or wrongly typed value, throws on the first change instead of being ignored.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Worked case: with the pager on page 1, a state of 3 and favLiveCamNative of 2,
            // updateNativeAd(2) runs. The same state with favLiveCamNative of 0 hides the ad
            // layout, and a state of 1 hides it whatever the config says.
            0 -> {
                val obj = owner as AirportsActivity
                val state = value as Int
                // Changes that arrive while the pager shows any other page are dropped, so the ad
                // layout keeps whatever state it already had.
                if (obj.binding.viewPagerAirports.getCurrentItem() == 1) {
                    if (state > 1) {
                        // Branches 0 to 10 read AdConfig.favLiveCamNative. Branches 11 and above read
                        // AdConfig.favStreetNative instead.
                        val currentState = AdConfig.favLiveCamNative
                        // Only modes 1 and 2 count as showable; zero, negative and larger values
                        // all take the hide path.
                        if (currentState == 1 || currentState == 2) {
                            obj.updateNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            // The value must be a Double, and every emitted reading rebuilds the service's
            // notification with it.
            1 -> {
                val obj = owner as SpeedometerService
                val state = value as Double
                obj.buildNotification(state)
            }

            2 -> {
                val obj = owner as SpeedRepository
                val state = value as FlowEvent
                // The value must be a FlowEvent. The listener map is copied while holding its own
                // lock, and the lock is released before dispatch, so changes to the map during
                // delivery neither disturb the loop nor wait on it.
                val squirrel = synchronized(obj.listeners) {
                    HashMap(obj.listeners)
                }
                // Each entry is delivered on the Executor stored as that entry's value, wrapped in
                // a FlowHolder with the event. An empty map sends nothing.
                for (entry in squirrel.entries) {
                    (entry.value as Executor).execute(FlowHolder(2, entry, state))
                }
            }

            // Applies the same gate as kind 0 to the animals screen, passing the chosen mode to
            // refreshNativeAd.
            3 -> {
                val obj = owner as AnimalsActivity
                val state = value as Int
                if (obj.binding.viewPagerAnimals.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favLiveCamNative
                        if (currentState == 1 || currentState == 2) {
                            obj.refreshNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }

            }

            // Applies the same gate to the beaches screen, passing the mode to applyMediaMode.
            4 -> {
                val obj = owner as BeachesActivity
                val state = value as Int
                if (obj.binding.viewPagerBeaches.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favLiveCamNative
                        if (currentState == 1 || currentState == 2) {
                            obj.applyMediaMode(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            // The value is passed through untouched, including null, because this branch applies
            // no cast to it.
            5 -> {
                val obj = owner as DispatchFunction
                val typedValue = value
                obj.invoke(typedValue)
            }

            // Kinds 6 through 10 repeat the live-cam gate for the cafes, cities, MireZo, news and
            // railways screens. They differ only in which pager is checked and which method
            // receives the mode.
            6 -> {
                val obj = owner as CafesActivity
                val state = value as Int
                if (obj.binding.viewPagerCafes.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favLiveCamNative
                        if (currentState == 1 || currentState == 2) {
                            obj.applyAdMode(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            7 -> {
                val obj = owner as CitiesActivity
                val state = value as Int
                if (obj.binding.viewPagerCities.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favLiveCamNative
                        if (currentState == 1 || currentState == 2) {
                            obj.loadNativeAdForMode(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            8 -> {
                val obj = owner as MireZoActivity
                val state = value as Int
                if (obj.binding.viewPagerMirezo.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favLiveCamNative
                        if (currentState == 1 || currentState == 2) {
                            obj.applyMediaMode(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }

            }

            9 -> {
                val obj = owner as NewsActivity
                val state = value as Int
                if (obj.binding.viewPagerLivenews.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favLiveCamNative
                        if (currentState == 1 || currentState == 2) {
                            obj.setAdMode(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            10 -> {
                val obj = owner as RailwaysActivity
                val state = value as Int
                if (obj.binding.viewPagerRailways.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favLiveCamNative
                        if (currentState == 1 || currentState == 2) {
                            obj.showNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }

            }

            // Kinds 11 through 17 and the default branch gate the street screens the same way.
            // Their ads can therefore be switched on or off separately from the live-cam group.
            11 -> {
                val obj = owner as BridgesActivity
                val state = value as Int
                if (obj.binding.viewPagerBridges.getCurrentItem() == 1) {
                    if (state > 1) {
                        // From here on the gate reads favStreetNative rather than selectedTab,
                        // using the same 1-or-2 rule.
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.loadNativeAd(currentState)
                            // Returning leaves onChanged at once. Nothing follows the when, so
                            // this has the same effect as falling out of the branch.
                            return
                        } else {
                            // Both hide paths on this screen log under one tag with different
                            // messages, so the log shows whether the config check or the state
                            // check caused the hide.
                            Log.e("bridgess", "from fvrt dismiss inner")
                            obj.hideAdLayout()
                        }
                    } else {
                        Log.e("bridgess", "from fvrt dismiss main")
                        obj.hideAdLayout()
                    }
                }
            }

            // The Dravario screen repeats the street gate and forwards the mode to showNativeAd.
            12 -> {
                val obj = owner as DravarioActivity
                val state = value as Int
                if (obj.binding.viewPagerDravario.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.showNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            13 -> {
                val obj = owner as HistoricalActivity
                val state = value as Int
                if (obj.binding.viewPagerHistory.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.refreshNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            // The PellaRo screen checks its pager through viewPagerIconic and forwards the mode to
            // updateNativeAd.
            14 -> {
                val obj = owner as PellaRoActivity
                val state = value as Int
                if (obj.binding.viewPagerIconic.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.updateNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            15 -> {
                val obj = owner as MosqueActivity
                val state = value as Int
                if (obj.binding.viewPagerMosque.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.showNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            // Unlike the other screens, the museums branch hides the ad through hideNativeAd
            // rather than hideAdLayout.
            16 -> {
                val obj = owner as MuseumsActivity
                val state = value as Int
                if (obj.binding.viewPagerMuseums.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.updateNativeAd(currentState)
                        } else {
                            obj.hideNativeAd()
                        }
                    } else {
                        obj.hideNativeAd()
                    }
                }
            }

            17 -> {
                val obj = owner as NationalParksActivity
                val state = value as Int
                if (obj.binding.viewPagerNationalParks.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.loadNativeAd(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }

            else -> {
                // Any kind not matched above, including negative values and anything from 18 up,
                // lands here and is cast to TemplesActivity. A mismatched kind therefore surfaces
                // as a cast exception on the first change.
                val obj = owner as TemplesActivity
                val state = value as Int
                if (obj.binding.viewPagerTemples.getCurrentItem() == 1) {
                    if (state > 1) {
                        val currentState = AdConfig.favStreetNative
                        if (currentState == 1 || currentState == 2) {
                            obj.applyAdMode(currentState)
                        } else {
                            obj.hideAdLayout()
                        }
                    } else {
                        obj.hideAdLayout()
                    }
                }
            }
        }
    }
}
