/*
 * Runs one coroutine body per call, chosen by the integer kind, against a single target object
 * that is cast to the type that kind expects. Kinds 17 and 20 return a value (an awaited Deferred
 * result and a settings map), and every other kind does its work and yields Unit. Most bodies
 * follow one shape: read cams or places from a DAO by a category literal, then switch to
 * Dispatchers.Main and pass the rows, the fragment and a numeric code to q_2 or CoroutineLauncher.
 * Two bodies instead build large in-memory catalogues and pass them to StartState on
 * Dispatchers.IO, using the same category literals the loaders query. The remaining bodies wait
 * briefly and then touch activity views, a worker future, a clock view, a weather request or a
 * location task.
 */
package androidx.work

import android.util.Log
import android.view.View
import app.ads.callback.ActionDispatcher
import app.camlist.AirportsFragment
import androidx.lifecycle.q_2
import app.animals.AnimalsFragment
import app.beaches.BeachesFragment
import app.bridges.BridgesFragment
import bridges.CoroutineLauncher
import app.bridges.FavouriteBridgesFragment
import app.cafes.CafesFragment
import app.helpers2.SwitchingCallback
import app.dravario.DravarioFragment
import app.dravario.FavouriteDravarioFragment
import app.cities.CitiesFragment
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import com.fenberia.penorama.liveearthmap.ui.RouteFinderActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import com.fenberia.penorama.liveearthmap.worldClocks.customView.CustomAnalogClock
import config.ClockState
import app.mirezo.MireZoFragment
import ui2.FavouriteFragment
import ui2.HistoricalFragment
import pellaro.FavouritePellaRoFragment
import pellaro.PellaRoFragment
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import networking.RequestBuilder
import app.ui.news.NewsFragment
import railways.RailwaysFragment
import on.CamModel
import settings.DataSourceFactory
import support.StartState
import app.ads.core.getPlaceName

// Runs one of several coroutine bodies, chosen by kind, against the target object.
// T is what the block hands back: Unit when launched, the result for kinds 17 and 20.
@Suppress("UNCHECKED_CAST")
class f_2<T>(val target: Any?, val kind: Int) : suspend (CoroutineScope) -> T {

    // The form the callers build it in: the completion slot of a suspend lambda stays unused.
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(target, kind)

    /**
     * Gets its T by unchecked cast. Kinds 17 and 20 return their body's result straight from the
     * when, and all other kinds fall through to Unit. T is erased at runtime, so the cast checks
     * nothing here. If a caller types T as String and launches kind 3, the ClassCastException
     * appears where the caller first uses the value as a String, not at this return. A Deferred
     * completed with 42 under kind 17 comes back as 42.
     */
    override suspend fun invoke(scope: CoroutineScope): T {
        // The else branch catches every unlisted kind, so 29, 30 or -1 all run loadPellaRo
        // and need an PellaRoFragment target.
        when (kind) {
            // Each branch casts target to the one type its body accepts before calling it. A kind
            // paired with the wrong target, such as kind 0 with a LiveCamActivity, throws
            // ClassCastException at the cast, and no body runs. A null target also fails, because
            // every cast here is to a non-null type.
            0 -> runWorker(target as CoroutineWorker)
            1 -> loadAddressAfterDelay(target as LiveAddressActivity)
            2 -> populateLiveCams(target as LiveCamActivity)
            3 -> animatePremiumCrossIcons(target as PremiumBlackActivity)
            4 -> animateCrossIcons(target as PremiumZippoActivity)
            5 -> clearRouteInputs(target as RouteFinderActivity)
            6 -> populateStreetViewPlaces(target as StreetViewActivity)
            7 -> refreshThreeDAfterDelay(target as ThreeDActivity)
            8 -> fetchWeather(target as WeatherActivity)
            9 -> initGpsCamera(target as GpsCameraActivity)
            10 -> loadAirportCams(target as AirportsFragment)
            11 -> loadAnimalCams(target as AnimalsFragment)
            12 -> loadBeachCams(target as BeachesFragment)
            13 -> loadCafeCams(target as CafesFragment)
            // Kind 14 draws one clock update and then suspends for a second before the block
            // completes, so the block's duration is about one second rather than instant.
            14 -> updateClock(target as CustomAnalogClock)
            15 -> loadCityCams(target as CitiesFragment)
            16 -> loadMireZoCams(target as MireZoFragment)
            // Returns from invoke at once, so the awaited value skips the final Unit return. The
            // value is whatever the Deferred completed with, null included.
            17 -> return runFlowTask(target as Deferred<*>) as T
            18 -> loadLiveNewsCams(target as NewsFragment)
            19 -> loadRailwayCams(target as RailwaysFragment)
            // The map is returned as T, so a caller launching kind 20 has to type T as a map. An
            // empty map comes back when the settings flow ends without emitting.
            20 -> return loadSettingsMap(target as DataSourceFactory) as T
            21 -> loadBridgePlaces(target as BridgesFragment)
            22 -> loadFavouriteBridges(target as FavouriteBridgesFragment)
            23 -> loadCathedralPlaces(target as DravarioFragment)
            24 -> loadFavouriteDravario(target as FavouriteDravarioFragment)
            25 -> collectDataFlow(target as Flow<*>)
            26 -> loadFavouriteHistorical(target as FavouriteFragment)
            27 -> loadHistoricalPlaces(target as HistoricalFragment)
            28 -> loadFavouritePellaRo(target as FavouritePellaRoFragment)
            else -> loadPellaRo(target as PellaRoFragment)
        }
        // Reached by every kind except 17 and 20, the else branch included. Unit is cast to T in
        // the same unchecked way as above.
        return Unit as T
    }

    /**
     * Bridges a suspending doWork into the worker's future. On success the future is completed
     * with the returned result; on any throw it is completed exceptionally with that throwable.
     * Either way, whoever waits on the future gets an outcome.
     */
    private suspend fun runWorker(worker: CoroutineWorker) {
        try {
            // doWork runs in whatever context invoke was launched in, because this body does not
            // switch dispatchers itself.
            val result = worker.doWork()
            worker.future.set(result)
        } catch (e: Throwable) {
            // Throwable is caught rather than only Exception. Errors, and a CancellationException
            // raised while doWork is suspended, therefore go to setException and do not propagate
            // out of invoke.
            worker.future.setException(e)
        }
    }

    /**
     * Waits one second, then asks the activity to load its address. The pause is part of the
     * block, so a caller awaiting kind 1 waits at least that second.
     */
    private suspend fun loadAddressAfterDelay(activity: LiveAddressActivity) {
        // delay suspends without blocking a thread. If the launching scope is cancelled during the
        // pause, delay throws CancellationException and loadAddress is not called. The same holds
        // for every delay-then-act body below.
        delay(1_000)
        activity.loadAddress()
    }

    /**
     * Builds the fixed catalogue of camera entries, grouped by the category literal in the fifth
     * CamModel argument. It passes the whole list, with the activity and code 15, to StartState on
     * Dispatchers.IO. The literals used here ("Live News", "Cities", "Beaches", "Animals", "Earth
     * View", "Cafes", "Railways", "Airports") are the same strings the fragment loaders below pass
     * as camType. A rename has to be made on both sides for them to keep matching.
     */
    private suspend fun populateLiveCams(activity: LiveCamActivity) {
        // Every entry takes its last CamModel argument from this property. All entries built in
        // one run therefore carry the same current time in milliseconds since the epoch, unless
        // the property changes while the list is being built.
        activity.timestamp = System.currentTimeMillis()
        val camList = mutableListOf<CamModel>()

        // LIVE NEWS
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.singapore), activity.getString(R.string.cna),
                activity.getString(R.string.singapore), "Live News", "https://www.youtube.com/embed/XWq5kBlakcQ",
                "40.7579747", "-73.9855426", "sg", false, timestamp))
        }
        // Each let block adds its entry only if timestamp reads non-null at that moment. A null
        // read drops just that one entry, and the rest of the list is still built.
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.india), activity.getString(R.string.tv9),
                activity.getString(R.string.hyderabad), "Live News", "https://www.youtube.com/embed/II_m28Bm-iM",
                "45.4379842", "-12.3337093", "in", false, timestamp))
        }
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.nasa),
                activity.getString(R.string.vermont), "Live News", "https://www.youtube.com/embed/21X5lGlDOfg",
                "42.93961", "-72.85408", "us", false, timestamp))
        }
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.turkey), activity.getString(R.string.trt),
                activity.getString(R.string.istanbul), "Live News", "https://www.youtube.com/embed/5VF4aor94gw",
                "48.14472", "17.11278", "tr", false, timestamp))
        }
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.al_jazeera),
                activity.getString(R.string.new_york), "Live News", "https://www.youtube.com/embed/gCNeDWCI0vo",
                "51.507351", "-110.392128", "us", false, timestamp))
        }
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.russia), activity.getString(R.string.russian_news_name),
                activity.getString(R.string.moscow), "Live News", "https://www.youtube.com/embed/h1wly909BYw",
                "51.507351", "-110.392128", "ru", false, timestamp))
        }
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.france), activity.getString(R.string.euro_news_name),
                activity.getString(R.string.lyon), "Live News", "https://www.youtube.com/embed/pykpO5kQJ98",
                "51.507351", "-110.392128", "fr", false, timestamp))
        }
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.india), activity.getString(R.string.kerala_news_name),
                activity.getString(R.string.kerala), "Live News", "https://www.youtube.com/embed/PNR06O9sSio",
                "51.507351", "-110.392128", "in", false, timestamp))
        }

        // CITIES
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.egypt), activity.getString(R.string.hurghada_view),
                activity.getString(R.string.hurghada), "Cities", "https://www.youtube.com/embed/QO3jSvUTW7k",
                "27.1922261", "33.5015129", "eg", false, timestamp))
        }
        // Argument order for every entry, shown with this one: 0; three string resources (here the
        // netherlands, lemmer_view and lemmer strings); "Cities"; the embed URL; two decimal
        // strings ("52.842542", "5.7091671"); the code "nl"; false; the timestamp. The three
        // resource strings are resolved now, in the activity's current locale, so the list carries
        // text fixed at build time.
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.netherlands), activity.getString(R.string.lemmer_view),
                activity.getString(R.string.lemmer), "Cities", "https://www.youtube.com/embed/hn4otTButks",
                "52.842542", "5.7091671", "nl", false, timestamp))
        }
        activity.timestamp?.let { timestamp ->
            camList.add(CamModel(0, activity.getString(R.string.norway), activity.getString(R.string.live_from_skarsvag),
                activity.getString(R.string.geiranger), "Cities", "https://www.youtube.com/embed/c4kpeZHcke8",
                "67.289822", "14.39604835", "nor", false, timestamp))
        }
        // From this entry on, timestamp is read with !!. A null read throws NullPointerException
        // and aborts the whole method before StartState is reached, instead of dropping a single
        // entry as the let blocks above do.
        camList.add(CamModel(0, activity.getString(R.string.japan), activity.getString(R.string.tokyo_walk),
            activity.getString(R.string.kumamoto), "Cities", "https://www.youtube.com/embed/gC4dJGHWwDU",
            "34.4934376", "131.5294983", "jp", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.italy), activity.getString(R.string.gualdo_view),
            activity.getString(R.string.gualdo), "Cities", "https://www.youtube.com/embed/50kkmEoTMcY",
            "43.2313349", "12.7596389", "it", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.italy), activity.getString(R.string.assisi_view),
            activity.getString(R.string.assisi), "Cities", "https://www.youtube.com/embed/CkNeltsc5ps",
            "43.0712306", "12.6125531", "it", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.france), activity.getString(R.string.brittany_view),
            activity.getString(R.string.brittany), "Cities", "https://www.youtube.com/embed/p6nAlz4_bdI",
            "48.6462607", "-2.0771709", "fr", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.uk), activity.getString(R.string.oxford_view),
            activity.getString(R.string.oxford), "Cities", "https://www.youtube.com/embed/St7aTfoIdYQ",
            "51.754866", "-1.2564027", "gb", false, activity.timestamp!!))

        // BEACHES
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.santa),
            activity.getString(R.string.california), "Beaches", "https://www.youtube.com/embed/PfDDEVBgvWM",
            "34.012516", "-118.499939", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.netherlands), activity.getString(R.string.amazonehaven),
            activity.getString(R.string.weerribben), "Beaches", "https://www.youtube.com/embed/M09NaBVPjAI",
            "52.1939226", "0.4846407", "nl", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.greece), activity.getString(R.string.corfu),
            activity.getString(R.string.thassos), "Beaches", "https://www.youtube.com/embed/CcnlJI_UXyM",
            "40.780728", "24.7085193", "gr", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.uk), activity.getString(R.string.harbour),
            activity.getString(R.string.devon), "Beaches", "https://www.youtube.com/embed/rulGLEdCHZU",
            "50.5461085", "-3.4989492", "gb", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.france), activity.getString(R.string.jullouville_name),
            activity.getString(R.string.jullouville), "Beaches", "https://www.youtube.com/embed/B_IKKLt-gzg",
            "48.7626896", "-1.5640824", "fr", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.italy), activity.getString(R.string.genoa_name),
            activity.getString(R.string.genoa), "Beaches", "https://www.youtube.com/embed/4ck-mszppIw",
            "-25.902240", "139.346450", "it", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.rubbing_beach),
            activity.getString(R.string.virginia), "Beaches", "https://www.youtube.com/embed/dqbPOGv3MrY",
            "36.845130", "-75.975440", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.hollywood_beach),
            activity.getString(R.string.clearwater_florida), "Beaches", "https://www.youtube.com/embed/cmkAbDUEoyA",
            "27.993300", "-82.826860", "us", false, activity.timestamp!!))

        // ANIMALS
        camList.add(CamModel(0, activity.getString(R.string.vietnam), activity.getString(R.string.khanh_cat_cam),
            activity.getString(R.string.khanh), "Animals", "https://www.youtube.com/embed/-m_nQT62B4Y",
            "12.190660", "109.067410", "vn", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.chile), activity.getString(R.string.araucania_cam),
            activity.getString(R.string.araucania), "Animals", "https://www.youtube.com/embed/WtoxxHADnGk",
            "-39.055661", "-72.205416", "cl", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.italy), activity.getString(R.string.zoo_cam),
            activity.getString(R.string.venice), "Animals", "https://www.youtube.com/embed/vCy_sS0frDM",
            "45.4379842", "-12.3337093", "it", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.china), activity.getString(R.string.panda),
            activity.getString(R.string.beijing), "Animals", "https://www.youtube.com/embed/3szkFHfr6sA",
            "42.93961", "-72.85408", "cn", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.wyoming_cam),
            activity.getString(R.string.wyoming), "Animals", "https://www.youtube.com/embed/yfSyjwY6zSQ",
            "51.507351", "-110.392128", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.wyoming_cam_name),
            activity.getString(R.string.wyoming), "Animals", "https://www.youtube.com/embed/-2v0b1uJBMs",
            "51.507351", "-110.392128", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.wyoming_cam_giraffe),
            activity.getString(R.string.wyoming), "Animals", "https://www.youtube.com/embed/QXYRocuD_Lg",
            "51.507351", "-110.392128", "us", false, activity.timestamp!!))

        // EARTH VIEW
        camList.add(CamModel(0, activity.getString(R.string.switzerland), activity.getString(R.string.switzerland_city_live),
            activity.getString(R.string.switzerland_city), "Earth View", "https://www.youtube.com/embed/Rl0FrcZ03yw",
            "46.2329686", "7.5341249", "ch", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.switzerland),
            activity.getString(R.string.switzerland_city_another_live),
            activity.getString(R.string.switzerland_city_another), "Earth View",
            "https://www.youtube.com/embed/qSdyNXM_LMA", "46.7540963", "7.6290138", "ch", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.uk), activity.getString(R.string.london_cam_name),
            activity.getString(R.string.london), "Earth View", "https://www.youtube.com/embed/2g-0sA13Sp8",
            "45.4379842", "-12.3337093", "gb", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.italy), activity.getString(R.string.santa_cam),
            activity.getString(R.string.venice), "Earth View", "https://www.youtube.com/embed/PfDDEVBgvWM",
            "45.4379842", "-12.3337093", "it", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.new_york_cam_name),
            activity.getString(R.string.new_york), "Earth View", "https://www.youtube.com/embed/a0i1Kg6fROg",
            "45.4379842", "-12.3337093", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.finland), activity.getString(R.string.sirkaa_cam_name),
            activity.getString(R.string.sirkaa), "Earth View", "https://www.youtube.com/embed/LwihxyJ4V20",
            "45.4379842", "-12.3337093", "fi", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.savoie), activity.getString(R.string.swaziland_name),
            activity.getString(R.string.swaziland), "Earth View", "https://www.youtube.com/embed/ya1ZMcuvrBQ",
            "45.4379842", "-12.3337093", "sz", false, activity.timestamp!!))

        // CAFES
        camList.add(CamModel(0, activity.getString(R.string.dubai), activity.getString(R.string.dubai_name),
            activity.getString(R.string.dubai), "Cafes", "https://www.youtube.com/embed/1QewPifmFxI",
            "48.14472", "17.11278", "ae", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.china), activity.getString(R.string.china_name),
            activity.getString(R.string.china), "Cafes", "https://www.youtube.com/embed/z_mlibCfgFI",
            "48.14472", "17.11278", "cn", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.thailand), activity.getString(R.string.willie),
            activity.getString(R.string.thailand), "Cafes", "https://www.youtube.com/embed/IqxJfr5CA3Q",
            "48.14472", "17.11278", "th", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.slovakia), activity.getString(R.string.slovakia_name),
            activity.getString(R.string.bratislava), "Cafes", "https://www.youtube.com/embed/S40cv-imvYw",
            "48.14472", "17.11278", "sl", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.thailand), activity.getString(R.string.sweet_soul),
            activity.getString(R.string.thailand), "Cafes", "https://www.youtube.com/embed/baI-XIv0Ets",
            "40.7579747", "-73.9855426", "th", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.thailand), activity.getString(R.string.ice),
            activity.getString(R.string.koh_samui), "Cafes", "https://www.youtube.com/embed/DihzJIQe2rY",
            "42.93961", "-72.85408", "th", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.thailand), activity.getString(R.string.lamai),
            activity.getString(R.string.koh_samui), "Cafes", "https://www.youtube.com/embed/XYXa-PyRu2A",
            "48.14472", "17.11278", "th", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.thailand), activity.getString(R.string.hash),
            activity.getString(R.string.koh_samui), "Cafes", "https://www.youtube.com/embed/yCMAnLi-VsE",
            "51.507351", "-110.392128", "th", false, activity.timestamp!!))

        // RAILWAYS
        camList.add(CamModel(0, activity.getString(R.string.north), activity.getString(R.string.bergen_cam_name),
            activity.getString(R.string.north), "Railways", "https://www.youtube.com/embed/lx5vVGxusnc",
            "45.4379842", "-12.3337093", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.uk), activity.getString(R.string.rail_cam_name),
            activity.getString(R.string.uk), "Railways", "https://www.youtube.com/embed/hPoBfxUUbcY",
            "48.14472", "17.11278", "gb", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.rail_usa_name),
            activity.getString(R.string.usa), "Railways", "https://www.youtube.com/embed/YrnbBW-beBQ",
            "53.933270", "-116.576508", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.wyoming_usa_name),
            activity.getString(R.string.wyoming), "Railways", "https://www.youtube.com/embed/1fwCoChGAUo",
            "51.507351", "-110.392128", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.uk), activity.getString(R.string.rail__live_cam_name),
            activity.getString(R.string.uk), "Railways", "https://www.youtube.com/embed/UhMBlyLNaxY",
            "51.507351", "-110.392128", "gb", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.uk), activity.getString(R.string.rail_live_cam_name),
            activity.getString(R.string.uk), "Railways", "https://www.youtube.com/embed/2g-0sA13Sp8",
            "51.507351", "-110.392128", "gb", false, activity.timestamp!!))

        // AIRPORTS
        camList.add(CamModel(0, activity.getString(R.string.czech), activity.getString(R.string.china_name_airport),
            activity.getString(R.string.china), "Airports", "https://www.youtube.com/embed/0jUGiYZKAMg",
            "38.851242", "-77.0424202", "cn", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.usa), activity.getString(R.string.usa_name_airport),
            activity.getString(R.string.usa), "Airports", "https://www.youtube.com/embed/vkZ60lQDXTw",
            "38.851242", "-77.0424202", "us", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.manchester), activity.getString(R.string.manchester_name_airport),
            activity.getString(R.string.manchester), "Airports", "https://www.youtube.com/embed/xI7Z3OSt8fk",
            "38.851242", "-77.0424202", "gb", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.spain), activity.getString(R.string.spain_cam_airport),
            activity.getString(R.string.spain), "Airports", "https://www.youtube.com/embed/AAlo3eCPVbk",
            "40.7579747", "-73.9855426", "es", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.canada), activity.getString(R.string.alberta_name_airport),
            activity.getString(R.string.alberta), "Airports", "https://www.youtube.com/embed/xMhvwYpqTLo",
            "53.933270", "-116.576508", "ca", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.french), activity.getString(R.string.french_name_airport),
            activity.getString(R.string.french), "Airports", "https://www.youtube.com/embed/15pVqwQb7A0",
            "51.507351", "-110.392128", "pf", false, activity.timestamp!!))
        camList.add(CamModel(0, activity.getString(R.string.japan), activity.getString(R.string.japan_name_airport),
            activity.getString(R.string.japan), "Airports", "https://www.youtube.com/embed/D67XXD7Wj7M",
            "51.507351", "-110.392128", "jp", false, activity.timestamp!!))

        // withContext runs StartState on Dispatchers.IO and suspends until it finishes, so this
        // body completes only after that block does. The list built above is handed over as is; no
        // copy is made here. Execution resumes in the original context afterwards.
        withContext(Dispatchers.IO, StartState(camList, activity, 15))
    }

    /**
     * Reads the shared ClockState.mode once. Mode 0 hides both cross icons and sets
     * crossIconsVisible false. Mode 1 shows only the right icon at once. Mode 2 and any other
     * value wait 3 seconds first. Every mode other than 0 sets the flag true. Binding views may
     * only be touched on the main thread, so the scope that launches kind 3 has to run there.
     */
    private suspend fun animatePremiumCrossIcons(activity: PremiumBlackActivity) {
        when (ClockState.mode) {
            0 -> {
                // Both cross icons become invisible
                activity.crossIconsVisible = false
                activity.binding.premiumCrossLeft.visibility = View.INVISIBLE
                activity.binding.premiumCrossRight.visibility = View.INVISIBLE
            }

            1 -> {
                // Left invisible, right visible
                activity.crossIconsVisible = true
                activity.binding.premiumCrossLeft.visibility = View.INVISIBLE
                activity.binding.premiumCrossRight.visibility = View.VISIBLE
            }

            // Worked case: mode 2 waits 3000 ms and then shows only the right icon. Mode 7 falls
            // into else, waits the same 3000 ms and shows only the left icon. If the scope is
            // cancelled during either pause, delay throws, and neither the flag nor the icons
            // change.
            2 -> {
                // Left invisible, right visible after the delay
                delay(3_000)
                activity.crossIconsVisible = true
                activity.binding.premiumCrossLeft.visibility = View.INVISIBLE
                activity.binding.premiumCrossRight.visibility = View.VISIBLE
            }

            else -> {
                // Left visible, right invisible after the delay
                delay(3_000)
                activity.crossIconsVisible = true
                activity.binding.premiumCrossLeft.visibility = View.VISIBLE
                activity.binding.premiumCrossRight.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Uses the same four-way choice on ClockState.mode as animatePremiumCrossIcons, but writes
     * trialActive and the closeLeft/closeRight views. The two methods share no code, so a change
     * to the mode mapping has to be made in both. The same main-thread requirement applies to
     * these view writes.
     */
    private suspend fun animateCrossIcons(activity: PremiumZippoActivity) {
        when (ClockState.mode) {
            0 -> {
                // Both cross icons become invisible
                activity.trialActive = false
                activity.binding.closeLeft.visibility = View.INVISIBLE
                activity.binding.closeRight.visibility = View.INVISIBLE
            }

            1 -> {
                // Left invisible, right visible
                activity.trialActive = true
                activity.binding.closeLeft.visibility = View.INVISIBLE
                activity.binding.closeRight.visibility = View.VISIBLE
            }

            2 -> {
                // Left invisible, right visible after the delay
                delay(3_000)
                activity.trialActive = true
                activity.binding.closeLeft.visibility = View.INVISIBLE
                activity.binding.closeRight.visibility = View.VISIBLE
            }

            else -> {
                // Left visible, right invisible after the delay
                delay(3_000)
                activity.trialActive = true
                activity.binding.closeLeft.visibility = View.VISIBLE
                activity.binding.closeRight.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Waits one second, then empties both route fields. Any text typed during that second is
     * cleared as well.
     */
    private suspend fun clearRouteInputs(activity: RouteFinderActivity) {
        delay(1_000)
        // text on an EditText is an Editable, and clear() empties it in place, which notifies any
        // text watchers attached to the field. The source field is cleared before the destination
        // field.
        activity.binding.sourceEditText.text.clear()
        activity.binding.destinationEditText.text.clear()
    }

    /**
     * Builds the street-view catalogue in fixed category blocks: Historical, Bridges, Dravario,
     * Iconic Buildings, National Parks, Museums, Temples and Mosques. It passes the full list,
     * with the activity and code 18, to StartState on Dispatchers.IO. Each entry holds 0, a
     * drawable, an identifier string, a display name, two Double coordinates, false, its category
     * literal and the activity's timestamp. The Bridges, Dravario, Historical and Iconic Buildings
     * literals match the placeType values queried by the loaders below.
     */
    private suspend fun populateStreetViewPlaces(activity: StreetViewActivity) {

        // Every entry reads activity.timestamp with !!, and unlike populateLiveCams this method
        // does not assign it first. It depends on the activity having set timestamp before kind 6
        // is launched; a null value throws NullPointerException at the first entry, and nothing
        // reaches StartState.
        val placesList = mutableListOf<StreetViewPlaces>()

        // Entries up to the Jagannath one get their display name from getPlaceName with a string
        // resource. The name is resolved once, while the list is built, so later locale changes do
        // not alter the entries already created.
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.stonehenge,
            "L9heeyQHczrE3qjj8",
            activity.getPlaceName(R.string.plac_stonehenge),
            51.17859,
            -1.8260766,
            false,
            "Historical",
            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.petra,
            "sojWCeNuA9jvkgqF6",
            activity.getPlaceName(R.string.plac_petra),
            30.3285,
            35.4444,
            false,
            "Historical",

            activity.timestamp!!
        ))
        // angkor wat
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.angkor,
            "7ieXFdEYuwugWHZn7",
            activity.getPlaceName(R.string.plac_angkor),
            13.4125,
            103.8670,
            false,
            "Historical",

            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.chichen,
            "LNaFSKUarJoJeWu49",
            activity.getPlaceName(R.string.plac_chichen),
            20.6843,
            -88.5678,
            false,
            "Historical",

            activity.timestamp!!
        ))
        // neuschwanstein
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.neuschwanstein,
            "DE2PNVkkhiwSbe536",
            activity.getPlaceName(R.string.plac_neusch),
            47.5576,
            10.7498,
            false,
            "Historical",

            activity.timestamp!!
        ))
        // tikal
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.tikal,
            "UxiV6iLXoE6foMR5A",
            activity.getPlaceName(R.string.plac_tikal),
            17.222,
            -89.6237,
            false,
            "Historical",

            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.wat,
            "4bsxbdwZK8NWDCrc7",
            activity.getPlaceName(R.string.plac_watphra),
            14.3557,
            100.5581,
            false,
            "Historical",

            activity.timestamp!!
        ))
        // colosseum
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.colosseum,
            "UrjEeKiuNC3mnFTa7",
            activity.getPlaceName(R.string.plac_colosseum),
            41.8902,
            12.4922,
            false,
            "Historical",

            activity.timestamp!!
        ))
        // pyramids
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.pyramids,
            "Lmg9Ur4peUpCFzGAA",
            activity.getPlaceName(R.string.plac_pyramids),
            29.9792,
            31.1342,
            false,
            "Historical",

            activity.timestamp!!
        ))
        // hagia sophia
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.sophia,
            "Ybqb3GiECsXitD9M8",
            activity.getPlaceName(R.string.plac_hagia),
            41.0076846,
            28.9788398,
            false,
            "Historical",

            activity.timestamp!!
        ))

        // BRIDGES

        placesList.add(StreetViewPlaces(
            0,
            R.drawable.akashi,
            "5P85cipyJNU1Tc7N8",
            activity.getPlaceName(R.string.plac_akashi),
            34.6175,
            135.0217,
            false,
            "Bridges",

            activity.timestamp!!

        ))

        // ponte vechio
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.ponte,
            "8Rmsijczp9qFsbaA9",
            activity.getPlaceName(R.string.plac_ponte),
            43.7679744,
            11.2533155,
            false,
            "Bridges",

            activity.timestamp!!
        ))
        // millau viaduct
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.viaduc,
            "Az1GDZ7kfKePVo4G9",
            activity.getPlaceName(R.string.plac_viaduc),
            44.0775,
            3.0228,
            false,
            "Bridges",
            activity.timestamp!!
        ))
        // golden gate bridge
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.golden_gate,
            "Wu4XioGAapEVm3oVA",
            activity.getPlaceName(R.string.plac_golden),
            37.819792,
            -122.4788401,
            false,
            "Bridges",
            activity.timestamp!!

        ))

        placesList.add(StreetViewPlaces(
            0,
            R.drawable.brooklyn,
            "SoRHZLPDZkdaksqC6",
            activity.getPlaceName(R.string.plac_brooklyn),
            40.7061,
            -73.9969,
            false,
            "Bridges",
            activity.timestamp!!

        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.sydney_h,
            "pE6oRiH2RpxHFcat8",
            activity.getPlaceName(R.string.plac_sydney),
            -33.8514633,
            151.210968,
            false,
            "Bridges",
            activity.timestamp!!

        ))
        // Charles Bridge
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.charles,
            "MayUr1Yrf2Jmax9H6",
            activity.getPlaceName(R.string.plac_charles),
            50.0865,
            14.4114,
            false,
            "Bridges",
            activity.timestamp!!

        ))
        // Tower bridge
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.tower,
            "GdeZWYFYfSeeypBdA",
            activity.getPlaceName(R.string.plac_tower_bridge),
            51.505272,
            -0.0797276,
            false,
            "Bridges",
            activity.timestamp!!

        ))
        // old bridge Mostar
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.mostar,
            "zFDVvJz71WoTNqct8",
            activity.getPlaceName(R.string.plac_mostly),
            43.3373,
            17.8150,
            false,
            "Bridges",
            activity.timestamp!!

        ))
        // Chapel Bridge
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.chapel,
            "EzNA7NsVLNWsH4kV8",
            activity.getPlaceName(R.string.plac_chapel),
            47.0516,
            8.3075,
            false,
            "Bridges",
            activity.timestamp!!

        ))
        // Tsing Ma Bridge
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.tsing,
            "i7zsm5vWhc4DTodYA",
            activity.getPlaceName(R.string.plac_tsing),
            22.3513831,
            114.0761351,
            false,
            "Bridges",
            activity.timestamp!!

        ))
        // Bay bridge oakland
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.oakland,
            "2StA1HpiFBQC5pEx8",
            activity.getPlaceName(R.string.plac_oakland),
            37.7981155,
            -122.3779583,
            false,
            "Bridges",
            activity.timestamp!!

        ))


        ///// DRAVARIO

        placesList.add(StreetViewPlaces(
            0,
            R.drawable.notre,
            "7ZDyR1AXzPYiffP79",
            activity.getPlaceName(R.string.plac_cather),
            48.8527139,
            2.3486774,
            false,
            "Dravario",
            activity.timestamp!!

        ))
        // duomo
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.duomo,
            "vvhR6zDaGK4WhR968",
            activity.getPlaceName(R.string.plac_duomo),
            45.464288,
            9.1899924,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        // cologne
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.cologne,
            "oq9EqAEMeT1oXm3W9",
            activity.getPlaceName(R.string.plac_cologne),
            50.9413,
            6.9582830,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        //st paul cathedral
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.paul,
            "kP1572ZxqRm2iNQA8",
            activity.getPlaceName(R.string.plac_stpaul),
            51.5137,
            -0.0984,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        // st. Basils Cathedral
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.basil,
            "2YCvRJGTXPU8LKRY7",
            activity.getPlaceName(R.string.plac_stbasil),
            55.7525,
            37.6231,
            false,
            "Dravario",
            activity.timestamp!!
        ))

        //st stephens
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.stephen,
            "6YKqYQQ1rAEnQsXD8",
            activity.getPlaceName(R.string.plac_ststephen),
            48.2084750,
            16.3719577,
            false,
            "Dravario",
            activity.timestamp!!
        ))

        //catedral seville
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.seville,
            "zJQobXqQr4dx7iTU7",
            activity.getPlaceName(R.string.plac_catedral),
            37.3855740,
            -5.993996,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        //lincoln
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.lincoln,
            "JnTgrmFkjf2WqvUq9",
            activity.getPlaceName(R.string.plac_lincoln),
            53.2342968,
            -0.5360156,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        //the st. John the divine
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.divine,
            "MCJ89vUVpauXMCWeA",
            activity.getPlaceName(R.string.plac_thestjohn),
            40.8038356,
            -73.9618754,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        // washington c
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.washington_c,
            "9pmNKDwqmf1wUvUZ7",
            activity.getPlaceName(R.string.plac_washington),
            38.9306,
            -77.0708,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        // our lady l antwerp
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.lady,
            "2ZFNh7iRT327zQ41A",
            activity.getPlaceName(R.string.plac_ourlady),
            51.2203,
            4.4015,
            false,
            "Dravario",
            activity.timestamp!!
        ))
        // de l almudena
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.de_le,
            "9XBe1ZqQuHmdejvm7",
            activity.getPlaceName(R.string.plac_almudana),
            40.415651,
            -3.714552,
            false,
            "Dravario",
            activity.timestamp!!
        ))


        //// ICONIC BUILDINGS
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.bran_castle,
            "aeUFHgvL3eqf42Z36",
            activity.getPlaceName(R.string.plac_bran),
            45.5155694,
            25.3671272,
            false,
            "Iconic Buildings",
            activity.timestamp!!
        ))
        // This Iconic Buildings entry reuses the identifier string and coordinates of the Angkor
        // entry in the Historical block. The same site is therefore listed under two categories,
        // with a different drawable and name resource.
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.ankor_iconic,
            "7ieXFdEYuwugWHZn7",
            activity.getPlaceName(R.string.plac_angkorwat),
            13.4125,
            103.8670,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // chrysler building
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.chrysler,
            "S4oRwT8wpYiANVrf9",
            activity.getPlaceName(R.string.plac_chrysler),
            40.7520489,
            -73.9751801,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // guggen

        placesList.add(StreetViewPlaces(
            0,
            R.drawable.guggenheim,
            "CgfgDJVwREBAss7W6",
            activity.getPlaceName(R.string.plac_guggen),
            43.2692872,
            -2.9339571,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // house of parliment
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.house_of_p,
            "dgHa589CacAyoibH9",
            activity.getPlaceName(R.string.plac_houses),
            51.4991545,
            -0.1261881,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // guggen tiem
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.the_suggenheim,
            "TKg1Bt7Krz6VQerX7",
            activity.getPlaceName(R.string.plac_guggenteim),
            40.7830686,
            -73.9591154,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // dancing House
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.dancing,
            "vbMoiqfABP2Cn1Y67",
            activity.getPlaceName(R.string.plac_dancinghouse),
            50.0755101,
            14.4138918,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // chateau
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.chateau,
            "DNVtYF8vWyvWMyLZ6",
            activity.getPlaceName(R.string.plac_chateau),
            47.3259063,
            1.0693258,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // the gateway
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.the_gateway,
            "nBSzrNoPhhg6cseW6",
            activity.getPlaceName(R.string.plac_gateway),
            38.6247,
            -90.1848,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))
        // gherkin
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.the_gherkin,
            "yE3scUJi8xvaSkuj8",
            activity.getPlaceName(R.string.plac_gherkin),
            51.5144918,
            -0.0803065,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))


        //dresden
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.dresden,
            "AYA81s2EycMs7gCZ8",
            activity.getPlaceName(R.string.plac_dresden),
            51.0519,
            13.7415,
            false,
            "Iconic Buildings",
            activity.timestamp!!

        ))

        //NATIONAL PARKS

        placesList.add(StreetViewPlaces(
            0,
            R.drawable.volcanoes,
            "vq1Umr8uNUcViGfq6",
            activity.getPlaceName(R.string.plac_volcanoes),
            19.4194,
            -155.2885,
            false,
            "National Parks",
            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.bryce,
            "G16PKMPs5qmiMaJm9",
            activity.getPlaceName(R.string.plac_bryce),
            37.5930,
            -112.1871,
            false,
            "National Parks",
            activity.timestamp!!
        ))
        // mount rainier
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.mount_rainier,
            "TSDHHQbZwU3GtHun9",
            activity.getPlaceName(R.string.plac_rainer),
            46.88,
            -121.7269,
            false,
            "National Parks",
            activity.timestamp!!
        ))
// yellow stone
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.yellow_stone,
            "AxXdWjKjKMbSCAPUA",
            activity.getPlaceName(R.string.plac_yellow),
            44.4280,
            -110.5885,
            false,
            "National Parks",
            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.kruger,
            "rpBomnTFUr2pqTfw5",
            activity.getPlaceName(R.string.plac_kruger),
            -22.6284610,
            31.1722684,
            false,
            "National Parks",
            activity.timestamp!!
        ))
// grand canyon
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.grand_canyon,
            "UH3UN28zE8Fmb8fi8",
            activity.getPlaceName(R.string.plac_grand),
            36.1069,
            -112.1129,
            false,
            "National Parks",
            activity.timestamp!!
        ))
        // jasper
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.jasper,
            "NC1wAEoJm9yZKyzz9",
            activity.getPlaceName(R.string.plac_jasper),
            52.8734,
            -117.9543,
            false,
            "National Parks",
            activity.timestamp!!
        ))
        // warangell
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.wrangell,
            "7uhiFVVUgFpRGkRQ8",
            activity.getPlaceName(R.string.plac_warangell),
            61.7104,
            -142.9857,
            false,
            "National Parks",
            activity.timestamp!!
        ))
        // big bend
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.big_bend,
            "Di34e3DK5MoHBZUY8",
            activity.getPlaceName(R.string.plac_bigbend),
            29.2498,
            -103.2502,
            false,
            "National Parks",
            activity.timestamp!!
        ))
        // banda vagar
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.bandhavgarh,
            "BS4Fi1Hq55ehNtnT6",
            activity.getPlaceName(R.string.plac_bandhavgarh),
            23.7224540,
            81.0242190,
            false,
            "National Parks",
            activity.timestamp!!

        ))
        // death valley
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.death,
            "2StA1HpiFBQC5pEx8",
            activity.getPlaceName(R.string.plac_death),
            36.3582008,
            -117.0476525,
            false,
            "National Parks",
            activity.timestamp!!

        ))


        ///MUSEUM


        placesList.add(StreetViewPlaces(
            0,
            R.drawable.louvre_m,
            "tQ6K8rU5fndUnfzb8",
            activity.getPlaceName(R.string.plac_louvre),
            48.8606111,
            2.3376440,
            false,
            "Museums",
            activity.timestamp!!
        ))
        //british
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.british_m,
            "fHsfWoGRp1dChTtF7",
            activity.getPlaceName(R.string.plac_british),
            51.5194143,
            -0.1269556,
            false,
            "Museums",
            activity.timestamp!!
        ))
        // met museum ny
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.museum_of_art,
            "YhgxkEN8geFeA9Vm7",
            activity.getPlaceName(R.string.plac_metropolitan),
            40.7788628,
            -73.9626009,
            false,
            "Museums",
            activity.timestamp!!
        ))
        // vatican
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.vatican_m,
            "EXAAZY9Q9nxJWjycA",
            activity.getPlaceName(R.string.plac_vatican),
            41.9065983,
            12.4535200,
            false,
            "Museums",
            activity.timestamp!!
        ))
        // hermitage
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.state_hermitage,
            "SfAxgWMiHu4H17QF6",
            activity.getPlaceName(R.string.plac_state),
            59.9398,
            30.3146,
            false,
            "Museums",
            activity.timestamp!!
        ))
        // prado
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.museo_prado,
            "8PGKozJpjWzABTsP8",
            activity.getPlaceName(R.string.plac_museo),
            40.4137373,
            -3.6925083,
            false,
            "Museums",
            activity.timestamp!!
        ))
        //natational gallery of arts
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.gallery_of_art,
            "KP22fcZi743Q5mmW6",
            activity.getPlaceName(R.string.plac_national),
            38.8913,
            -77.0200,
            false,
            "Museums",
            activity.timestamp!!
        ))
        //uffizi
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.uffizi,
            "n2U5iGtftscTrndQ6",
            activity.getPlaceName(R.string.plac_uffizi),
            43.7686390,
            11.2552140,
            false,
            "Museums",
            activity.timestamp!!
        ))
        //national mueseum of china
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.national_m_china,
            "CB4GxBiVbxH77qLa6",
            activity.getPlaceName(R.string.plac_museum),
            39.9050945,
            116.4015829,
            false,
            "Museums",
            activity.timestamp!!
        ))
        // national palace museum taipei
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.n_p_taiwan,
            "niLFm6tSief8o4gZA",
            activity.getPlaceName(R.string.plac_taipei),
            25.1024,
            121.5485,
            false,
            "Museums",
            activity.timestamp!!
        ))
        // rijks museum
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.rijksmuseum,
            "5xtaEYQTDd3bAk5W9",
            activity.getPlaceName(R.string.plac_rijksmuseum),
            52.3600,
            4.8852,
            false,
            "Museums",
            activity.timestamp!!
        ))
        // chicago art museum
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.the_chicago,
            "yGskz8qQxhBBmZyZ9",
            activity.getPlaceName(R.string.plac_institute),
            41.8796,
            -87.6237,
            false,
            "Museums",
            activity.timestamp!!
        ))


        ///// TEMPLES
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.meenakshi,
            "sxgkYjKWjxVAadDy9",
            activity.getPlaceName(R.string.plac_meenakshi),
            9.9188604,
            78.1180878,
            false,
            "Temples",
            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.sri_ranganatha,
            "7c769ZHTfiyxcNcp9",
            activity.getPlaceName(R.string.plac_sri),
            10.8625294,
            78.6907513,
            false,
            "Temples",
            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.jagannath,
            "Zcy7pfVy9e3tT4Ng6",
            activity.getPlaceName(R.string.plac_),
            19.8048,
            85.8179,
            false,
            "Temples",
            activity.timestamp!!
        ))



        // From here through the end of the Mosques block, names come from getString directly
        // rather than getPlaceName. If getPlaceName does more than look up the resource, that
        // extra step does not apply to these entries.
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.arulmigu,
            "Bdn7r5JfZwaaECk58",
            activity.getString(R.string.place_arulmigu),
            9.2881136,
            79.3173919,
            false,
            "Temples",
            activity.timestamp!!
        ))
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.venkateswara_india,
            "1AGs3pXzhncspjS69",
            activity.getString(R.string.place_venkateswara),
            13.6833,
            79.3474,
            false,
            "Temples",
            activity.timestamp!!
        ))
        //SRI MARIAMMAN
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.sri_mariamman,
            "8xHDAcjiPpLdjwF8A",
            activity.getString(R.string.place_srimari),
            1.2827,
            103.8451,
            false,
            "Temples",
            activity.timestamp!!
        ))
        // konesewari
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.koneswaram,
            "ccWxt6uNLr3ZTUwq9",
            activity.getString(R.string.place_kones),
            8.5826,
            81.2454,
            false,
            "Temples",
            activity.timestamp!!
        ))
        // golden temple india
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.the_golden_t,
            "hEaQ4nVHJ2KxogmR9",
            activity.getString(R.string.place_gpldentemp),
            31.6200,
            74.8765,
            false,
            "Temples",
            activity.timestamp!!
        ))
        // dhakeshwari
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.dhakeshwari,
            "7CRGQhvv2ivta8yD7",
            activity.getString(R.string.place_dhakesh),
            23.7231,
            90.3901,
            false,
            "Temples",
            activity.timestamp!!
        ))

        //mosques
        // masjid haram
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.haram,
            "H4qwaiYmBUsSThjF9",
            activity.getString(R.string.place_masjid),
            21.4228547,
            39.8261821,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        // Masjid Nabvi
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.madina,
            "mQF7hsuaw3vVoeas8",
            activity.getString(R.string.place_nabvi),
            24.4672,
            39.6112,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //mosque of al aqsa
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.aqsa_m,
            "CiscGTc6CKBuajyE7",
            activity.getString(R.string.place_aqsa),
            31.7781175,
            35.2359337,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //blue mosque
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.blue_m,
            "FDtXUqDV2vqsTBQS8",
            activity.getString(R.string.place_blue),
            41.0057283,
            28.9763295,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //sheikh zayed grand mosque
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.zayed_grand,
            "BsCvkWFGcxE7Zoxb6",
            activity.getString(R.string.place_zayed),
            24.4122243,
            54.476459,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        // badshahi masjid
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.badshahi_m,
            "QnVhd579GPszKQpp6",
            activity.getString(R.string.place_badshahi),
            31.5880,
            74.3107,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //Hassan masjid
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.hassan_ii,
            "asjq6YBDJtjXG5SaA",
            activity.getString(R.string.place_hassan),
            33.6075382,
            -7.6335679,
            false,
            "Mosques",
            activity.timestamp!!
        ))

        //kul sharif
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.sharif_m,
            "DNVtYF8vWyvWMyLZ6",
            activity.getString(R.string.place_kul_sharif),
            55.7984,
            49.1052,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //jama masjid delhi
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.delhi_m,
            "zEVENtMZNxb7qmzM6",
            activity.getString(R.string.place_jama_masjid),
            28.6507,
            77.2334,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //masjid putra
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.putra_m,
            "q9YCGZB4XdeaSAYH9",
            activity.getString(R.string.place_putra),
            2.9358194,
            101.6898346,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //londoncenreal
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.london_m,
            "pU3iMdXUtXWS7vbL8",
            activity.getString(R.string.place_londoncenreal),
            51.5291,
            -0.1649,
            false,
            "Mosques",
            activity.timestamp!!
        ))
        //kairaoun mosque
        placesList.add(StreetViewPlaces(
            0,
            R.drawable.kairouan_m,
            "DXbE4yhketDnqxNN7",
            activity.getString(R.string.place_great),
            35.6814,
            10.1041,
            false,
            "Mosques",
            activity.timestamp!!
        ))


        val placesList2 = mutableListOf<StreetViewPlaces>()
        for (element in placesList) {
            if (element.placeType == "Bridges") {
                placesList2.add(element)
            }
        }
        for (element0 in placesList2) {
            Log.d("placesList","Filtered Place1: "+element0)
        }

        // The list given to StartState is the complete placesList with every category. The
        // Bridges-only copy above feeds only the log lines. Code 18 here differs from the 15 used
        // for the camera catalogue.
        withContext(Dispatchers.IO, StartState(placesList, activity, 18))
    }

    /**
     * Waits one second, then calls fetchLastLocation on the activity in the launching scope's
     * context. A cancellation during the pause skips the call.
     */
    private suspend fun refreshThreeDAfterDelay(activity: ThreeDActivity) {
        delay(1_000)
        activity.fetchLastLocation()
    }

    /**
     * Waits 200 ms, builds the weather request URL from the activity's coordinates, and executes
     * the request with a SwitchingCallback bound to the activity and code 9. The response is
     * handled through that callback; nothing from it is returned by this block.
     */
    private suspend fun fetchWeather(activity: WeatherActivity) {
        delay(200)
        // The query string starts with "?" and is appended to WeatherActivity.weatherUrl, so that
        // base must not already carry a query. With latitude 51.5 and longitude -0.12, the URL
        // becomes the base followed by "?lat=51.5&lon=-0.12&units=metric&appid=" and the key. The
        // coordinates are read after the 200 ms delay, so values set during that pause are the
        // ones used.
        val requestUrl = WeatherActivity.weatherUrl + "?lat=" + activity.latitude + "&lon=" + activity.longitude + "&units=metric" + "&appid=YOUR_OPENWEATHERMAP_API_KEY"
        // Create a request builder
        val builder = RequestBuilder.create(requestUrl)
        builder.priority = 3

        builder.build().execute(SwitchingCallback(activity, 9))
    }

    /**
     * Waits 100 ms, then checks connectivity with BaseActivity.isNetworkAvailable. When online, it
     * asks the shared location client for the last location and registers a success listener,
     * built through m_2 around an ActionDispatcher with code 26. When offline, it switches to
     * Dispatchers.Main and runs q_2 with the activity and code 16.
     */
    private suspend fun initGpsCamera(activity: GpsCameraActivity) {
        // The delay comes before the network check, so connectivity is judged 100 ms after launch,
        // not at launch.
        delay(100)
        val connected = BaseActivity.isNetworkAvailable(activity)

        if (connected){

            // locationClient is read through the class, not from this activity instance. When it
            // is null, or when lastLocation gives null, nothing is registered, and the method ends
            // with no further call.
            val builder = GpsCameraActivity.locationClient
            if (builder != null) {
                val addressTask = builder.lastLocation
                if (addressTask != null) {
                    // Only a success listener is attached. A lastLocation task that fails or is
                    // cancelled produces no callback from this code.
                    addressTask.addOnSuccessListener(com.google.firebase.messaging.m_2(ActionDispatcher(activity, 26), 21))
                }
            }
        }
        else{
           // The object is cast to the receiver-style suspend block that withContext takes, and it
           // runs on the main thread. This body returns only after that block completes.
           withContext(Dispatchers.Main, q_2(activity, null, 16) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Reads the "Airports" cams through the fragment's placeDatabase DAO in the launching scope's
     * context. It then switches to Dispatchers.Main and passes the rows, the fragment and code 17
     * to q_2. withContext suspends until that block finishes, so this body ends only after the
     * main-thread step.
     */
    private suspend fun loadAirportCams(fragment: AirportsFragment) {
        val placesDao = fragment.placeDatabase.placesDao()
        // The query runs before the switch to Main, so the thread it runs on is decided by the
        // scope that launched kind 10. The same ordering holds in every loader below.
        val camList = placesDao.getCamStatic(camType = "Airports")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 17) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Same two steps for "Animals", with code 18. The codes then jump to 20 for beaches; no body
     * here passes 19 to q_2.
     */
    private suspend fun loadAnimalCams(fragment: AnimalsFragment) {
        val placesDao = fragment.placeDatabase.placesDao()
        val camList = placesDao.getCamStatic(camType = "Animals")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 18) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Reads through the fragment's database property rather than placeDatabase. Otherwise it
     * matches the loaders above, with the "Beaches" type and code 20.
     */
    private suspend fun loadBeachCams(fragment: BeachesFragment) {
        val placesDao = fragment.database.placesDao()
        val camList = placesDao.getCamStatic(camType = "Beaches")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 20) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Same pattern for "Cafes", with code 21, also through the database property.
     */
    private suspend fun loadCafeCams(fragment: CafesFragment) {
        val placesDao = fragment.database.placesDao()
        val camList = placesDao.getCamStatic(camType = "Cafes")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 21) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Reads the view's timezone. When it is set, the Calendar is created in that zone; otherwise
     * it uses the device's default zone. applyTime then draws that moment. The one-second delay
     * comes after drawing, so a caller that relaunches kind 14 each time it completes gets about
     * one update per second.
     */
    private suspend fun updateClock(view: CustomAnalogClock) {
        val tz = view.timezone

        if (tz != null) {
            CustomAnalogClock.applyTime(view, Calendar.getInstance(tz))
        } else {
            CustomAnalogClock.applyTime(view, Calendar.getInstance())
        }
        delay(1000L)
    }

    /**
     * Same pattern for "Cities", with code 22. The fetched list is also logged under the tag
     * shown.
     */
    private suspend fun loadCityCams(fragment: CitiesFragment) {
        val placesDao = fragment.placeDatabase.placesDao()
        val camList = placesDao.getCamStatic(camType = "Cities")

        // The log message holds the whole list's string form, so its length grows with the number
        // of rows returned.
        Log.d("asda", "setList: $camList")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 22) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Queries "Earth View", the category literal given to that group in populateLiveCams, and
     * passes the rows with code 23.
     */
    private suspend fun loadMireZoCams(fragment: MireZoFragment) {
        val placesDao = fragment.placeDatabase.placesDao()
        val camList = placesDao.getCamStatic(camType = "Earth View")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 23) as suspend CoroutineScope.() -> Unit)
    }


    /**
     * Suspends until the Deferred completes and returns its value. If the Deferred failed, await
     * rethrows that exception out of invoke. Cancelling this coroutine stops the wait without
     * cancelling the Deferred itself.
     */
    private suspend fun runFlowTask(task: Deferred<*>): Any? {
        return task.await()
    }

    /**
     * Same pattern for "Live News", with code 24, through the database property.
     */
    private suspend fun loadLiveNewsCams(fragment: NewsFragment) {
        val placesDao = fragment.database.placesDao()
        val camList = placesDao.getCamStatic(camType = "Live News")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 24) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Same pattern for "Railways", with code 25, through the database property.
     */
    private suspend fun loadRailwayCams(fragment: RailwaysFragment) {
        val placesDao = fragment.database.placesDao()
        val camList = placesDao.getCamStatic(camType = "Railways")

        withContext(Dispatchers.Main, q_2(camList, fragment, null, 25) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Returns the first snapshot of the data store as a map. firstOrNull stops collecting as soon
     * as one value arrives, so a flow that keeps emitting does not hold this call open. If the
     * flow completes without emitting, the result is an empty map, not null. An exception thrown
     * while the flow is read propagates to the caller of invoke.
     */
    private suspend fun loadSettingsMap(source: DataSourceFactory): Map<*, *> {

        val dataFlow = source.dataStore.data

        return dataFlow.firstOrNull()?.asMap() ?: emptyMap<Any?, Any?>()
    }


    /**
     * Queries "Bridges" through the fragment's db property. It logs the rows twice: once per
     * element after a placeType check, and once as the whole list at error level. It then passes
     * the unfiltered query result, with the fragment and code 26, to q_2 on Dispatchers.Main.
     */
    private suspend fun loadBridgePlaces(fragment: BridgesFragment) {

        val placesDao = fragment.db.placesDao()


        val placesStatic5 = placesDao.getPlacesStatic(placeType = "Bridges")
        val placesStatic2 = mutableListOf<StreetViewPlaces>()
        for (element in placesStatic5) {
            if (element.placeType == "Bridges") {
                placesStatic2.add(element)
            }
        }
        for (i in 0 until placesStatic2.size) {
            Log.d("placesList32","Filtered Place2: "+placesStatic2.get(i))
        }


        val list = placesStatic5.toString()
        Log.e("listttt", list)
        // placesStatic5 is the raw query result. placesStatic2 feeds only the per-element log loop
        // above.
        withContext(Dispatchers.Main, q_2(placesStatic5, fragment, null, 26) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Waits 100 ms, then queries favourite bridges. database is nullable; when it is null,
     * favouritePlaces is null and that null is still passed to CoroutineLauncher with code 0. The
     * favourite loaders use codes 0 for bridges, 1 for dravario, 2 for historical and 3 for
     * iconic buildings.
     */
    private suspend fun loadFavouriteBridges(fragment: FavouriteBridgesFragment) {
        delay(100L)

        val placesDao = fragment.database?.placesDao()
        val favouritePlaces = placesDao?.getPlacesStaticFavourite(
            placeType = "Bridges",
            isFave = true
        )

        withContext(Dispatchers.Main, CoroutineLauncher(favouritePlaces, fragment, 0))
    }

    /**
     * Queries by the exact placeType "Dravario", matching the category string used when the
     * places list is built, and hands the result to q_2 with code 27.
     */
    private suspend fun loadCathedralPlaces(fragment: DravarioFragment) {
        val placesDao = fragment.database.placesDao()

        val placesStatic = placesDao.getPlacesStatic(placeType = "Dravario")

        withContext(Dispatchers.Main, q_2(placesStatic, fragment, null, 27) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Same pattern as loadFavouriteBridges with "Dravario" and code 1; a null database still
     * reaches CoroutineLauncher as a null list.
     */
    private suspend fun loadFavouriteDravario(fragment: FavouriteDravarioFragment) {
        delay(100L)

        val placesDao = fragment.database?.placesDao()
        val favouritePlaces = placesDao?.getPlacesStaticFavourite(
            placeType = "Dravario",
            isFave = true
        )

        withContext(Dispatchers.Main, CoroutineLauncher(favouritePlaces, fragment, 1))
    }

    /**
     * Collects the flow with no action per value, so the flow runs only for the side effects of
     * its upstream operators. The call returns when the flow completes and throws whatever the
     * flow throws. For a flow that keeps emitting, kind 25 stays suspended until its scope is
     * cancelled.
     */
    private suspend fun collectDataFlow(flow: Flow<*>) {
        flow.collect()
    }

    /**
     * Reads the nullable placeDatabase property, where the bridge and dravario favourite loaders
     * read database. The 100 ms delay, the ?. chain that yields null for a missing database, and
     * the switch to Main are the same as theirs.
     */
    private suspend fun loadFavouriteHistorical(fragment: FavouriteFragment) {
        delay(100L)

        val placesDao = fragment.placeDatabase?.placesDao()
        val favouritePlaces = placesDao?.getPlacesStaticFavourite(
            placeType = "Historical",
            isFave = true
        )

        withContext(Dispatchers.Main, CoroutineLauncher(favouritePlaces, fragment, 2))
    }

    /**
     * getPlacesStatic gets "Historical" as its first positional argument, the same parameter the
     * other loaders pass by name as placeType. The rows go to q_2 on Dispatchers.Main with code
     * 28.
     */
    private suspend fun loadHistoricalPlaces(places: HistoricalFragment) {
        val placesDao = places.placeDatabase.placesDao()

        val placesStatic = placesDao.getPlacesStatic("Historical")

        withContext(Dispatchers.Main, q_2(placesStatic, places, null, 28) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Loads the favourites for FavouritePellaRoFragment by querying "Iconic Buildings", the
     * literal used for that block in the street-view catalogue. It goes through the nullable
     * placeDatabase, so a missing database sends a null list onward.
     */
    private suspend fun loadFavouritePellaRo(fragment: FavouritePellaRoFragment) {
        delay(100L)

        val placesDao = fragment.placeDatabase?.placesDao()
        val favouritePlaces = placesDao?.getPlacesStaticFavourite(
            placeType = "Iconic Buildings",
            isFave = true
        )

        withContext(Dispatchers.Main, CoroutineLauncher(favouritePlaces, fragment, 3))
    }


    /**
     * Reached through invoke's else branch for every kind outside 0 to 28. It reads the "Iconic
     * Buildings" rows through placeDatabase and passes them, with the fragment and code 29, to q_2
     * on Dispatchers.Main.
     */
    private suspend fun loadPellaRo(fragment: PellaRoFragment) {

        val placesDao = fragment.placeDatabase.placesDao()
        val placesStatic4 = placesDao.getPlacesStatic(placeType =  "Iconic Buildings")
        withContext(Dispatchers.Main, q_2(placesStatic4, fragment, null, 29) as suspend CoroutineScope.() -> Unit)

    }


}
