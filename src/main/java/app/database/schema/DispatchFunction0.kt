/*
 * Packs many unrelated zero-argument actions into one Function0: the constructor stores a receiver
 * and a variant number, and invoke() casts the receiver to the type that variant expects and runs
 * that branch. The branches build DAOs, compiled statements and view bindings. They also handle
 * screen actions such as deleting history, starting the app, finding a route and deleting images,
 * and they collect the class loader's directory and jar roots as okio file systems. Nothing is
 * shared between branches beyond the two fields. A receiver of the wrong type for its variant
 * fails at the cast with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database.schema

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.savedStateHandlesVM
import androidx.room.SharedSQLiteStatement
import analytics.AnalyticsLogger as Analytics
import app.onboarding.SplashCoroutine as DispatchSuspendLambda
import app.database.PlacesDaoImpl
import app.databinding.PreviewImageBinding
import app.databinding.ThreeDBinding
import app.databinding2.LookupBinding
import app.education.FullScreenNativeFragment
import app.gallery.GalleryAdapter
import app.places.PlaceCache as HistoryListFragment
import app.places.SavedLocationCache as SavedListFragment
import app.lookup.IndexedLookup
import app.state.StateSource
import app.support.AppUtils
import views.ViewLookup
import app.ads.core.AdConfig
import app.ads.core.logFragmentEvent
import app.ads.core.logTagged as printLog
import analytics.logEvent
import okio.internal.EocdRecord as CentralDirectoryRecord
import com.obbetor.iap.billing.helper.billingPrefernces.PurchaseDatabase_Impl
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.card.MaterialCardView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase_Impl
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase_Impl
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.RouteFinderActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity
import com.fenberia.penorama.liveearthmap.worldClocks.ClockActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.ZipFileSystem
import okio.buffer
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.buildIndex
import okio.internal.hex
import okio.internal.readEntry
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Shared body for many small lambdas; [variant] selects which one runs on [receiver].
 */
class DispatchFunction0(receiver: Any?, variant: Int) : Function0<Any?> {

    /**
     * Selects the branch in invoke(). Values 0 to 28 have their own branches, and every other
     * value falls through to the MireZoActivity binding branch.
     */
    @JvmField
    val variant: Int = variant

    /**
     * Object the chosen branch acts on. Its required type depends on variant, and variant 7 never
     * reads it.
     */
    @JvmField
    val receiver: Any? = receiver

    /**
     * Returns what the branch yields: a new object, a looked-up value, or Unit for branches that
     * only cause side effects. Exceptions from a branch reach the caller unless that branch
     * catches them itself.
     */
    override fun invoke(): Any? {
        val receiver = this.receiver
        return when (variant) {
            // Variants 0 and 6 construct a DAO on the given database, so each call returns a new
            // DAO instance.
            0 -> LocationDao(receiver as ClockDatabase_Impl)
            1 -> (receiver as ViewModelStoreOwner).savedStateHandlesVM
            2 -> {
                (receiver as Runnable).run()
                // Unit is returned explicitly so the caller still gets a value, since run() yields
                // none.
                Unit
            }
            // The result of call() is returned as is, and anything call() throws passes straight
            // through invoke().
            3 -> (receiver as Callable<*>).call()
            4 -> {
                val statement = receiver as SharedSQLiteStatement
                // The SQL text comes from the statement's own createQuery() and is compiled on
                // that statement's database, so each invoke returns a newly compiled statement.
                val query = statement.createQuery()
                statement.database.compileStatement(query)
            }
            5 -> {
                val activity = receiver as AppCompatActivity
                // The coroutine runs on the main dispatcher inside the activity's lifecycle scope,
                // so it is cancelled when the activity is destroyed. Uncaught failures go to
                // AdConfig.EXCEPTION_HANDLER.
                activity.lifecycleScope.launch(
                    Dispatchers.Main + AdConfig.EXCEPTION_HANDLER,
                    block = DispatchSuspendLambda(activity, null, 0)
                )
                Unit
            }
            6 -> PlacesDaoImpl(receiver as PlaceDatabase_Impl)
            // Ignores the receiver and returns a fresh random UUID in its 36-character text form,
            // e.g. 8-4-4-4-12 hex groups separated by hyphens.
            7 -> UUID.randomUUID().toString()
            8 -> {
                val activity = receiver as HistoryActivity
                // The event is logged before any deletion, so it is recorded even when nothing is
                // selected.
                activity.logEvent("history_activity_on_delete")
                // Page 0 of the pager is the history list; any other page deletes from the saved
                // list. A copy is walked, since ending selection mode clears the selection.
                if (activity.binding.viewPager.currentItem == 0) {
                    // With an empty selection the loop body never runs, and selection mode is left
                    // as it was.
                    val iterator = HistoryListFragment.selectedItems.toList().iterator()
                    while (iterator.hasNext()) {
                        val location = iterator.next()
                        activity.placeViewModel.deleteHistory(location)
                        activity.setSelectionMode(false)
                    }
                } else {
                    val iterator = SavedListFragment.selectedItems.toList().iterator()
                    while (iterator.hasNext()) {
                        val location = iterator.next()
                        activity.placeViewModel.deleteSavedLocation(location)
                        activity.setSelectionMode(false)
                    }
                }
                Unit
            }
            9 -> {
                val activity = receiver as MainActivity
                // The flag is set before openHome() is called. Any later tap that reaches this
                // branch returns Unit without logging or opening home again.
                if (activity.isStartClicked) {
                    Unit
                } else {
                    activity.logEvent("splash_let_start")
                    activity.isStartClicked = true
                    activity.openHome()
                    Unit
                }
            }
            10 -> {
                val activity = receiver as RouteFinderActivity
                activity.logEvent("route_finder_activity_btn_find_route")
                // Directions need internet. The active network's capabilities must be non-null and
                // include NET_CAPABILITY_INTERNET; otherwise the no-internet toast is shown.
                val manager = activity.getSystemService("connectivity") as ConnectivityManager
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ) {
                    try {
                        val source = activity.binding.sourceEditText.text.toString()
                        val destination = activity.binding.destinationEditText.text.toString()
                        // Emptiness is checked before sameness. When both fields are empty, only
                        // the first-location toast shows. Whitespace-only text counts as non-empty
                        // here, but trimmed equality treats " Paris" and "Paris " as the same
                        // place.
                        if (source.contentEquals("") || destination.contentEquals("")) {
                            if (source.contentEquals("")) {
                                Toast.makeText(activity, activity.getString(R.string.first_loc), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.sec_loc), Toast.LENGTH_SHORT).show()
                            }
                        } else if (source.trim() == destination.trim()) {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.source_des_same),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Both places are URL-encoded so that spaces or '&' cannot break the
                            // query string; for example, "New York" becomes New%20York.
                            val uri = Uri.parse(
                                "https://www.google.com/maps/dir/?api=1&origin=" + Uri.encode(source) +
                                    "&destination=" + Uri.encode(destination) + "&travelmode=driving"
                            )
                            // Wrapping the VIEW intent in a chooser lets the user pick which
                            // installed app handles the directions link.
                            val intent = Intent("android.intent.action.VIEW", uri)
                            try {
                                activity.startActivity(
                                    Intent.createChooser(intent, activity.getString(R.string.title_open_with))
                                )
                                // Reached only if the chooser started without throwing. This scope
                                // is created on the spot and is not tied to the activity's
                                // lifecycle.
                                CoroutineScope(Dispatchers.Main).launch(block = androidx.work.f_2(activity, null, 5))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Retry opening the chooser once
                                activity.startActivity(
                                    Intent.createChooser(intent, activity.getString(R.string.title_open_with))
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while reading the fields, or in the retry, is printed and goes
                        // no further than this click handler.
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.connect_with_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Unit
            }
            11 -> {
                (receiver as Dialog).dismiss()
                Unit
            }
            12 -> {
                val binding = receiver as ThreeDBinding
                // Swaps the icon and title for the search field. requestFocus() puts the cursor
                // there so the user can type at once.
                binding.searchIcon.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                val searchEditText = binding.searchEditText
                searchEditText.visibility = View.VISIBLE
                searchEditText.requestFocus()
                Unit
            }
            // Variants 13, 20, 21, 23, 25 and 27, and the fallback branch, pass the receiver to
            // its activity class's createBinding and return the result.
            13 -> WeatherActivity.createBinding(receiver as WeatherActivity)
            14 -> PurchaseDatabase_Impl.b(receiver as PurchaseDatabase_Impl)
            15 -> {
                // Maps state ordinals 0 to 3 to the same Int. Any other ordinal, such as one from
                // a fifth enum constant, throws NoWhenBranchMatchedException.
                when ((receiver as StateSource).currentState().ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            16 -> {
                (receiver as FullScreenNativeFragment).logFragmentEvent("full_screen_skip_click")
                // The safe call skips dismiss() when no full-screen ad is held.
                FeaturesActivity.fullScreenAd?.dismiss()
                Unit
            }
            17 -> {
                // Inflates the preview layout and binds its required views
                val activity = receiver as PerviewImageActivity
                // The layout is inflated without a parent. Its root must be a ConstraintLayout,
                // because the binding casts it to one below.
                val view = activity.layoutInflater.inflate(R.layout.activity_perview_images, null, false)
                // missingId is moved to the next ID before each lookup, so the exception names the
                // first view that is absent. For example, if bottomNav is found but cardBottomNav
                // is not, the message names cardBottomNav.
                var missingId = R.id.backBtn
                val backBtn = ViewLookup.findChildViewById(R.id.backBtn, view) as ImageView?
                if (backBtn != null) {
                    missingId = R.id.bottomNav
                    // bottomNav, cardBottomNav and toolbarConstraint are only checked for
                    // presence; PreviewImageBinding receives the root and the other four views.
                    if (ViewLookup.findChildViewById(R.id.bottomNav, view) as LinearLayout? != null) {
                        missingId = R.id.cardBottomNav
                        if (ViewLookup.findChildViewById(R.id.cardBottomNav, view) as MaterialCardView? != null) {
                            missingId = R.id.deleteImage
                            val deleteImage = ViewLookup.findChildViewById(R.id.deleteImage, view) as TextView?
                            if (deleteImage != null) {
                                val rootLayout = view as ConstraintLayout
                                missingId = R.id.rvImages
                                val photoView = ViewLookup.findChildViewById(R.id.rvImages, view) as PhotoView?
                                if (photoView != null) {
                                    missingId = R.id.shareImage
                                    val shareImage = ViewLookup.findChildViewById(R.id.shareImage, view) as TextView?
                                    if (shareImage != null) {
                                        missingId = R.id.toolbarConstraint
                                        if (ViewLookup.findChildViewById(R.id.toolbarConstraint, view) as ConstraintLayout? != null) {
                                            return PreviewImageBinding(rootLayout, backBtn, deleteImage, photoView, shareImage)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the int ID into its package:type/name form, so the message
                // shows a readable name.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            18 -> {
                val activity = receiver as SavedImagesActivity
                printLog("A-1", "NativeTesting")
                // The confirmation is logged before any file is touched.
                Analytics.logEvent(activity, "delete_images_confirmation_confirmed")
                val adapter = activity.imageAdapter
                if (adapter != null) {
                    // Nothing is deleted, and nothing on screen changes, when there is no adapter
                    // or no selection list.
                    val selectedFiles = adapter.selectedItems
                    if (selectedFiles != null) {
                        val size = selectedFiles.size
                        var index = 0
                        // The size is read once before the loop, and the list is walked by index.
                        while (index < size) {
                            val file = selectedFiles[index]
                            index++
                            if (file.exists()) {
                                file.delete()
                            }
                            // After each file, the image list is reloaded from filesDir and handed
                            // to the gallery adapter, and the selection UI is hidden.
                            val images = AppUtils.listImageFiles(activity.filesDir)
                            val galleryAdapter = activity.binding!!.rvImages.adapter as? GalleryAdapter
                            galleryAdapter?.updateImages(images)
                            activity.isSelectionMode = false
                            activity.binding!!.cardBottomNav.visibility = View.GONE
                            activity.binding!!.multipleSelection.visibility = View.GONE
                            // When the reloaded list is empty, the screen finishes.
                            if (images.isEmpty()) {
                                activity.finish()
                            }
                        }
                    }
                }
                Unit
            }
            19 -> {
                (receiver as SetDateTimeActivity).finish()
                Unit
            }
            20 -> AirportsActivity.createBinding(receiver as AirportsActivity)
            21 -> AnimalsActivity.createBinding(receiver as AnimalsActivity)
            22 -> {
                (receiver as ClockActivity).finish()
                Unit
            }
            23 -> BeachesActivity.createBinding(receiver as BeachesActivity)
            // Returns a fresh iterator over the receiver, so each invoke starts from the first
            // element.
            24 -> (receiver as Iterable<*>).iterator()
            25 -> CafesActivity.createBinding(receiver as CafesActivity)
            // The lookup must be an IndexedLookup; any other implementation fails at the cast.
            26 -> ((receiver as LookupBinding).lookup as IndexedLookup).find(34)
            27 -> CitiesActivity.createBinding(receiver as CitiesActivity)
            28 -> {
                // Collects the class loader's file roots and jar roots
                val resourceFileSystem = receiver as ResourceFileSystem
                // Each URL returned for the empty resource name is a class path root. Only file:
                // URLs, such as a classes directory, become roots on the system file system; other
                // protocols are dropped.
                val classLoader = resourceFileSystem.classLoader
                val systemFileSystem = resourceFileSystem.systemFileSystem
                val fileRoots = ArrayList<Pair<FileSystem, Path>>()
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        systemFileSystem to File(url.toURI()).toOkioPath()
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<FileSystem, Path>>()
                // Each jar on the class path carries a manifest, so manifest URLs locate the jars.
                // Only jar:file: URLs are opened.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Pair<FileSystem, Path>? = null
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // substring(4, suffixStart) drops the "jar:" prefix and everything
                            // from '!' on; for example, jar:file:/x/a.jar!/META-INF/MANIFEST.MF
                            // gives file:/x/a.jar.
                            val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                            val predicate = DispatchFunction1(21)
                            // The handle opened here is closed on both the success path and the
                            // failure path below.
                            val fileHandle = systemFileSystem.openReadOnly(zipPath)
                            val zipFileSystem = try {
                                // Scan backwards for the end of central directory record
                                var scanOffset = fileHandle.size() - 22
                                // 22 bytes is the fixed size of the end record, so a shorter file
                                // cannot be a zip.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=${fileHandle.size()}")
                                }
                                // The record's trailing comment can be at most 65535 bytes, which
                                // bounds how far back the record can start. For example, a
                                // 100-byte file gives a scanOffset of 78 and a stopOffset of 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                lateinit var record: CentralDirectoryRecord
                                while (true) {
                                    // Each candidate offset opens a new buffered source, which is
                                    // closed in finally whether or not the signature matches.
                                    val source = fileHandle.source(scanOffset).buffer()
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            // Fields are little-endian unsigned shorts, masked
                                            // with 0xffff so that values above 32767 do not turn
                                            // negative.
                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                            val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            // The entry count on this disk must equal the total
                                            // count, and both disk numbers must be zero. Any
                                            // multi-part archive is rejected.
                                            if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                                diskNumber != 0 || diskWithCentralDir != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 4-byte central directory size, which is
                                            // not needed.
                                            source.skip(4L)
                                            // Masked to an unsigned 32-bit value so that offsets
                                            // above 2 GiB stay positive.
                                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                            val commentByteCount = source.readShortLe().toInt() and 0xffff
                                            record = CentralDirectoryRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            // Consumes the comment bytes; their text is not kept.
                                            source.readUtf8(commentByteCount.toLong())
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    // No signature at this offset, so the scan moves one byte
                                    // earlier.
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator may precede the record
                                val zip64LocatorOffset = scanOffset - 20
                                // The locator, if present, takes the 20 bytes just before the end
                                // record.
                                if (zip64LocatorOffset > 0L) {
                                    fileHandle.source(zip64LocatorOffset).buffer().use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val diskWithCentralDir = locator.readIntLe()
                                            val zip64RecordOffset = locator.readLongLe()
                                            // The total disk count must be 1, and the zip64 record
                                            // must sit on disk 0.
                                            if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            fileHandle.source(zip64RecordOffset).buffer().use { zip64Source ->
                                                val signature = zip64Source.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + 101075792.hex + " but was " + signature.hex
                                                    )
                                                }
                                                // Skips the 8-byte record size and the two 2-byte
                                                // version fields.
                                                zip64Source.skip(12L)
                                                val diskNumber = zip64Source.readIntLe()
                                                val diskWithCentralDirStart = zip64Source.readIntLe()
                                                val entryCount = zip64Source.readLongLe()
                                                if (entryCount != zip64Source.readLongLe() ||
                                                    diskNumber != 0 || diskWithCentralDirStart != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the 8-byte central directory size.
                                                zip64Source.skip(8L)
                                                val centralDirectoryOffset = zip64Source.readLongLe()
                                                // The 64-bit count and offset replace the narrower
                                                // values; the comment length is kept from the first
                                                // record.
                                                record = CentralDirectoryRecord(
                                                    entryCount,
                                                    centralDirectoryOffset,
                                                    record.commentByteCount
                                                )
                                            }
                                        }
                                    }
                                }
                                val entries = ArrayList<ZipEntry>()
                                fileHandle.source(record.centralDirectoryOffset).buffer().use { source ->
                                    var index = 0L
                                    // Exactly entryCount entries are read in sequence, starting at
                                    // the central directory offset.
                                    while (index < record.entryCount) {
                                        val entry = source.readEntry()
                                        // A local header cannot lie at or past the central
                                        // directory. This exception is rethrown out of the whole
                                        // branch, so no roots are returned at all.
                                        if (entry.offset >= record.centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries the predicate accepts are indexed; the
                                        // others are read and dropped.
                                        if (predicate.invoke(entry) as Boolean) {
                                            entries.add(entry)
                                        }
                                        index++
                                    }
                                }
                                // The accepted entries are indexed with buildIndex, and the
                                // ZipFileSystem is built over the jar on the system file system.
                                ZipFileSystem(zipPath, systemFileSystem, buildIndex(entries), null)
                            } catch (e: Throwable) {
                                // On failure the handle is closed, any close error is attached to
                                // the original exception as suppressed, and the original exception
                                // is rethrown.
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            try {
                                // On success the handle is closed, and any error from close() is
                                // ignored.
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            // Each jar's file system is paired with ResourceFileSystem.ROOT as its
                            // root path.
                            root = zipFileSystem to ResourceFileSystem.ROOT
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come first in the returned list, followed by jar roots.
                fileRoots + jarRoots
            }
            else -> MireZoActivity.createBinding(receiver as MireZoActivity)
        }
    }
}
