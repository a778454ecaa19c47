/*
 * Runs one of many short coroutine bodies chosen by the integer r: lifecycle observation,
 * onboarding-config filtering, DataStore version and migration checks, repository deletes through
 * a view model, UI updates in several activities, app startup initialization, and filling fragment
 * grids with adapters. An instance built through the public constructors acts as a template. Each
 * invoke call goes through create, which builds a fresh instance with the same r and t and, for
 * the argument-taking cases, puts the call argument into s. invokeSuspend then casts s and t to
 * the types its case expects and runs straight through without suspending, returning that case's
 * value or Unit. Callers must therefore pair each r with s and t of the matching types, or the
 * casts fail with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.api.BaseData
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import com.fenberia.penorama.liveearthmap.obflow.entity.OnboardingFlowConfig
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.CancellationException
import retrofit2.Response
import androidx.datastore.core.Data as StoreData
import androidx.datastore.core.State as StoreState
import app.callbacks2.AdInitializationListener
import launchers.HomeActivityTask
import launchers.MainActivityTask
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import utils.AppUtils
import app.ads.core.PremiumBilling
import startup.StartupInitializer
import app.onboarding.OnboardingFlowHelper
import screens.OnboardingScreen
import app.databinding2.AdCallback
import app.bindings.btnSaveLocation
import androidx.datastore.preferences.core.Preferences as PreferenceData
import androidx.datastore.migrations.MIGRATE_ALL_KEYS
import app.favourite.WebCamAdapter
import app.ui.adapter.PlaceListAdapter
import app.bridges.BridgesFragment
import app.dravario.DravarioFragment
import ui2.HistoricalFragment
import pellaro.PellaRoFragment
import app.camlist.AirportsFragment
import app.animals.AnimalsFragment
import app.beaches.BeachesFragment
import app.cafes.CafesFragment
import app.cities.CitiesFragment
import app.mirezo.MireZoFragment
import app.ui.news.NewsFragment
import railways.RailwaysFragment
import com.fenberia.penorama.liveearthmap.R

/**
 * Merged coroutine block: [r] selects which body runs, [s] and [t] hold the values it works on.
 */
internal class q_2 : SuspendLambda, suspend (Any?) -> Any? {
    /**
     * Fixed at construction and copied into every instance that create makes, so a template and
     * all its runs execute the same case; any value outside 0 to 28 falls to the last branch.
     */
    val r: Int
    /**
     * Mutable because create assigns the invocation argument here after building the copy; for the
     * other cases it keeps the value captured at construction, which the two-argument constructor
     * leaves null.
     */
    var s: Any?
    val t: Any?

    constructor(s: Any?, t: Any?, continuation: Continuation<Any?>?, r: Int) : super(2, continuation) {
        // The arity 2 given to super counts the single argument plus the continuation of suspend
        // (Any?) -> Any?.
        this.r = r
        this.s = s
        this.t = t
    }

    /**
     * Builds a template with no completion continuation; create supplies one for each run.
     */
    constructor(s: Any?, t: Any?, r: Int) : this(s, t, null, r)

    /**
     * Template for cases that read only t; s stays null until create stores the argument there.
     */
    constructor(t: Any?, r: Int) : this(null, t, null, r)

    /**
     * Used by create for the argument-taking cases: s starts null and is set right after
     * construction, so nothing may read s before that assignment.
     */
    constructor(t: Any?, continuation: Continuation<Any?>?, r: Int) : super(2, continuation) {
        this.r = r
        this.s = null
        this.t = t
    }

    /**
     * Every call returns a new instance, so repeated or concurrent invocations never share the
     * template's mutable s; the cast to Continuation<Any?> is unchecked and relies on the caller's
     * completion type.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (r) {
            // these blocks receive the coroutine argument in s
            0, 2, 11, 14, 16, 19 -> q_2(t, continuation, r).also { it.s = value }
            else -> q_2(s, t, continuation, r)
        } as Continuation<Unit>
    }

    /**
     * Binds a fresh instance to the caller's continuation and runs it at once; because no branch
     * returns COROUTINE_SUSPENDED, suspendCoroutineUninterceptedOrReturn hands the branch's value
     * straight back to the caller.
     */
    override suspend fun invoke(p1: Any?): Any? = suspendCoroutineUninterceptedOrReturn { p2 ->
        (create(p1, p2 as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows an exception carried in result before any branch runs; invoke always passes
        // success(Unit), so the value itself is ignored.
        result.getOrThrow()
        when (r) {
            0 -> {
                // Observe the lifecycle once it is at least INITIALIZED, otherwise cancel the scope
                val scope = s as CoroutineScope
                // t must be the scope implementation that is also the lifecycle observer, so on
                // success the scope registers itself.
                val owner = t as LifecycleCoroutineScopeImpl
                val lifecycle = owner.lifecycle
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    // DESTROYED is the only state below INITIALIZED, so a destroyed lifecycle
                    // cancels the scope and any work launched in it instead of registering.
                    lifecycle.addObserver(owner)
                } else {
                    scope.coroutineContext.cancel(null)
                }
            }

            1 -> {
                // s is the config captured at construction; a null config makes this block return
                // null rather than Unit, so callers must accept a nullable result.
                val onboardingFlowConfig0 = this.s as OnboardingFlowConfig?
                if (onboardingFlowConfig0 == null) return null
                // Filters run in order: enabled screens, then screens whose id maps to a known
                // OnboardingScreen, then removal of premium screens for which no premium intent
                // can be built from context t.
                val list_filter = onboardingFlowConfig0.screens.filter { it.enabled }
                val list_filter1 = list_filter.filter { OnboardingScreen.fromId(it.id) != null }
                val list_filter2 = list_filter1.filter {
                    !(OnboardingScreen.fromId(it.id) == OnboardingScreen.PREMIUM && OnboardingFlowHelper.getPremiumIntent(this.t as Context, it) == null)
                }
                // HashSet.add returns false for a screen type already seen, so only the first
                // entry of each type survives; entries mapping to types A, B, A keep just the
                // first A and B, in that order.
                val hashSet0 = HashSet<Any?>()
                val list_filter3 = list_filter2.filter { hashSet0.add(OnboardingScreen.fromId(it.id)) }
                // The filtered list is passed as the first argument of copy to build the result.
                return onboardingFlowConfig0.copy(list_filter3)
            }

            // For example, a data state at version 3 against a state at version 3 gives true, and
            // at version 4 gives false; any non-data state, including null, gives false.
            2 -> {
                // True only for a data state whose version is not newer than the other state's
                val state = this.s as StoreState<*>?
                return state is StoreData<*> && state.version <= (this.t as StoreState<*>).version
            }

            // Cases 3 to 5 each forward one delete to the view model's repository; s must be the
            // view model and t the matching entity type, and the block yields Unit.
            3 -> {
                (this.s as PlaceViewModel).repository.deleteHistory(this.t as HistoryLocation)
            }

            4 -> {
                (this.s as PlaceViewModel).repository.deleteSavedLocation(this.t as CurrentLocation)
            }

            5 -> {
                (this.s as PlaceViewModel).repository.deleteSavedPinLocation(this.t as PinLocation)
            }

            6 -> {
                // s is the activity and t the network response; the progress bar is hidden first
                // so it goes away whether or not a body arrived.
                val converterActivity = this.s as CurrencyConverterActivity
                converterActivity.binding.progressBar.visibility = View.GONE
                var formatted: String? = null
                // Retrofit's body() is null for unsuccessful responses, in which case formatted
                // stays null and the result text is cleared below.
                val baseData: BaseData? = (this.t as Response<*>).body() as BaseData?
                if (baseData != null) {
                    val d: Double = baseData.converted
                    // The first three characters of the selected spinner entry are used as the ISO
                    // 4217 code, so entries must start with it; an entry beginning with EUR gives
                    // EUR.
                    val countryCode: String =
                        converterActivity.binding.toCurrencySpinner.selectedItem.toString().take(3)

                    val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
                    try {
                        // Currency.getInstance throws IllegalArgumentException for an unknown
                        // code, which sends formatting to the plain-number branch.
                        currencyFormat.currency = Currency.getInstance(countryCode)
                        formatted = currencyFormat.format(d)
                    } catch (e: IllegalArgumentException) {
                        // fall back to just the number
                        val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
                        // Forces exactly two decimals, so 12.5 formats as 12.50 and 3.14159 as
                        // 3.14 in a locale that uses a dot separator.
                        numberFormat.minimumFractionDigits = 2
                        numberFormat.maximumFractionDigits = 2
                        formatted = numberFormat.format(d)
                    }
                }
                // Setting null clears any earlier converted value when the response had no body.
                converterActivity.binding.convertedValue.text = formatted
                // The keyboard is hidden on every path, including the no-body path.
                AppUtils.hideKeyboard(
                    converterActivity,
                    converterActivity.binding.root,
                    converterActivity.binding.editConvertFrom
                )
            }

            // t is the pin-location activity and s a binding whose location-name EditText shows
            // the already-saved message as a field error.
            7 -> {
                ((this.s as btnSaveLocation).editTextLocName as EditText).error =
                    (this.t as FindPinLocationActivity).resources.getString(R.string.already_saved)
            }

            8 -> {
                // s is the geocoder result list and t the home activity; a null or empty list
                // shows the unavailable message and leaves currentCity and lastCountry unchanged.
                val homeActivity0 = this.t as HomeActivity
                val addresses = this.s as List<Any?>?
                if (addresses == null || addresses.size <= 0) {
                    Toast
                        .makeText(
                            homeActivity0,
                            homeActivity0.getString(R.string.msg_location_unavailable),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                } else {
                    (addresses[0] as Address).countryCode
                    // Address fields can be null, so currentCity and lastCountry may be set to null.
                    homeActivity0.currentCity = (addresses[0] as Address).locality
                    homeActivity0.lastCountry = (addresses[0] as Address).countryName
                    try {
                        // Only the first address is used. The follow-up task runs on
                        // Dispatchers.Default in a new scope that nothing keeps or cancels, so it
                        // is not tied to the activity lifecycle.
                        CoroutineScope(Dispatchers.Default).launch(
                            block = HomeActivityTask(homeActivity0, null, 2)
                        )
                    } catch (exception: Exception) {
                    }
                }
            }

            9 -> {
                // Only the string form of s is logged, so s may be any value, including null.
                Log.i("PERMISSION_TAG", "getCurrentLocationForWeather 0: ${this.s}")
                val homeActivity0 = this.t as HomeActivity
                Toast
                    .makeText(
                        homeActivity0,
                        homeActivity0.getString(R.string.msg_location_unavailable),
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }

            10 -> {
                // s must be an Exception and t the live-address activity; the toast text is a
                // fixed string, not a resource.
                Log.e("LOCATION_ERROR", "Error getting location: ${(this.s as Exception).message}")
                Toast
                    .makeText(
                        this.t as LiveAddressActivity,
                        "Can't get location right now.",
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }

            11 -> {
                // Each initializer has its own try, so a failure in one is logged and the next
                // still runs; the order is SDK setup, ads, billing connection, then startup and
                // session.
                val mainActivity0 = this.t as MainActivity
                try {
                    MainActivity.initSdks(mainActivity0)
                } catch (t: Throwable) {
                    // CancellationException is rethrown in every catch so cancelling this
                    // coroutine is not swallowed as an ordinary error.
                    if (t is CancellationException) throw t
                    AppUtils.logError(t.localizedMessage)
                }
                try {
                    // The WebView check gates ad initialization; when WebView is unavailable only
                    // a warning is logged and ads are not initialized.
                    if (AppUtils.isWebViewAvailable(mainActivity0)) {
                        MobileAds.initialize(mainActivity0, AdInitializationListener())
                    } else {
                        Log.w("runInitializationTasks", "WebView unavailable, skipping MobileAds.initialize")
                    }
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    AppUtils.logError(t.localizedMessage)
                }
                try {
                    PremiumBilling.setUpConnection(mainActivity0)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    AppUtils.logError(t.localizedMessage)
                }
                try {
                    Log.d("runInitializationTasks", "runInitializationTasks: 4")
                    // initUserSession shares this try, so it is skipped whenever
                    // StartupInitializer.run throws.
                    StartupInitializer.run(mainActivity0)
                    MainActivity.initUserSession(mainActivity0)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    AppUtils.logError(t.localizedMessage)
                }
                // Returns the Job of MainActivityTask launched in lifecycleScope, so it is
                // cancelled with the activity; it starts only after all four init steps have
                // finished or failed.
                return mainActivity0.lifecycleScope.launch(
                    block = MainActivityTask(mainActivity0, null, 2)
                )
            }

            12 -> {
                // s is the street view activity and t a position that may be null; null shows the
                // location-failure toast.
                val streetViewActivity0 = this.s as StreetViewActivity
                val latLng = this.t as LatLng?
                if (latLng != null) {
                    val latitude: Double = latLng.latitude
                    val longitude: Double = latLng.longitude
                    try {
                        // Builds a street view VIEW intent from the coordinates; latitude 48.85
                        // and longitude 2.29 give cbll=48.85,2.29.
                        val intent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("google.streetview:cbll=$latitude,$longitude")
                        )
                        streetViewActivity0.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val intent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                        )
                        streetViewActivity0.startActivity(intent)
                    }
                } else {
                    val s = streetViewActivity0.getString(R.string.loc_fail)
                    Toast.makeText(streetViewActivity0, s, Toast.LENGTH_SHORT).show()
                }
            }

            13 -> {
                // Returns the geocoder's list with at most one match for the place name in t; the
                // lookup blocks the calling thread until it completes.
                return Geocoder(this.s as VoiceNavigationActivity, Locale.getDefault())
                    .getFromLocationName(this.t as String, 1)
            }

            14 -> {
                // Migrate for the all-keys marker, or when any requested key is missing from the stored keys
                val list0 = (this.s as PreferenceData).asMap().keys.map { it.name }
                val gbSet = this.t as Set<String>
                return if (gbSet === MIGRATE_ALL_KEYS) {
                    true
                } else {
                    gbSet.any { !list0.contains(it) }
                }
            }

            15 -> {
                // s is the camera activity and t the exception; the processing flag is cleared
                // after the message is shown.
                val gpsCameraActivity0 = this.s as GpsCameraActivity
                Toast
                    .makeText(
                        gpsCameraActivity0,
                        "Image processing failed: ${(this.t as Exception).message}",
                        Toast.LENGTH_SHORT
                    )
                    .show()
                gpsCameraActivity0.isProcessingImage = false
            }

            16 -> {
                // t is the camera activity and s, which holds the invocation argument, is not
                // read; a failure while showing the toast is logged instead of ending the
                // coroutine, unless it is a cancellation.
                val gpsCameraActivity0 = this.t as GpsCameraActivity
                try {
                    Toast
                        .makeText(
                            gpsCameraActivity0,
                            gpsCameraActivity0.resources.getString(R.string.connect_with_internet),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    AppUtils.logError(t.localizedMessage)
                }
            }

            17 -> {
                // Cases 17 to 25 take the list in s and the fragment in t; an empty list leaves
                // the RecyclerView untouched, otherwise a WebCamAdapter is shown in a grid of
                // three columns. This case stores the adapter in presenter rather than adapter.
                val airportsFragment0 = this.t as AirportsFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    airportsFragment0.presenter = WebCamAdapter(
                        airportsFragment0.requireContext(),
                        this.s as List<Any>,
                        airportsFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(airportsFragment0.requireContext(), 3)
                    airportsFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    airportsFragment0.binding.recyclerView.adapter = airportsFragment0.presenter
                }
            }

            18 -> {
                val animalsFragment0 = this.t as AnimalsFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    animalsFragment0.adapter = WebCamAdapter(
                        animalsFragment0.requireContext(),
                        this.s as List<Any>,
                        animalsFragment0
                    )
                    // A new layout manager is made on each run, replacing any earlier grid along
                    // with the adapter.
                    val gridLayoutManager = GridLayoutManager(animalsFragment0.requireContext(), 3)
                    animalsFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    animalsFragment0.binding.recyclerView.adapter = animalsFragment0.adapter
                }
            }

            19 -> {
                throw NullPointerException()
            }

            20 -> {
                val beachesFragment0 = this.t as BeachesFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    beachesFragment0.adapter = WebCamAdapter(
                        beachesFragment0.requireContext(),
                        this.s as List<Any>,
                        beachesFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(beachesFragment0.requireContext(), 3)
                    beachesFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    beachesFragment0.binding.recyclerView.adapter = beachesFragment0.adapter
                }
            }

            21 -> {
                val cafesFragment0 = this.t as CafesFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    cafesFragment0.adapter = WebCamAdapter(
                        cafesFragment0.requireContext(),
                        this.s as List<Any>,
                        cafesFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(cafesFragment0.requireContext(), 3)
                    cafesFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    cafesFragment0.binding.recyclerView.adapter = cafesFragment0.adapter
                }
            }

            22 -> {
                val citiesFragment0 = this.t as CitiesFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    citiesFragment0.adapter = WebCamAdapter(
                        citiesFragment0.requireContext(),
                        this.s as List<Any>,
                        citiesFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(citiesFragment0.requireContext(), 3)
                    citiesFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    citiesFragment0.binding.recyclerView.adapter = citiesFragment0.adapter
                }
            }

            23 -> {
                val mireZoFragment0 = this.t as MireZoFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    mireZoFragment0.adapter = WebCamAdapter(
                        mireZoFragment0.requireContext(),
                        this.s as List<Any>,
                        mireZoFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(mireZoFragment0.requireContext(), 3)
                    mireZoFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    mireZoFragment0.binding.recyclerView.adapter = mireZoFragment0.adapter
                }
            }

            24 -> {
                val newsFragment0 = this.t as NewsFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    // Same webcam grid setup as the cases above, with the adapter kept in the
                    // fragment's adapter field.
                    newsFragment0.adapter = WebCamAdapter(newsFragment0.requireContext(), this.s as List<Any>, newsFragment0)
                    val gridLayoutManager = GridLayoutManager(newsFragment0.requireContext(), 3)
                    newsFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    newsFragment0.binding.recyclerView.adapter = newsFragment0.adapter
                }
            }

            25 -> {
                val railwaysFragment0 = this.t as RailwaysFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    railwaysFragment0.adapter = WebCamAdapter(
                        railwaysFragment0.requireContext(),
                        this.s as List<Any>,
                        railwaysFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(railwaysFragment0.requireContext(), 3)
                    railwaysFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    railwaysFragment0.binding.recyclerView.adapter = railwaysFragment0.adapter
                }
            }

            26 -> {
                // Cases 26, 27, 28 and the final branch use PlaceListAdapter, so s must hold
                // StreetViewPlaces items; the list cast is unchecked and only fails when an
                // element is read as that type.
                val bridgesFragment0 = this.t as BridgesFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    bridgesFragment0.adapter = PlaceListAdapter(
                        bridgesFragment0.requireContext(),
                        this.s as List<StreetViewPlaces>,
                        bridgesFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(bridgesFragment0.requireContext(), 3)
                    bridgesFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    bridgesFragment0.binding.recyclerView.adapter = bridgesFragment0.adapter
                }
            }

            27 -> {
                val dravarioFragment0 = this.t as DravarioFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    dravarioFragment0.adapter = PlaceListAdapter(
                        dravarioFragment0.requireContext(),
                        this.s as List<StreetViewPlaces>,
                        dravarioFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(dravarioFragment0.requireContext(), 3)
                    dravarioFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    dravarioFragment0.binding.recyclerView.adapter = dravarioFragment0.adapter
                }
            }

            28 -> {
                // Unlike the other grid cases, an empty list shows the image and text
                // placeholders, and a non-empty one hides them before attaching the adapter.
                val historicalFragment0 = this.t as HistoricalFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    AppUtils.hide(historicalFragment0.binding.imageView)
                    AppUtils.hide(historicalFragment0.binding.textView)
                    historicalFragment0.adapter = PlaceListAdapter(
                        historicalFragment0.requireContext(),
                        this.s as List<StreetViewPlaces>,
                        historicalFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(historicalFragment0.requireContext(), 3)
                    historicalFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    historicalFragment0.binding.recyclerView.adapter = historicalFragment0.adapter
                } else {
                    AppUtils.show(historicalFragment0.binding.imageView)
                    AppUtils.show(historicalFragment0.binding.textView)
                }
            }

            else -> {
                // Catches every r not matched above, so any value outside 0 to 28 is handled as
                // this fragment case and fails its cast if t is another type.
                val pellaRoFragment0 = this.t as PellaRoFragment
                if (!(this.s as List<Any?>).isEmpty()) {
                    pellaRoFragment0.adapter = PlaceListAdapter(
                        pellaRoFragment0.requireContext(),
                        this.s as List<StreetViewPlaces>,
                        pellaRoFragment0
                    )
                    val gridLayoutManager = GridLayoutManager(pellaRoFragment0.requireContext(), 3)
                    pellaRoFragment0.binding.recyclerView.layoutManager = gridLayoutManager
                    pellaRoFragment0.binding.recyclerView.adapter = pellaRoFragment0.adapter
                }
            }
        }
        // Cases that produce no value end here; cases 1, 2, 11, 13 and 14 return their own results
        // earlier.
        return Unit
    }
}
