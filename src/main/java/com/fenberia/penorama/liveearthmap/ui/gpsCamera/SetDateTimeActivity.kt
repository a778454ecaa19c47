/*
 * Lets the user pick a date on a calendar and a 12-hour time on three number pickers, and shows a
 * banner ad when a network is available. onCreate inflates the layout, checks the required child
 * views, wraps them in a ThreeDBinding, and seeds the pickers from the current clock. Picker
 * listeners write the hour, minute and amPm fields and rebuild the shared timeText, while calendar
 * changes update the date label. Done copies that label into lastSelection before closing.
 * onResume runs after onCreate has set binding, and decides whether to show, load or hide the
 * banner.
 */
package com.fenberia.penorama.liveearthmap.ui.gpsCamera

import android.icu.util.Calendar
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.analytics.AnalyticsLogger
import app.databinding.SharedPrefUtils
import app.databinding.ThreeDBinding
import app.databinding2.TaggedDispatcher
import app.views.ViewLookup
import ads.AdManager
import com.fenberia.penorama.liveearthmap.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

class SetDateTimeActivity : AppCompatActivity() {
    /**
     * Starts at the current instant and is changed only by the calendar listener, which sets year,
     * month and day; the time-of-day fields stay as they were at creation.
     */
    val calendar = Calendar.getInstance()
    @JvmField var hour = 10
    @JvmField var minute = 0
    @JvmField var amPm: String = "AM"

    lateinit var binding: ThreeDBinding
    lateinit var adController: SharedPrefUtils

    /**
     * Hides the banner frame, its container and the loading label, leaving no space for them in
     * the layout.
     */
    fun hideAds() {
        (binding.bannerContainer as ConstraintLayout?)?.setGone()
        (binding.loadingAd as TextView?)?.setGone()
        (binding.adBannerFrame as FrameLayout?)?.visibility = View.GONE
    }

    /**
     * Shows the banner only when the active network has a Wi-Fi, cellular or Ethernet transport
     * and the user is not premium; every other branch calls hideAds.
     */
    override fun onResume() {
        super.onResume()
        val cm =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        if (network != null) {
            val actNw =
                cm.getNetworkCapabilities(network)
            if (actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                if (PremiumBilling.isPremium) {
                    hideAds()
                } else {
                    val container: ViewGroup = binding.adBannerFrame as FrameLayout
                    // With no cached adView, a new dispatcher is registered with this container
                    // and the loading label is shown while loadBanner runs. Otherwise the cached
                    // view is reused.
                    if (AdManager.adView == null) {
                        AdManager.bannerController = TaggedDispatcher(19,this,container)
                        (binding.bannerContainer as ConstraintLayout).setVisible()
                        (binding.adBannerFrame as FrameLayout).setVisible()
                        (binding.loadingAd as TextView).setVisible()
                        (binding.adBannerFrame as FrameLayout).removeAllViews()
                        AdManager.loadBanner(this)
                    } else {
                        (container).setVisible()
                        (binding.bannerContainer as ConstraintLayout).setVisible()
                        (binding.adBannerFrame as FrameLayout).setVisible()
                        (binding.loadingAd as TextView).setGone()

                        runCatching {
                            AdManager.adView?.let { adView ->
                                (adView.parent as? ViewGroup)?.removeView(adView)
                                container.removeAllViews()
                                container.addView(adView)
                            } ?: hideAds()
                        }.onFailure{
                            // Rethrown so coroutine cancellation is not swallowed by runCatching;
                            // any other failure is only logged.
                            if (it is CancellationException) throw it
                            logMessage(it.localizedMessage)
                        }

                    }
                }
            } else {
                hideAds()
            }
        } else {
            hideAds()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_set_date_time, null, false)
        // Same failure as a generated view binding when a required child view is absent
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        val adBannerFrame = ViewLookup.findChildViewById(R.id.adBannerFrame, rootView) as FrameLayout?
            ?: throw missingView(R.id.adBannerFrame)
        val backButton = ViewLookup.findChildViewById(R.id.backBtn, rootView) as ImageView?
            ?: throw missingView(R.id.backBtn)
        val bannerContainer = ViewLookup.findChildViewById(R.id.bannerContainer, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.bannerContainer)
        val btnDone = ViewLookup.findChildViewById(R.id.btnDone, rootView) as AppCompatButton?
            ?: throw missingView(R.id.btnDone)
        // The result is dropped; this lookup only checks that the view exists, and colonSeparator,
        // setDate, setTime and toolbarConstraint are checked the same way.
        ViewLookup.findChildViewById(R.id.calendarConstraint, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.calendarConstraint)
        val calendarView = ViewLookup.findChildViewById(R.id.calendarView, rootView) as CalendarView?
            ?: throw missingView(R.id.calendarView)
        ViewLookup.findChildViewById(R.id.colonSeparator, rootView) as TextView?
            ?: throw missingView(R.id.colonSeparator)
        val currentDate = ViewLookup.findChildViewById(R.id.currentDate, rootView) as TextView?
            ?: throw missingView(R.id.currentDate)
        val loadingAd = ViewLookup.findChildViewById(R.id.loadingAd, rootView) as TextView?
            ?: throw missingView(R.id.loadingAd)
        val rootLayout = rootView as ConstraintLayout
        val amPmPicker = ViewLookup.findChildViewById(R.id.numberPickerAMPM, rootView) as NumberPicker?
            ?: throw missingView(R.id.numberPickerAMPM)
        val hourPicker = ViewLookup.findChildViewById(R.id.numberPickerHour, rootView) as NumberPicker?
            ?: throw missingView(R.id.numberPickerHour)
        val minutePicker = ViewLookup.findChildViewById(R.id.numberPickerMinute, rootView) as NumberPicker?
            ?: throw missingView(R.id.numberPickerMinute)
        ViewLookup.findChildViewById(R.id.setDate, rootView) as TextView?
            ?: throw missingView(R.id.setDate)
        ViewLookup.findChildViewById(R.id.setTime, rootView) as TextView?
            ?: throw missingView(R.id.setTime)
        ViewLookup.findChildViewById(R.id.toolbarConstraint, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.toolbarConstraint)
        val view1 = ViewLookup.findChildViewById(R.id.view1, rootView)
            ?: throw missingView(R.id.view1)

        val inflated = ThreeDBinding(0)
        inflated.root = rootLayout
        inflated.adBannerFrame = adBannerFrame
        inflated.backButton = backButton
        inflated.bannerContainer = bannerContainer
        inflated.btnDone = btnDone
        inflated.calendarView = calendarView
        inflated.currentDate = currentDate
        inflated.loadingAd = loadingAd
        inflated.amPmPicker = amPmPicker
        inflated.hourPicker = hourPicker
        inflated.minutePicker = minutePicker
        inflated.view1 = view1
        // Assigned before setContentView and before any listener, because hideAds, onResume and
        // the listeners all read binding.
        binding = inflated
        applyWindowInsets(rootLayout, this)
        setContentView(binding.root as ConstraintLayout)
        adController = SharedPrefUtils(this)
        AnalyticsLogger.logEvent(this, "set_date_time_screen_displayed")
        val cal = Calendar.getInstance()
        val hour24 = cal.get(Calendar.HOUR_OF_DAY)
        val currentMinute = cal.get(Calendar.MINUTE)
        // Converts the 24-hour clock to 12-hour form: 0 becomes 12 (AM), 12 stays 12 (PM, because
        // 12 is not below 12), and 13 becomes 1 (PM).
        val currentHour = when (hour24) {
            0 -> 12
            in 1..12 -> hour24
            else -> hour24 - 12
        }
        val currentAmPm = if (hour24 < 12) 0 else 1
        hour = currentHour
        minute = currentMinute
        amPm = if (currentAmPm == 0) "AM" else "PM"
        (binding.hourPicker as NumberPicker).run {
            // The range is set before value because NumberPicker clamps value to the current
            // range. With the default range, an hour such as 12 would not be kept.
            minValue = 1
            maxValue = 12
            value = hour
        }

        (binding.minutePicker as NumberPicker).run {
            minValue = 0
            maxValue = 59
            value = minute
        }

        (binding.amPmPicker as NumberPicker).run {
            // Index 0 shows AM and 1 shows PM, the same mapping used for currentAmPm and in the
            // listener below.
            displayedValues = arrayOf("AM", "PM")
            minValue = 0
            maxValue = 1
            value = currentAmPm
        }

        (binding.hourPicker as NumberPicker).setOnValueChangedListener { _, _, newVal ->
            hour = newVal
            updateTimeText()
        }

        (binding.minutePicker as NumberPicker).setOnValueChangedListener { _, _, newVal ->
            minute = newVal
            updateTimeText()
        }

        (binding.amPmPicker as NumberPicker).setOnValueChangedListener { _, _, newVal ->
            amPm = if (newVal == 0) "AM" else "PM"
            updateTimeText()
        }

        (binding.backButton as ImageView).setOnClickListener {
            finish()
        }

        (binding.calendarView as CalendarView).setOnDateChangeListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            updateDateText()
        }

        // Fills the date label and timeText once, so both match the seeded values before the user
        // changes anything.
        updateDateText()
        updateTimeText()
        (binding.btnDone as AppCompatButton).setOnClickListener {
            // Only the date label text is published here; the selected time is already in
            // timeText, which each picker change rewrites whether the screen ends with Done or
            // Back.
            lastSelection = (binding.currentDate as TextView).text.toString()
            finish()
        }
    }

    fun updateDateText() {
        // Gives a two-digit day, the full month name in the default locale, a comma and a
        // four-digit year.
        val simpleDateFormat = SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault())
        (binding.currentDate as TextView).text = simpleDateFormat.format(calendar.time)
    }

    fun updateTimeText() {
        // The minute is zero-padded and the hour is not: hour 9, minute 5 and PM give "9:05 PM".
        timeText = "$hour:${String.format("%02d", minute)} $amPm"
    }

    companion object {
        /**
         * Kept in the companion object, so values set here stay readable after the activity
         * finishes and remain until overwritten.
         */
        var timeText: String? = null
        var lastSelection: String? = null
    }
}
