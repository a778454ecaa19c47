/*
 * Implements one function object that stands in for many single-argument callbacks. The
 * constructor fixes a receiver and an integer kind, and each invoke call casts both the receiver
 * and the argument to the types that kind expects, then runs that kind's branch. The branches
 * cover several jobs: pruning a preferences multimap down to today's key, wiring Room database
 * hooks, recovering from a corrupt session DataStore, reacting to ad-load and purchase results on
 * various screens, filling location lists into RecyclerViews, positioning the 3D map camera,
 * applying a chosen date format and starting an address lookup. Target and kind are the only
 * shared state; pairing a kind with the wrong target or argument type fails with
 * ClassCastException at the first cast.
 */
package app.ads.callback

import analytics.logEvent
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.g0_2
import app.places.PlaceCache
import app.places.SavedLocationCache
import app.ads.core.AdConfig
import app.ads.core.SpeedometerService
import app.ads.core.hasNetworkConnection
import app.analytics.AnalyticsLogger
import androidx.sqlite.SQLiteConnection as PurchaseCallback
import app.callbacks2.ExitDialogFragment
import app.callbacks2.ThreeDClickListener
import app.callbacks3.AddressLookupCoroutine
import app.callbacks3.DateFormatBottomSheet
import androidx.sqlite.db.SupportSQLiteDatabase as InvalidationTables
import androidx.datastore.core.CorruptionException as DataCorruptionException
import app.sheet.ActionSheet
import app.education.FeatureFirstFragment
import app.education.FeatureThreeFragment
import app.education.FullScreenNativeFragment
import app.fragments.HistoryFragment
import app.fragments.SavedLocationsFragment
import app.prefs.MultimapKey
import app.prefs.MutableSetMultimap
import app.queue.QueueController
import app.serialization.IndexedDescriptor
import app.sessions.ResultWrapper
import app.sessions.SessionDataHolder
import app.tracking.PremiumActivityProvider
import app.ui.adapter.PlaceListAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.ironsource.C8
import com.ironsource.sdk.controller.v_2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import com.fenberia.penorama.liveearthmap.utils.SpeedometerView2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Single-argument callback whose behaviour is selected by [kind] and applied to [target]. */
public class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Branches return one of three things: a real value (kinds 2, 3, 4, 5, 16, 20 and 24), null
     * (kind 0) or Unit. This lets callers that need a result and callers that ignore it share one
     * entry point. Any kind not listed, including negatives and values above 28, falls to the
     * final branch.
     */
    override fun invoke(o: Any?): Any? =
        when (kind) {
            // Kind 0 trims every set-valued entry to just today's key. Entries whose set lacks
            // that key are deleted, and the number of surviving entries is stored under the count
            // key.
            0 -> {
                val keyProvider = target as BillingStore
                val multimap = o as MutableSetMultimap
                // Counts entries that still hold today's key after trimming; it decides whether
                // the count key is written or removed below.
                var count = 0L
                for (entry in multimap.asMap().entries) {
                    // Entries whose value is not a Set are left untouched and not counted. This
                    // includes the count entry itself, which holds a Long.
                    if (entry.value !is Set<*>) continue
                    val key = entry.key as MultimapKey
                    val value = entry.value as Set<Any?>

                    // The key is derived from the current clock inside the loop, once per entry,
                    // rather than once before it.
                    val s = keyProvider.dateKey(System.currentTimeMillis())
                    // Example: with today's key k, an entry mapped to {k, y} becomes {k} and count
                    // rises by one, while an entry mapped to {y} is removed outright.
                    if (s in value) {
                        multimap.set(key, java.util.Set.of(s))
                        count += 1L
                    } else {
                        multimap.remove(key)
                    }
                }
                // When nothing survives, the count key is deleted instead of being stored as 0, so
                // an absent count means no entries.
                if (count == 0L) {
                    multimap.remove(BillingStore.countKey)
                } else {
                    multimap.set(BillingStore.countKey, count)
                }
                null
            }

            // Kind 1 only assigns the database argument onto the holder and returns Unit.
            1 -> {
                val holder = target as g0_2
                val db = o as InvalidationTables
                holder.h = db
                Unit
            }

            2 -> {
                // Kind 2 returns the open helper Room creates for this database from the given
                // configuration; that helper is the callback's result.
                val room = target as RoomDatabase
                val config = o as DatabaseConfiguration
                androidx.room.OpenHelperAccess.createOpenHelper(room, config)
            }

            3 -> {
                // Kind 3 casts its argument, then runs the wrapped no-argument function and
                // returns whatever it returns.
                val function = target as Function0<*>
                val callback = o as PurchaseCallback
                function.invoke()
            }

            // Kind 4 accepts only null, typed as Void, and returns the controller's result
            // property.
            4 -> {
                o as Void?
                (target as QueueController).result
            }

            5 -> {
                // Kind 5 handles a corrupt session DataStore. It logs a warning with the exception
                // and returns a new SessionDataHolder built from a freshly generated value, with
                // its other two fields null.
                val holder = target as ResultWrapper
                val ex = o as DataCorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
                val j0 = holder.generator.generate(null)
                SessionDataHolder(j0, null, null)
            }

            6 -> {
                // Kinds 6 and 19 run the same logic for different screens. The ad-load result is
                // copied into bannerOnly.
                val activity = target as CurrencyConverterActivity
                val state = o as Boolean
                activity.bannerOnly = state
                // On a failed load, the ad is marked as already requested and its layout is
                // hidden.
                if (!state) {
                    activity.adRequested = true
                    activity.hideAdLayout()
                }
                Unit
            }

            7 -> {
                // Kind 7 hides the exit dialog's ad layout only when the result is false; true
                // leaves the dialog as is.
                val dialog = target as ExitDialogFragment
                if ((o as Boolean) == false) dialog.hideAdLayout()
                Unit
            }

            8 -> {
                // Kind 8 opens driving directions in Google Maps. The destination comes from the
                // activity's startLatitude and startLongitude.
                val activity = target as FindPinLocationActivity
                val location = o as Location?

                if (activity.hasNetworkConnection()) {
                    try {
                        val lat = activity.startLatitude
                        val lng = activity.startLongitude
                        // Encoding keeps the comma inside the query value; for example, 12.5,77.1
                        // becomes 12.5%2C77.1.
                        val destination = Uri.encode("$lat,$lng")
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$destination")
                        )
                        // Pinning the package means the intent resolves only to the Maps app. If
                        // Maps is missing, resolveActivity returns null and a toast is shown.
                        intent.setPackage("com.google.android.apps.maps")

                        // Checking resolveActivity first avoids an ActivityNotFoundException from
                        // startActivity when no handler exists.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        } else {
                            Toast.makeText(
                                activity, activity.getString(R.string.error_maps_not_installed),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Any exception while building or starting the directions intent switches
                        // to the Maps listing on the Play Store.
                        e.printStackTrace()
                        // fall back to the Play Store page of Google Maps
                        val fallbackIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=com.google.android.apps.maps"
                            )
                        )
                        // This second startActivity runs outside the try, so an exception here
                        // propagates to the caller.
                        activity.startActivity(fallbackIntent)
                    }
                } else {
                    // Without a network connection, nothing is launched and only a toast appears.
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.connect_with_internet),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                Unit
            }

            9 -> {
                // Kinds 9, 11, 12 and 13 handle a finished purchase flow on different premium
                // screens. A false result does nothing.
                val activity = target as NewPremiumActivity
                val bought = o as Boolean

                if (bought) {
                    val purchaseIntent = Intent(activity, MainActivity::class.java)
                    // The premium screen finishes before MainActivity starts. Passing 0, 0 to
                    // overridePendingTransition suppresses the transition animation.
                    activity.finish()
                    activity.startActivity(purchaseIntent)
                    activity.overridePendingTransition(0, 0)
                    // finishAffinity closes this activity and those beneath it in the task,
                    // leaving the newly started MainActivity as the remaining screen.
                    activity.finishAffinity()
                }

                Unit
            }

            10 -> {
                val activity = target as PinLocationActivity
                val locations = o as MutableList<PinLocation>
                val m = PinLocationActivity.DEFAULT_FLAG
                val newList: MutableList<PinLocation> = mutableListOf()
                newList.addAll(locations)

                Log.e("pinLoc", " loc = " + locations)
                if (locations.isNotEmpty()) {
                    Log.e("pinLoc", " loc = newlist")
                    activity.pinAdapter =
                        PlaceListAdapter(activity, activity, newList)
                    (activity.binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(activity)
                    (activity.binding.recyclerView as RecyclerView).adapter = activity.pinAdapter

                } else {
                    Log.e("pinLoc", " loc = list")
                    activity.pinAdapter = PlaceListAdapter(activity, activity, locations)
                    (activity.binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(activity)
                    (activity.binding.recyclerView as RecyclerView).adapter = activity.pinAdapter
                }
                Unit
            }

            11 -> {
                // Same navigation as kind 9, for this premium screen.
                val activity = target as PremiumActivity
                val bought = o as Boolean

                if (bought) {
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.finish()
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                    activity.finishAffinity()
                }

                Unit
            }

            12 -> {
                val activity = target as PremiumBlackActivity
                val bought = o as Boolean

                if (bought) {
                    // Kind 12 records a premium_buy event before navigating.
                    activity.logEvent("premium_buy")
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.finish()
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                    activity.finishAffinity()
                }
                Unit
            }

            13 -> {
                val activity = target as PremiumZippoActivity
                val bought = o as Boolean

                if (bought) {
                    // Kind 13 chooses the weekly event name by whether a trial is available when
                    // the callback fires. It then logs premium_buy and navigates like the other
                    // premium kinds.
                    if (activity.isWeeklyTrialAvailable()) {
                        activity.logEvent("week_zippo_buy_WeeklyTrial")
                    } else {
                        activity.logEvent("week_zippo_buy_Weekly")
                    }

                    activity.logEvent("premium_buy")
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.finish()
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                    activity.finishAffinity()
                }
                Unit
            }

            14 -> {
                // Kind 14 handles a speed update. A null speed, or an activity that is no longer
                // active, stops the speedometer service and the provider instead of updating the
                // UI.
                val activity = target as SpeedMeterActivity
                val speed = o as Double?
                if (speed != null) {
                    if (activity.active) {
                        // toInt truncates toward zero and the formatter adds locale grouping; for
                        // example, 42.9 shows as 42 and 1234.0 as 1,234 in an English locale. The
                        // gauge still receives the unrounded value as a Float.
                        activity.binding.speedText.text =
                            NumberFormat.getIntegerInstance(Locale.getDefault()).format(speed.toInt())
                        (activity.binding.speedometer as SpeedometerView2).value = speed.toFloat()
                    } else {
                        // Stops the foreground speed tracking once the screen is inactive, so
                        // later updates do not keep arriving for a hidden UI.
                        activity.stopService(Intent(activity, SpeedometerService::class.java))
                        SpeedometerService.instance
                        PremiumActivityProvider.getInstance().stop()
                    }
                } else {

                    activity.stopService(Intent(activity, SpeedometerService::class.java))
                    SpeedometerService.instance
                    PremiumActivityProvider.getInstance().stop()
                }
                Unit
            }

            15 -> {
                // Kind 15 positions the 3D map only for a non-null location; null leaves the map
                // and lastLocation unchanged.
                val activity = target as ThreeDActivity
                if (o as Location? != null) {
                    Log.i("lhiuguuvf", "setUpMap: ")

                    // Stores the fix on the activity before any camera work, so it is kept even if
                    // the map is still null.
                    activity.lastLocation = o as Location?
                    val latLng = LatLng(
                        (o as Location?)!!.latitude,
                        (o as Location?)!!.longitude
                    )
                    // Move the camera to the user's location and zoom in!
                    activity.googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(latLng, 12.0f)
                    )
                    activity.googleMap?.isBuildingsEnabled = true
                    activity.googleMap?.isIndoorEnabled = true
                    activity.googleMap?.let {
                        try {
                            // Reading the traffic flag converts a RemoteException from the map
                            // into the unchecked RuntimeRemoteException.
                            it.isTrafficEnabled
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    }
                    // The camera ends at zoom 18, bearing 45.5 degrees and tilt 45 degrees over
                    // the same point. This replaces the earlier zoom-12 move with an angled
                    // close-up.
                    val builder = CameraPosition.Builder()
                    builder.target(latLng)
                    builder.zoom(18f)
                    builder.bearing(45.5f)
                    builder.tilt(45f)
                    val cameraPosition = builder.build()
                    // Both moves are immediate rather than animated, so only the final camera
                    // position is seen.
                    activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                    activity.googleMap?.moveCamera(
                        CameraUpdateFactory.newCameraPosition(
                            cameraPosition
                        )
                    )
                    activity.googleMap?.isBuildingsEnabled = true
                    activity.googleMap?.isIndoorEnabled = true

                    (activity.binding.toggleButton as ImageButton).tag = "disable"

                    (activity.binding.toggleButton as ImageButton).setOnClickListener(ThreeDClickListener(activity, 0))

                }
                Unit
            }

            16 -> {
                // Kind 16 forwards the target and argument to a static call and returns its
                // result.
                v_2.c(target as v_2, o as C8)
            }

            17 -> {
                // Kind 17 shows history entries. When the list has items, the adapter receives a
                // copy of it and the empty-state image and text are hidden.
                val fragment = target as HistoryFragment
                val list = o as MutableList<HistoryLocation>
                val newList: MutableList<HistoryLocation> = mutableListOf()
                newList.addAll(list)
                if (list.size != 0 && list.isNotEmpty()) {
                    // The copy decouples the adapter from later changes the caller makes to the
                    // list it passed in.
                    fragment.adapter =
                        PlaceCache(fragment.requireContext(), newList, fragment)
                    fragment.recyclerView.adapter = fragment.adapter
                    // INVISIBLE rather than GONE keeps the placeholders' layout space while they
                    // are hidden.
                    fragment.favoriteImage.visibility = View.INVISIBLE
                    fragment.favoriteText.visibility = View.INVISIBLE
                } else {
                    fragment.adapter =
                        PlaceCache(fragment.requireContext(), list, fragment)
                    fragment.recyclerView.adapter = fragment.adapter
                    fragment.favoriteImage.visibility = View.VISIBLE
                    fragment.favoriteText.visibility = View.VISIBLE
                }
                Unit
            }

            18 -> {
                // Kind 18 mirrors kind 17 for saved locations. With items, the adapter receives a
                // copy; with none, it receives the caller's empty list and the placeholders become
                // visible.
                val fragment = target as SavedLocationsFragment
                val list = o as MutableList<CurrentLocation>
                val newList: MutableList<CurrentLocation> = mutableListOf()
                newList.addAll(list)
                if (list.isNotEmpty()) {
                    fragment.adapter =
                        SavedLocationCache(fragment.requireContext(), newList, fragment)
                    fragment.recyclerView.adapter = fragment.adapter
                    fragment.favoriteImage.visibility = View.INVISIBLE
                    fragment.favoriteText.visibility = View.INVISIBLE
                } else {
                    fragment.adapter =
                        SavedLocationCache(fragment.requireContext(), list, fragment)
                    fragment.recyclerView.adapter = fragment.adapter
                    fragment.favoriteImage.visibility = View.VISIBLE
                    fragment.favoriteText.visibility = View.VISIBLE
                }
                Unit
            }

            19 -> {
                // Same logic as kind 6, applied to the language screen.
                val activity = target as LanguageActivity
                val state = o as Boolean
                activity.bannerOnly = state
                if (!state) {
                    activity.adRequested = true
                    activity.hideAdLayout()
                }
                Unit
            }

            20 -> {
                // Kind 20 renders one descriptor element as name and kind joined by a colon.
                val headers = target as IndexedDescriptor
                val position = o as Int
                // Example: if the element name at a position is id and the element's name() is
                // Int, the result is id: Int. An out-of-range position throws on the index lookup.
                headers.elementNames[position] + ": " + headers.getElement(position).name()
            }

            21 -> {
                // Kind 21 copies the ad-load result into paused. On failure it drops the native
                // ad, sets adHidden and hides the ad layout.
                val fragment = target as FeatureFirstFragment
                val isLoaded = o as Boolean
                fragment.paused = isLoaded
                if (!isLoaded) {
                    fragment.nativeAd = null
                    fragment.adHidden = true
                    fragment.hideAdLayout()
                }
                Unit
            }

            22 -> {
                // Kind 22 acts only on failure: it clears the native ad and hides it. Success
                // changes nothing here.
                val fragment = target as FullScreenNativeFragment
                val isLoaded = o as Boolean
                if (!isLoaded) {
                    fragment.nativeAd = null
                    fragment.hideAd()
                }
                Unit
            }

            23 -> {
                // Kind 23 copies the result into adShown. On failure it also drops the native ad,
                // sets shownAdOnce and hides the layout.
                val fragment = target as FeatureThreeFragment
                val isLoaded = o as Boolean
                fragment.adShown = isLoaded
                if (!isLoaded) {
                    fragment.nativeAd = null
                    fragment.shownAdOnce = true
                    fragment.hideAdLayout()
                }
                Unit
            }

            // Kind 24 ignores its argument and returns the target itself, so it behaves as a
            // constant function.
            24 -> target

            25 -> {
                // Kind 25 applies the date format picked from the bottom sheet.
                val sheet = target as DateFormatBottomSheet
                val value = o as String
                val dialog = sheet.dialog
                if (dialog is ActionSheet) {
                    // The sheet's behavior is created lazily, so it is initialised before being
                    // read.
                    if (dialog.behavior == null) {
                        dialog.initBehavior()
                    }
                    dialog.behavior.isHideable
                }
                // The sheet is dismissed before either listener runs.
                sheet.dismiss()
                // Picking the first entry in formats only calls dateListener, with no argument,
                // and writes nothing. Any other choice is logged as selected_date_format_ plus the
                // value, saved under date_form and passed to formatListener.
                if (value == sheet.formats[0]) {
                    sheet.dateListener.invoke()
                } else {
                    // The analytics event is skipped when the sheet has no attached activity, but
                    // the preference and listener still run.
                    sheet.activity?.let {
                        AnalyticsLogger.logEvent(it, "selected_date_format_" + value)
                    }
                    (sheet.sharedPrefUtils.prefs as SharedPreferences).edit().putString("date_form", value).apply()
                    sheet.formatListener.invoke(value)
                }
                Unit
            }

            26 -> {
                // Kind 26 prepares the overlay text for a camera shot, then starts an address
                // lookup for the given location.
                val activity = target as GpsCameraActivity
                val bestLocation = o as Location?

                // ---------- Date & Time ----------
                val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                // The date uses an abbreviated month, a two-digit day and a four-digit year; the
                // time below uses a 12-hour clock with an AM/PM marker. Both use the default
                // locale.
                val currentDate = dateFormat.format(Date())

                val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                val currentTime = timeFormat.format(Date())

                // ---------- Coordinates ----------
                val macAddress = bestLocation?.let {
                    "Lat: ${"%.4f".format(it.latitude)}, Lng: ${"%.4f".format(it.longitude)}"
                } ?: "Location unavailable"

                // The coordinate text rounds to four decimals in the default locale; for example,
                // 48.85837 becomes 48.8584. A null location yields Location unavailable and starts
                // no lookup.
                if (bestLocation != null) {
                    // The lookup runs on the IO dispatcher inside the activity's lifecycle scope,
                    // so it is cancelled when the activity is destroyed. Uncaught failures go to
                    // the shared exception handler.
                    activity.lifecycleScope.launch(
                        Dispatchers.IO + AdConfig.EXCEPTION_HANDLER,
                        block = AddressLookupCoroutine(
                            activity, bestLocation, macAddress, currentDate,
                            currentTime
                        ),
                    )
                }
                Unit
            }

            27 -> {
                // Kind 27 appends the string argument to the target list; a non-String argument
                // fails the cast before anything is added.
                val list = target as ArrayList<Any?>
                list.add(o as String)
                Unit
            }

            28 -> {
                // Kind 28 hides the airports screen's ad layout only when the load result is
                // false.
                val activity = target as AirportsActivity
                val state = o as Boolean
                if (!state) {
                    activity.hideAdLayout()
                }
                Unit
            }

            else -> {
                // Every kind not matched above lands here and expects an AnimalsActivity target
                // with a Boolean result; the ad layout is hidden on false.
                val activity = target as AnimalsActivity
                val state = o as Boolean
                if (!state) {
                    activity.hideAdLayout()
                }
                Unit
            }
        }
}
