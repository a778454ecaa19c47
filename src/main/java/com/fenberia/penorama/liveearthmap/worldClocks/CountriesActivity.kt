/*
 * Builds a searchable list of time zones from a bundled JSON resource and shows a banner ad above
 * it. onCreate sets up the layout, the country-data library and the ad area (reusing a banner that
 * AdManager already holds, or asking it for a new one). It then parses the JSON into Clock objects
 * and puts them into the ClocksViewModel's LiveData. The observer copies them into allClocks and
 * installs a PlaceListAdapter. Typing in the SearchView then swaps the adapter's items for a
 * filtered copy and toggles the empty-state views.
 */
package com.fenberia.penorama.liveearthmap.worldClocks

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.listener.TaggedHolder
import app.database.schema.Clock2 as Clock
import app.database.schema.ClockViewModel
import clock.ClocksViewModel
import app.databinding.ActivityCountriesBinding
import app.ui.adapter.CountriesHolder
import app.ui.adapter.PlaceListAdapter
import ads.AdManager
import com.blongho.country_data.World
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CancellationException

class CountriesActivity : BaseActivity(), CountriesHolder, SearchView.OnQueryTextListener {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var binding: ActivityCountriesBinding
    /**
     * Full, unfiltered list; each search builds its results from it, and clearing the query hands
     * it back to the adapter.
     */
    val allClocks = ArrayList<Clock>()
    lateinit var adapterMain : PlaceListAdapter
    lateinit var recyclerView: RecyclerView
    private lateinit var clocksViewModel : ClocksViewModel
    private lateinit var clockDatabase: ClockDatabase
    private lateinit var countriesViewModel : ClockViewModel
    /**
     * Uses GONE rather than INVISIBLE so the three ad containers take no layout space when there
     * is no banner to show.
     */
    fun hideAdViews() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.visibility = android.view.View.GONE
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCountriesBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        // CancellationException is rethrown rather than logged, while any other failure is only
        // logged, so the screen still opens if World.init fails.
        try {
            World.init(applicationContext)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        binding.backRegion.setOnClickListener { finish() }
        binding.searchRegion.setOnQueryTextListener(this)

        clockDatabase = ClockDatabase.getDatabase(this)
        countriesViewModel = ViewModelProvider(this)[ClockViewModel::class.java]
        clocksViewModel = ViewModelProvider(this)[ClocksViewModel::class.java]
        recyclerView = binding.rvClockRegion

        // ── Banner Ad ──────────────────────────────────────────────────────────
        if (BaseActivity.isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val adFrame = binding.adBannerFrame
            // With no cached banner, the callback is registered and the loading indicator shown
            // while AdManager loads one; otherwise the cached view is shown at once.
            if (AdManager.adView == null) {
                // Register callback so we can receive the result
                AdManager.callback = TaggedHolder(23, this, adFrame)
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.loadingAd.setVisible()
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            } else {
                // Ad already loaded — show immediately
                adFrame.setVisible()
                binding.bannerContainer.setVisible()
                binding.adBannerFrame.setVisible()
                binding.loadingAd.setGone()
                try {
                    val adView = AdManager.adView
                    if (adView != null) {
                        // A View can have only one parent, and the cached banner may still be
                        // attached elsewhere, so it is detached first; addView would otherwise
                        // throw IllegalStateException.
                        val parent = adView.parent as? ViewGroup
                        parent?.removeView(adView)
                        adFrame.removeAllViews()
                        adFrame.addView(adView)
                    } else {
                        hideAdViews()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        } else {
            // No network or premium user — hide ad completely
            hideAdViews()
        }

        val liveData = clocksViewModel.clocks

        // Load timezone data
        val inputStream = resources.openRawResource(R.raw.timezone)
        // The whole resource is read into one buffer sized from available() and then decoded as
        // UTF-8.
        val sizeLoad = inputStream.available()
        val buffer = ByteArray(sizeLoad)
        inputStream.read(buffer)
        inputStream.close()
        val json = String(buffer, charset("UTF-8"))

        val list = ArrayList<Clock>()

        if (json.isNotEmpty()) {
            val jsonArray = JSONArray(json)
            // Each entry needs string fields region, zone1, code, tz and coordinates, with zone1
            // stored as zone. The first JSONException ends the loop, so if entry 5 lacks "tz", the
            // list keeps only entries 0 to 4.
            if (jsonArray.length() > 0) for (j in 0 until jsonArray.length()) {
                try {
                    val myObject: JSONObject = jsonArray.getJSONObject(j)
                    // Starts from an empty Clock and fills it field by field from the JSON object.
                    val clock = Clock(null, null, null, null, null, 0)
                    clock.region = myObject.getString("region")
                    clock.zone = myObject.getString("zone1")
                    clock.code = myObject.getString("code")
                    clock.tz = myObject.getString("tz")
                    clock.coordinates = myObject.getString("coordinates")
                    list.add(clock)
                } catch (e: JSONException) {
                    print(e.message)
                    Log.d("looping", "  JSONException")
                    break
                }
            }
        }

        // The value is set before observing, so the observer gets this list as soon as the
        // activity becomes active, because LiveData passes its latest value to a new active
        // observer.
        liveData.value = list
        liveData.observe(this, Observer(
            fun(c2: List<Clock>) {
                // A non-empty emission is appended to allClocks, and a new adapter over that same
                // list is installed with a vertical layout.
                if (c2.isNotEmpty()) {
                    allClocks.addAll(c2)
                    if (c2.isNotEmpty()) {
                        adapterMain = PlaceListAdapter(this, allClocks, this)
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        recyclerView.itemAnimator = DefaultItemAnimator()
                        recyclerView.adapter = adapterMain
                    }
                }
            }
        ))
    }

    /**
     * Returns true to consume the submit, since filtering already happens in onQueryTextChange as
     * the text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    /**
     * A clock matches if its lower-cased tz contains the text, or its tz contains the text as
     * typed. For example, "lon" matches "Europe/London" through the first test and "Lon" through
     * the second. Any exception during filtering is caught and printed.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val text = newText
        if (text != "") {
            try {
                val filteredClocks = ArrayList<Clock>()
                val iterator: Iterator<Clock> = allClocks.iterator()
                while (iterator.hasNext()) {
                    val clock = iterator.next()
                    if (clock.tz!!.lowercase().contains(text!!)) {
                        filteredClocks.add(clock)
                    } else if (clock.tz!!.contains(text)) {
                        filteredClocks.add(clock)
                    }
                    adapterMain.items = filteredClocks
                    adapterMain.notifyDataSetChanged()
                    // Shows the no-region image and text when nothing matches; INVISIBLE rather
                    // than GONE keeps their space in the layout.
                    if (filteredClocks.isEmpty()) {
                        binding.imageNoRegion.visibility = android.view.View.VISIBLE
                        binding.textNoRegion.visibility = android.view.View.VISIBLE
                    } else {
                        binding.imageNoRegion.visibility = android.view.View.INVISIBLE
                        binding.textNoRegion.visibility = android.view.View.INVISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // An empty query restores the full list and hides the empty-state views, and returns
            // false, unlike the filtering path.
            adapterMain.items = allClocks
            adapterMain.notifyDataSetChanged()
            binding.imageNoRegion.visibility = android.view.View.INVISIBLE
            binding.textNoRegion.visibility = android.view.View.INVISIBLE
            return false
        }
        return true
    }
}
