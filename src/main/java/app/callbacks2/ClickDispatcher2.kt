/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind picks a
 * branch, and that branch casts target and payload to the types it expects. Branches do one of
 * these things: close a dialog after setting a shared flag, forward the click to a callback on the
 * target, or check for internet and then open a map, Street View or player screen, showing a toast
 * when offline. One branch renders a view to a PNG in app-internal storage, using a flag on the
 * activity to ignore repeat taps. The caller must pair each kind with matching target and payload
 * types, or the click throws ClassCastException.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.gallery.GalleryAdapter
import app.gallery.OptionsAdapter
import app.gallery.PlacesAdapter
import app.camlist.FavouriteAirportsFragment
import app.analytics.AnalyticsLogger
import app.animals.FavouriteAnimalsFragment
import app.beaches.FavouriteBeachesFragment
import databinding.ActivityEditTemplateBinding as FeedbackBinding
import app.databinding.ThreeDBinding
import app.bridges.FavouriteBridgesFragment
import app.cafes.FavouriteCafesFragment
import on.CamModel
import app.dravario.FavouriteDravarioFragment
import app.cities.FavouriteCitiesFragment
import app.ui.adapter.WorldClockAdapter
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj_2
import com.my.target.common.menu.MenuAction
import com.my.target.g_2
import com.my.target.m8_2
import com.my.target.p8_2
import com.my.target.pb
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity
import app.mirezo.FavouriteMireZoFragment
import ui2.FavouriteFragment
import pellaro.FavouritePellaRoFragment
import app.ads.core.MountainItem
import app.ads.core.runDebounced
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import app.favourite.BeachListener
import app.places.PlaceCache
import app.places.SavedLocationCache
import app.mosque.fragment.FavouriteMosqueFragment
import app.museums.FavouriteMuseumsFragment
import app.ui.news.FavouriteNewsFragment
import app.options.OptionsModel
import parks.FavouriteParksFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import railways.FavouriteRailwaysFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import app.utils.appendLong
import app.database.schema.ActivityTaskContinuation
import app.database.schema.Clock2
import app.database.schema.DispatchFunction0
import app.temples.FavouriteTemplesFragment

/**
 * kind, target and payload are fixed at construction, so an instance always performs the same
 * action and a new listener is needed to change what a view does. target is the screen, adapter,
 * dialog or callback that owns the action, and payload is the item, binding or function it needs.
 * Their types are checked only by the casts inside onClick.
 */
class ClickDispatcher2(val kind: Int, val target: Any, val payload: Any?) : View.OnClickListener {

    // The second argument is not used; the last one selects the action.
    constructor(target: Any, ignored: Int, payload: Any?, kind: Int) : this(kind, target, payload)

    /**
     * Runs on the main thread, like every View click, so each branch can show toasts, dismiss
     * dialogs and start activities directly. The casts at the top of each branch are not checked
     * against kind at construction, so a listener built with the wrong target or payload type
     * fails here, at click time.
     */
    override fun onClick(view: View) {
        // Values 0 through 19 have their own branches. Any other value, negative or larger, falls
        // through to the else branch and is cast there.
        when(this.kind) {
            0 -> {// HomeActivity
                // target is a Kotlin Ref.BooleanRef, a mutable box shared with the code that built
                // the dialog, so writing element here is visible to that code after the click.
                val self = target as Ref.BooleanRef
                val dialog2 = payload as Dialog;
                // The flag is written before dismiss(), so anything that runs while the dialog
                // closes already reads true.
                self.element = true
                dialog2.dismiss()
            }
            1 -> { // PlaceCache – Maps intent
                // target supplies only the context; payload supplies the stored coordinates.
                val self = target as PlaceCache
                val loc = payload as HistoryLocation

                try {
                    val cm = self.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // With no active network this is null, and getNetworkCapabilities then returns
                    // null too.
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    // The safe call plus == true treats null capabilities the same as a network
                    // without internet, so the offline toast is shown in both cases.
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        // The stored coordinates are interpolated as they are. For lat 48.85 and
                        // lng 2.35 the query part reads loc:48.85,2.35, so the precision sent
                        // depends on how these values print.
                        val uri = Uri.parse("https://www.google.com/maps?q=loc:${loc.lat},${loc.lng}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            // createChooser shows the app picker under the localized title, so the
                            // user picks which installed app views the location.
                            self.context.startActivity(
                                Intent.createChooser(intent, self.context.getString(R.string.title_open_with))
                            )
                        } catch (e: Exception) {
                            // The retry repeats the same chooser call. If it throws again, the
                            // exception leaves this inner catch, and the outer catch prints it, so
                            // the tap does not crash the screen.
                            e.printStackTrace()
                            self.context.startActivity(Intent.createChooser(intent, self.context.getString(R.string.title_open_with)))
                        }
                    } else {
                        // Reached only when there is no network or the network lacks the internet
                        // capability.
                        Toast.makeText(self.context, self.context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // The outer catch also covers getSystemService and the capability lookup, so
                    // any failure in this branch is only printed.
                    e.printStackTrace()
                }
            }
            2 -> { // SavedLocationCache – Google Maps intent
                // Same flow as kind 1, but the context comes from SavedLocationCache and the
                // coordinates from a CurrentLocation. A change to one of these two branches
                // usually has to be copied to the other.
                val self = target as SavedLocationCache
                val loc = payload as CurrentLocation

                try {
                    val cm = self.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        // Same query format as kind 1: loc:lat,lng built from the current-location
                        // fields.
                        val uri = Uri.parse("https://www.google.com/maps?q=loc:${loc.lat},${loc.lng}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            self.context.startActivity(
                                Intent.createChooser(intent, self.context.getString(R.string.title_open_with))
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.context.startActivity(
                                Intent.createChooser(intent, self.context.getString(R.string.title_open_with))
                            )
                        }
                    } else {
                        Toast.makeText(self.context, self.context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> { // EditTemplateActivity
                // Same pattern as kind 0, but for a bottom sheet rather than a Dialog: the shared
                // flag is set to true before the sheet is dismissed.
                val self = target as Ref.BooleanRef
                val sheet = payload as ActionSheet;
                self.element = true
                sheet.dismiss()
            }
            4 -> { // EditTemplateActivity save
                val self = target as EditTemplateActivity
                val binding2 = payload as FeedbackBinding
                // The event is logged before the busy check, so every tap is counted, including
                // taps ignored while a save is running.
                AnalyticsLogger.logEvent(self, "edit_template_save_button_clicked")
                // isMediaLoaded works as a busy flag. It is set here and cleared on success and in
                // both catch blocks, so a second tap during a save returns at once instead of
                // writing a second file.
                if (self.isMediaLoaded) return

                self.isMediaLoaded = true

                // Local extension that renders the view's current drawing into a new bitmap of the
                // view's own width and height. It throws if the view has not been laid out,
                // because the size is not settled before layout.
                fun View.drawToBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
                    if (!isLaidOut) throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
                    val bitmap = Bitmap.createBitmap(width, height, config)
                    val canvas = Canvas(bitmap)
                    // Shifting the canvas by the negative scroll offset draws the part of the
                    // content now on screen. With scrollY 120, the content row at 120 lands at row
                    // 0 of the bitmap.
                    canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
                    draw(canvas)
                    return bitmap
                }

                // appendLong gets the current epoch milliseconds and the prefix to build the base
                // name; the extension is added further down.
                val filename = appendLong(System.currentTimeMillis(), "image_")
                // format is fixed to PNG, so the when below always yields .png. The other cases
                // matter only if this value changes.
                val format = Bitmap.CompressFormat.PNG
                try {
                    // Inside the try, so a view that is not laid out or has no size clears the
                    // flag like any other failure.
                    val bmp: Bitmap = binding2.mediaConstraint.drawToBitmap(Bitmap.Config.ARGB_8888)
                    // filesDir is app-private internal storage, so writing to the images folder
                    // needs no storage permission, and the folder goes away when the app is
                    // uninstalled.
                    val directory = File(self.filesDir, "images") // Internal storage
                    // The result of mkdirs() is not checked. If the folder still does not exist,
                    // opening the stream below throws FileNotFoundException, an IOException, which
                    // the first catch handles.
                    if (!directory.exists()) directory.mkdirs() // create if not exists

                    // Maps the compress format to the file extension so the name matches the
                    // encoded data.
                    val extension = when (format) {
                        Bitmap.CompressFormat.JPEG -> ".jpg"
                        Bitmap.CompressFormat.PNG  -> ".png"
                        Bitmap.CompressFormat.WEBP -> ".webp"
                        else -> ".png"
                    }

                    // FileOutputStream truncates and overwrites any existing file with this name.
                    val file = File(directory, "$filename$extension")

                    // use closes the stream even if compress throws, so a failed write does not
                    // leave the file open. PNG is lossless, so the quality value 100 has no effect
                    // for this format.
                    FileOutputStream(file).use { out ->
                        bmp.compress(format, 100, out)
                        // Flushes buffered bytes before use closes the stream; the success log and
                        // toast below run only after this block returns.
                        out.flush()
                    }

                    Log.d("BitmapSaver", "Bitmap saved successfully: ${file.absolutePath}")

                    // The success toast uses the activity as context and is shown before finish(),
                    // so it stays visible while the screen closes.
                    Toast.makeText(self, self.getString(R.string.msg_image_saved),Toast.LENGTH_SHORT).show()
                    // finish() only schedules the activity to close; the flag reset below still
                    // runs in this call.
                    self.finish()
                    self.isMediaLoaded = false
                } catch (e: IOException) {
                    self.isMediaLoaded = false
                    Log.e("BitmapSaver", "Error saving bitmap: ${e.message}", e)
                } catch (e: Exception) {
                    // Catches everything else, including the not-laid-out IllegalStateException
                    // from drawToBitmap and a zero-size bitmap error from createBitmap.
                    self.isMediaLoaded = false
                    Log.e("BitmapSaver", "Unexpected error: ${e.message}", e)
                }
            }
            5 -> { // PerviewImageActivity
                // target is the bottom sheet that holds the button, and payload is the action to
                // run.
                val self = target as ActionSheet
                val action = payload as DialogAction;
                // The sheet is dismissed before the action runs, so the action starts with the
                // sheet already closing.
                self.dismiss()
                // DialogAction is invoked as a function, so its own code decides what happens
                // next.
                action()
            }
            6 -> {// SavedImagesActivity
                // Same order as kind 5: close the sheet first, then run the payload function.
                val self = target as ActionSheet
                val delete = payload as DispatchFunction0
                self.dismiss()
                // The payload function is invoked with no arguments; the work it does lives in
                // that function.
                delete()
            }
            7 -> { // SetDateTimeActivity – done button
                val self = target as SetDateTimeActivity
                val binding = payload as ThreeDBinding
                // Logged on every tap, even when runDebounced drops repeated taps.
                AnalyticsLogger.logEvent(self, "set_date_time_done_button_clicked")
                // The work is wrapped in a DialogAction built from selector 2, the binding and the
                // activity, and handed to runDebounced, so that action's code decides what the
                // done button does.
                runDebounced(DialogAction(2, binding, self))
            }
            8 -> { // Live cam fragments – open the player
                // The fragment's runtime type picks the branch. Only the eight fragment types
                // tested below react, and any other Fragment passed as target makes the click do
                // nothing.
                val self = target as Fragment
                val item = payload as CamModel

                if (self is FavouriteAirportsFragment) {
                    // context is null once the fragment is detached. That null then reaches a cast
                    // to the non-null ConnectivityManager type and throws before the try, so this
                    // branch expects an attached fragment.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    // Same null-safe capability test as kind 1: no network and no internet
                    // capability both lead to the toast.
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            // Only the stream address from camUrl is passed, under the extra key
                            // url, so whatever reads this intent has to look it up by that name.
                            val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                                putExtra("url", item.camUrl)
                            }
                            // Started from the fragment, so the player is launched through the
                            // fragment's host activity.
                            self.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // requireContext() is reached only after context has already been used
                        // above, so here it returns that same context.
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteAnimalsFragment) {
                    // Same check and launch as the airports branch. Each fragment type repeats
                    // this code, so a change to the player launch has to be made in every branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                                putExtra("url", item.camUrl)
                            }
                            self.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteBeachesFragment) {
                    // Same steps as the airports branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                                putExtra("url", item.camUrl)
                            }
                            self.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteCafesFragment) {
                    // Same steps as the airports branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                                putExtra("url", item.camUrl)
                            }
                            self.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteCitiesFragment) {
                    // Same steps as the airports branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                                putExtra("url", item.camUrl)
                            }
                            self.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteMireZoFragment) {
                    // Same steps as the airports branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                                putExtra("url", item.camUrl)
                            }
                            self.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteNewsFragment) {
                    // Same steps as the airports branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                                putExtra("url", item.camUrl)
                            }
                            self.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteRailwaysFragment) {
                    // The railways branch has no connectivity check and starts the player even
                    // when offline; only exceptions from the launch itself are caught.
                    try {
                        val intent = Intent(self.context, MinimalPlayerActivity::class.java).apply {
                            putExtra("url", item.camUrl)
                        }
                        self.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            9 -> { // BeachListener
                val self = target as BeachListener
                val model = payload as CamModel
                // The whole click is delegated to the listener, with the cam model passed
                // unchanged.
                self.onItemClick(model)
            }
            10 -> {// WorldClockAdapter
                val self = target as WorldClockAdapter
                val dialog = payload as Clock2;
                // Creates a new CoroutineScope on the main dispatcher for each click, with no
                // lifecycle tied to it here. The block is an ActivityTaskContinuation built from
                // the adapter, the Clock2 payload, a null argument and selector 28, so that class
                // defines the work. launch returns at once, and onClick does not wait for the
                // block.
                CoroutineScope(Dispatchers.Main).launch(block = ActivityTaskContinuation(self, dialog, null, 28))
            }
            11 -> {
                val self = target as wj_2
                val imageAdset = payload as Image
                // Passes the target, the payload and the clicked view on to wj_2.a.
                wj_2.a(self, imageAdset, view)
            }
            12 -> {// Street View favourites
                val self = target as Fragment
                // Dispatches by fragment type like kind 8, but opens Street View. Only the eight
                // fragment types tested below react; any other Fragment ignores the click.
                val model = payload as StreetViewPlaces
                if (self is FavouriteFragment) {
                    // This re-declaration only repeats the type the smart cast already gives and
                    // does not change behavior.
                    val self = self as FavouriteFragment
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            // Street View URI of the form cbll=latitude,longitude. For 27.17 and
                            // 78.04 it ends in cbll=27.17,78.04.
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                // setPackage limits the intent to the maps app. When that app is
                                // missing or disabled, startActivity throws
                                // ActivityNotFoundException, and the catch opens its store listing
                                // instead.
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The fallback launch is not inside a try. If nothing can handle the
                            // store address either, that exception leaves onClick.
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteBridgesFragment) {
                    // Same steps as the FavouriteFragment branch: connectivity check, Street View
                    // intent, store listing on failure.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteDravarioFragment) {
                    // Same steps as the FavouriteFragment branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouritePellaRoFragment) {
                    // Same steps as the FavouriteFragment branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteMosqueFragment) {
                    // Same steps as the FavouriteFragment branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteMuseumsFragment) {
                    // Same steps as the FavouriteFragment branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteParksFragment) {
                    // Same steps as the FavouriteFragment branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                } else if (self is FavouriteTemplesFragment) {
                    // Same steps as the FavouriteFragment branch.
                    val cm = self.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        try {
                            val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                            val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                                setPackage("com.google.android.apps.maps")
                            }
                            self.startActivity(mapIntent2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            self.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                            )
                        }
                    } else {
                        Toast.makeText(self.requireContext(), self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            13 -> {// FamousMountainsActivity
                // target is the adapter, not the screen; the activity is reached through the
                // adapter's itemClickListener.
                val adapter = target as PlacesAdapter
                val model = payload as MountainItem
                // This cast requires the adapter's listener to be FamousMountainsActivity, so the
                // same adapter attached to another listener type throws here.
                val self = adapter.itemClickListener as FamousMountainsActivity
                // The event name is the item name plus _click, for example Everest_click for an
                // item named Everest. It is logged before the connectivity check, so offline taps
                // are counted too.
                self.logCustomEvent(model.name + "_click")
                // self is an Activity here, so the service is fetched directly and there is no
                // detached, null-context case as in the fragment branches.
                val cm = self.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val caps = cm.getNetworkCapabilities(network)
                if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    try {
                        // Same Street View URI format as kind 12, built from the mountain item's
                        // coordinates.
                        val gmmIntentUri = Uri.parse("google.streetview:cbll=${model.latitude},${model.longitude}")
                        val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                            setPackage("com.google.android.apps.maps")
                        }
                        self.startActivity(mapIntent2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // As in kind 12, this fallback is outside any try, so a failure here
                        // leaves onClick.
                        self.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                        )
                    }
                } else {
                    // The activity itself serves as the toast context.
                    Toast.makeText(self, self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                }
            }
            14 -> {// FamousPlacesActivity
                // Same flow as kind 13, but the adapter's listener has to be FamousPlacesActivity.
                val adapter = target as PlacesAdapter
                val model = payload as MountainItem
                val self = adapter.itemClickListener as FamousPlacesActivity
                // Same event naming: item name plus _click, logged whether or not a connection
                // exists.
                self.logCustomEvent(model.name + "_click")
                val cm = self.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val caps = cm.getNetworkCapabilities(network)
                if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    try {
                        // Street View URI built the same way as in kind 13.
                        val gmmIntentUri = Uri.parse("google.streetview:cbll=${model!!.latitude},${model.longitude}")
                        val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                            setPackage("com.google.android.apps.maps")
                        }
                        self.startActivity(mapIntent2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Store-listing fallback, again outside any try.
                        self.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                        )
                    }
                } else {
                    Toast.makeText(self, self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                }
            }
            15 -> {// OptionsAdapter
                val self = target as OptionsAdapter
                val model = payload as OptionsModel
                // Reports the chosen option to the adapter's callback by name; toString() gives
                // the String the callback takes.
                self.optionClickCallback.onOptionSelected(model.optionName.toString())
            }
            16 -> {
                val self = target as GalleryAdapter
                val file = payload as File;
                // Invokes the adapter's click lambda with the image file unchanged.
                self.onImageClick.invoke(file)
            }
            17 -> {// MostVisitedPlacesActivity
                // Same flow as kinds 13 and 14, but the adapter's listener has to be
                // MostVisitedPlacesActivity.
                val adapter = target as PlacesAdapter
                val model = payload as MountainItem
                val self = adapter.itemClickListener as MostVisitedPlacesActivity
                // Event name is the item name plus _click, logged before the connectivity check.
                self.logCustomEvent(model.name + "_click")
                val cm = self.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val caps = cm.getNetworkCapabilities(network)
                if (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    try {
                        // Street View URI built from the item's latitude and longitude, as in kind
                        // 13.
                        val gmmIntentUri = Uri.parse("google.streetview:cbll=${model!!.latitude},${model.longitude}")
                        val mapIntent2 = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                            setPackage("com.google.android.apps.maps")
                        }
                        self.startActivity(mapIntent2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Store-listing fallback, outside any try like the others.
                        self.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"))
                        )
                    }
                } else {
                    Toast.makeText(self, self.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                }
            }
            18 -> {
                val self = target as g_2
                val menuAction = payload as MenuAction
                // Passes the menu action and the clicked view to the target's method a.
                self.a(menuAction, view)
            }
            19 -> {
                val self = target as p8_2
                val item = payload as m8_2
                // Passes the payload item and the clicked view to the target's method a.
                self.a(item, view)
            }
            else -> {
                // The else branch takes every kind not listed above. A listener built with any
                // other kind lands here and throws on this cast unless target is a pb.
                val self = target as pb
                val menuItem = payload as m8_2
                // Passes the payload and the clicked view to the target's method a.
                self.a(menuItem, view)
            }
        }
    }
}
