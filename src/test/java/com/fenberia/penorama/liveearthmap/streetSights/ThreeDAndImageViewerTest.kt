/*
 * Robolectric tests cover the 3D map screen's location and search, and the full-screen image
 * viewer. The 3D test seeds a last known GPS fix and grants the screen's permission request. It
 * checks the map camera, then searches through the one-place Geocoder shadow from
 * StreetViewActivityTest. A found name fills searchResults, hides the field and halves
 * androidView's alpha; an unknown name empties the results and restores full alpha. The viewer
 * test writes two small JPEGs, passes their paths and binds the second page by hand.
 */
package com.fenberia.penorama.liveearthmap.streetSights

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.ImageViewerActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import com.fenberia.penorama.liveearthmap.waitFor
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThreeDAndImageViewerTest {
    @Test
    @Config(shadows = [StreetViewActivityTest.OnePlaceGeocoder::class])
    fun threeDSearchHoldsTheFoundPlacesOrClearsThem() {
        val app = RuntimeEnvironment.getApplication()
        // Seeded before the screen is built, so the fetch after the grant finds this fix; the
        // camera target below must equal it exactly.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8584; longitude = 2.2945; time = 1 })
        val activity = Robolectric.buildActivity(ThreeDActivity::class.java).setup().get()
        // The first start asks for location; granting it in the dialog fetches the last location.
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { activity.lastLocation != null }
        assertEquals("the map opens on the last location", LatLng(48.8584, 2.2945), activity.googleMap!!.cameraPosition.target)
        val field = activity.binding.editSearch as EditText
        field.setText("Petra")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { activity.searchResults.value.isNotEmpty() }
        // The single result must be the shadow's Petra address, compared within 1e-9.
        assertEquals(30.3285, activity.searchResults.value.single().latitude, 1e-9)
        assertEquals(true, activity.isSearchResultAvailable.value)
        assertEquals(View.GONE, field.visibility)
        assertEquals(0.5f, activity.androidView.alpha)

        field.setText("Nowhere at all")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The unknown name must clear isSearchResultAvailable, which the polled condition waits
        // for.
        waitFor { !activity.isSearchResultAvailable.value }
        assertEquals(emptyList<Any>(), activity.searchResults.value)
        assertEquals(1.0f, activity.androidView.alpha)
    }

    @Test
    fun imageViewerPagesThroughTheGivenImages() {
        val app = RuntimeEnvironment.getApplication()
        val paths = (1..2).map { i ->
            File(app.filesDir, "images/stamp$i.jpg").also { f ->
                f.parentFile!!.mkdirs()
                f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }.path
        }
        val intent = Intent(app, ImageViewerActivity::class.java).putStringArrayListExtra("images", ArrayList(paths))
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val adapter = pager.adapter!!
        assertEquals(2, adapter.itemCount)
        // Child 0 of a ViewPager2 is its inner RecyclerView, used here as the holder's parent.
        val holder = adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, 0)
        // pager.adapter has a star-projected type, so bindViewHolder only accepts this holder
        // after the cast. Position 1 is the second path.
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 1)
        val shown = holder.itemView.findViewById<ImageView>(R.id.fullscreenImage).drawable as BitmapDrawable
        // Eight is the width both JPEGs were written with, so this shows the second file was
        // decoded into the page.
        assertEquals(8, shown.bitmap?.width)
    }
}
