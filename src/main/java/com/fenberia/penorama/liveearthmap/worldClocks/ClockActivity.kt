/*
 * Shows the time in one time zone with an analog and a digital clock, and captions it with that
 * zone's name. onCreate inflates the layout and looks up each required child view in turn. It
 * builds the binding from them, applies window insets and sets the content. It then points both
 * clocks at the zone ID passed in the "tz" extra. If any lookup fails, none of that setup runs and
 * it throws instead.
 */
package com.fenberia.penorama.liveearthmap.worldClocks

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import b8.ActivityPremiumBlackBinding

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.worldClocks.customView.CustomAnalogClock

import app.ads.core.applyWindowInsets

import java.util.TimeZone

import lg.ViewFinder

class ClockActivity: BaseActivity() {

    lateinit var binding :ActivityPremiumBlackBinding

    companion object{
        const val DEFAULT_OFFSET = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent, so the root's own layout params are not resolved
        // here.
        val view = layoutInflater.inflate(R.layout.activity_clock, null, false)
        // Bind the layout's views by hand; a missing one is reported by its resource name
        var missingId = R.id.backBtn
        val backBtn = ViewFinder.findChildViewById(R.id.backBtn, view) as ImageView?
        if (backBtn != null) {
            // missingId moves ahead just before each lookup, so on failure it names the first view
            // that was not found. For example, a missing text_world_location leaves missingId at
            // that ID.
            missingId = R.id.my_clock
            val myClock = ViewFinder.findChildViewById(R.id.my_clock, view) as CustomAnalogClock?
            if (myClock != null) {
                missingId = R.id.text_digital_clock_world
                val textDigitalClockWorld = ViewFinder.findChildViewById(R.id.text_digital_clock_world, view) as TextClock?
                if (textDigitalClockWorld != null) {
                    missingId = R.id.text_world_location
                    val textWorldLocation = ViewFinder.findChildViewById(R.id.text_world_location, view) as TextView?
                    if (textWorldLocation != null) {
                        missingId = R.id.toolbar
                        // The toolbar is only checked for presence and is not passed to the
                        // binding.
                        if (ViewFinder.findChildViewById(R.id.toolbar, view) as ConstraintLayout? != null) {
                            val root = view as ConstraintLayout
                            binding = ActivityPremiumBlackBinding(root, backBtn, myClock, textDigitalClockWorld, textWorldLocation, 2)
                            applyWindowInsets(binding.root as ConstraintLayout, this)
                            setContentView(root)

                            (binding.backBtn as ImageView).setOnClickListener {
                                finish()
                            }

                            // The zone ID may be null. A null ID makes the TextClock use the
                            // system default zone, and getTimeZone maps an unknown ID to GMT.
                            val timeZoneId = intent.getStringExtra("tz")
                            (binding.textDigitalClockWorld as TextClock).setTimeZone(timeZoneId)
                            val tz =  TimeZone.getTimeZone(timeZoneId)

                            // The analog clock is initialised first, then set to update itself and
                            // use the zone. invalidate asks for a redraw with the new zone.
                            CustomAnalogClock.initClock(binding.myClock as CustomAnalogClock, this)
                            (binding.myClock as CustomAnalogClock).setAutoUpdate(true)
                            (binding.myClock as CustomAnalogClock).setTimezone(tz)
                            (binding.myClock as CustomAnalogClock).invalidate()
                            (binding.textWorldLocation as TextView).text = timeZoneId?.replace("_", " ")
                            intent.getStringExtra("currentLocation")
                            return
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name of that ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
