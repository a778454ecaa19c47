/*
 * Robolectric tests that drive the GPS camera screens through their activities: each builds an
 * activity, clicks its views, runs the main looper, then checks views, stored preferences or the
 * next started intent. Tests share state only through static fields such as MainActivity.startTime
 * and SetDateTimeActivity.timeText, which survive from one test to the next. Image files are
 * written under the application's files directory before the screens that list them are built.
 * Date checks rebuild the expected text with the same pattern and today's date, so they can fail
 * only if the day changes during the test.
 */
package com.fenberia.penorama.liveearthmap.gpsCamera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.templates
import app.databinding.SharedPrefUtils
import app.template.select.TemplateAdapter
import app.template.select.TemplateViewHolder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.row
import com.fenberia.penorama.liveearthmap.tools.online
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity
import com.fenberia.penorama.liveearthmap.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The GPS camera: its stamp, the template and stamp choices, and the saved images. */
@RunWith(RobolectricTestRunner::class)
class GpsCameraTest {
    /**
     * JUnit builds a new instance for each test, so this holds the application Robolectric set up
     * for that test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun stampShowsTheLocationAndTheDate() {
        online()
        // Both permissions are granted before the activity is built, so the screen can read the
        // location and try the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current time, so it counts as recent; its two coordinates
        // are the exact digits expected in the address text below.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5237; longitude = -0.1585; time = System.currentTimeMillis() })
        // No geocoder serves here, so the stamp shows the coordinates in place of an address.

        val camera = Robolectric.buildActivity(GpsCameraActivity::class.java).setup().get()
        val b = camera.binding!!
        // The address arrives after setup returns, so the test allows 100 ms for it before
        // comparing the whole text.
        waitFor(Duration.ofMillis(100)) { b.addressView.text.startsWith("Lat") }
        assertEquals("Lat: 51.5237, Lng: -0.1585", b.addressView.text.toString())
        // The expected date uses the same pattern and default locale as the stamp, so the
        // comparison holds on any machine locale.
        assertEquals(SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date()), b.primaryView.text.toString())

        // Robolectric reports no camera: the screen says so and stays, its thumbnail opens the saved images.
        assertTrue(waitFor(Duration.ofMillis(100)) { ShadowLog.getLogsForTag("GpsCamera").any { it.msg == "camera unavailable" } })
        // A one-byte file is enough for the images folder to hold one saved image.
        File(app.filesDir, "images").apply { mkdirs() }.resolve("IMG_1.jpg").writeBytes(byteArrayOf(1))
        // Advancing the looper clock by two seconds runs every task posted with a delay up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        MainActivity.startTime = 0 // the debounce stamp that an earlier test left
        b.thumbnail.performClick()
        // Opening the gallery starts a new screen without finishing the camera one.
        assertFalse(camera.isFinishing)
        // nextStartedActivity removes the intent it returns, so a later call sees only screens
        // started after it.
        assertEquals(SavedImagesActivity::class.java.name, shadowOf(camera).nextStartedActivity.component!!.className)
    }

    @Test
    fun capturedPhotoIsShownInTheEditorAndDiscardLeavesIt() {
        // Left unwritten: the decoder's file descriptor needs java.io opened to Robolectric, which
        // this JVM does not do, so what is checked is the view that shows the photo.
        val photo = File(app.cacheDir, "IMG_1.jpg")
        // The intent that the camera builds once a photo is taken.
        val intent = Intent(app, EditTemplateActivity::class.java)
            .putExtra("media_uri", Uri.fromFile(photo).toString()).putExtra("media_type", "photo")
        // The activity reads the photo's uri and type from the intent, the same extras the camera
        // sets.
        val editor = Robolectric.buildActivity(EditTemplateActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.capturedImage).visibility)

        // Back does not leave the editor at once; it shows a dialog first.
        editor.findViewById<View>(R.id.backBtn).performClick()
        assertFalse(editor.isFinishing)
        // The discard button is looked up in the most recent dialog, the one the back click
        // opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDiscard).performClick()
        // Finishing is posted rather than done inside the click, so the looper has to run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun chosenTemplateIsStoredAndShownSelected() {
        val picker = Robolectric.buildActivity(SelectTemplateActivity::class.java).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerTemplates)
        (list.row(2) as TemplateViewHolder).cardView.performClick()
        picker.findViewById<View>(R.id.saveBtn).performClick()
        // The save button writes the chosen template's id under selected_template and closes the
        // screen.
        assertEquals(templates[2].templateId, SharedPrefUtils(app).preferences.getString("selected_template", null))
        assertTrue(picker.isFinishing)

        // A second, fresh instance has no state from the first, so its selection can only come
        // from the stored id.
        val again = Robolectric.buildActivity(SelectTemplateActivity::class.java).setup().get()
        val shown = again.findViewById<RecyclerView>(R.id.recyclerTemplates)
        assertEquals(2, (shown.adapter as TemplateAdapter).selectedIndex)
        // The selected card is marked by its stroke colour, here the app colour.
        assertEquals(app.getColor(R.color.app_color), (shown.row(2) as TemplateViewHolder).cardView.strokeColor)
    }

    /** Opens the stamp's date-format sheet and clicks its entry at [position]. */
    private fun pickDateFormat(stamp: CustomizeStampActivity, position: Int) {
        // The clock is moved on two seconds before the click, so anything the screen posted with a
        // delay has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        stamp.findViewById<View>(R.id.dateFormatConstraint).performClick()
        // The sheet is added through a fragment transaction, so it is found by its tag only once
        // the looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = stamp.supportFragmentManager.findFragmentByTag("DateFormatBottomSheet")!!
        sheet.requireView().findViewById<RecyclerView>(R.id.dateRecyclerView).row(position).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun stampChoicesAreStoredAndShown() {
        // The controller is kept rather than the activity, so the test can later pause, resume and
        // recreate the screen.
        val stamp = Robolectric.buildActivity(CustomizeStampActivity::class.java).setup()
        val prefs = SharedPrefUtils(app).prefs
        stamp.get().findViewById<View>(R.id.switchCoordinate).performClick()
        // The default false means a key that was never written fails the check.
        assertTrue(prefs.getBoolean("coordinatesEnabled", false))

        // Entry 1 of the sheet is the pattern dd MMM, yyyy, which is stored and then used for the
        // date shown.
        pickDateFormat(stamp.get(), 1)
        assertEquals("dd MMM, yyyy", prefs.getString("date_form", null))
        val tvDate = stamp.get().findViewById<TextView>(R.id.tvDate)
        assertEquals(SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(Date()), tvDate.text.toString())

        // The sheet's first entry opens the date and time screen; what is set there is shown.
        pickDateFormat(stamp.get(), 0)
        val open = shadowOf(stamp.get()).nextStartedActivity
        assertEquals(SetDateTimeActivity::class.java.name, open.component!!.className)
        // The date and time screen is built from the very intent the stamp screen started.
        val set = Robolectric.buildActivity(SetDateTimeActivity::class.java, open).setup().get()
        val hour = set.binding.hourPicker as NumberPicker
        val minute = set.binding.minutePicker as NumberPicker
        val amPm = set.binding.amPmPicker as NumberPicker
        // Calling the listeners directly mimics a scroll to hour 3, minute 5 and the second am/pm
        // entry; the screen pads the minute, giving 3:05 PM.
        shadowOf(hour).onValueChangeListener.onValueChange(hour, hour.value, 3)
        shadowOf(minute).onValueChangeListener.onValueChange(minute, minute.value, 5)
        shadowOf(amPm).onValueChangeListener.onValueChange(amPm, amPm.value, 1)
        assertEquals("3:05 PM", SetDateTimeActivity.timeText)
        // A day tapped on the calendar, which shows Robolectric's January 1970 (the 1st a Thursday).
        val thursday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY
        // The month grid is a framework view found by its class name; its accessibility provider
        // clicks a day by virtual id, here the day of the month. If today is a Thursday, day 2 (a
        // Friday) is picked, otherwise day 1 (a Thursday), so the picked day never shares today's
        // weekday.
        set.binding.calendarView.getFocusables(View.FOCUS_FORWARD).first { it.javaClass.simpleName == "SimpleMonthView" }
            .accessibilityNodeProvider.performAction(if (thursday) 2 else 1, AccessibilityNodeInfo.ACTION_CLICK, null)
        // The text is read before Done, since the screen finishes on that click.
        val picked = set.findViewById<TextView>(R.id.currentDate).text.toString()
        set.findViewById<View>(R.id.btnDone).performClick()
        assertTrue(set.isFinishing)

        // Pausing and resuming makes the stamp screen reload the stored date.
        stamp.pause().resume()
        assertEquals(picked, tvDate.text.toString())
        // The photo's stamp names the picked day, not today.
        val editor = Robolectric.buildActivity(EditTemplateActivity::class.java, Intent().putExtra("media_uri", "")).setup().get()
        // With day 2 picked the stamp says FRI, with day 1 THU, neither of them today's weekday.
        assertEquals(if (thursday) "FRI" else "THU", editor.findViewById<TextView>(R.id.txtDay).text.toString())

        // Turned while the date-format sheet is open, the screen comes back with a sheet that works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        stamp.get().findViewById<View>(R.id.dateFormatConstraint).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreating while the sheet is open rebuilds the activity; the fragment manager restores
        // the sheet under the same tag.
        stamp.recreate()
        val sheet = stamp.get().supportFragmentManager.findFragmentByTag("DateFormatBottomSheet")!!
        // A click on the restored sheet's third entry still reaches the new activity, storing
        // M/d/yyyy and refreshing its date.
        sheet.requireView().findViewById<RecyclerView>(R.id.dateRecyclerView).row(2).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("M/d/yyyy", prefs.getString("date_form", null))
        assertEquals(SimpleDateFormat("M/d/yyyy", Locale.getDefault()).format(Date()),
            stamp.get().findViewById<TextView>(R.id.tvDate).text.toString())
    }

    @Test
    fun savedImagesAreListedAndOneIsDeletedFromItsPreview() {
        val dir = File(app.filesDir, "images").apply { mkdirs() }
        val first = File(dir, "IMG_1.jpg").apply { writeBytes(byteArrayOf(1)) }
        File(dir, "IMG_2.jpg").writeBytes(byteArrayOf(2))

        val gallery = Robolectric.buildActivity(SavedImagesActivity::class.java).setup().get()
        val list = gallery.binding.rvImages
        // Each file in the images folder is one row.
        assertEquals(2, list.adapter!!.itemCount)
        // The list's order is not assumed; the position of IMG_1 is found by its name.
        val position = (0 until 2).first { (gallery.imageAdapter!!.items[it] as File).name == first.name }
        list.row(position).itemView.performClick()
        val open = shadowOf(gallery).nextStartedActivity
        assertEquals(PerviewImageActivity::class.java.name, open.component!!.className)
        // The preview is given the file's absolute path in the image_path extra.
        assertEquals(first.absolutePath, open.getStringExtra("image_path"))

        val preview = Robolectric.buildActivity(PerviewImageActivity::class.java, open).setup().get()
        preview.binding.deleteButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The confirming sheet has its own button with the same id as the preview's, so it is
        // looked up in the dialog.
        sheet.findViewById<View>(R.id.deleteButton).performClick()
        assertFalse(first.exists())
    }
}
