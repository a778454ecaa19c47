/*
 * Runs the speedometer screen: it places a banner ad, fills the unit and speed-limit labels from
 * AppSettings, styles a SpeedometerView2 and hands every click to SpeedMeterClickListener with an
 * integer code. The banner is the one shared AdManager.adView; onCreate either moves that cached
 * view into this screen's frame or shows a loading state and inserts the banner from the
 * onBannerLoaded callback. Back navigation runs after showAdAndRun. The companion keeps one
 * mutable km/h limit readable under three names.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import app.callbacks2.SpeedMeterClickListener
import app.databinding.SpeedMeterBinding
import app.dispatch2.AppSettings
import ads.AdManager
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.utils.SpeedometerView2
import java.util.concurrent.CancellationException

class SpeedMeterActivity : BaseActivity() {

     lateinit var binding: SpeedMeterBinding
     lateinit var speedometerView: SpeedometerView2
    lateinit var locationManager: LocationManager

    var active:Boolean = false



    override fun onCreate(svdInstanceState: Bundle?) {
        super.onCreate(svdInstanceState)
        binding = SpeedMeterBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        logScreenView("speed_meter_activity_on_create")

        // Any ad work happens only with a network and no premium; every other case hides the whole
        // banner area.
        if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {
            val frame = binding.adBannerFrame
            if (AdManager.adView == null) {
                // Banner not loaded yet: show the loading state and request one
                AdManager.onBannerLoaded = {
                    val banner = AdManager.adView
                    if (banner != null) {
                        (banner.parent as? ViewGroup)?.removeView(banner)
                        // Clearing the frame first keeps the banner as its only child, and the
                        // detach above is needed because addView throws if the view still has a
                        // parent, which happens when another screen showed it.
                        frame.removeAllViews()
                        frame.addView(banner)
                    }
                }
                setVisible(binding.bannerContainer)
                setVisible(binding.adBannerFrame)
                setVisible(binding.loadingAd)
                // The frame is emptied before the request so the loading indicator is the only
                // thing shown until onBannerLoaded runs.
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            } else {
                setVisible(frame)
                setVisible(binding.bannerContainer)
                setGone(binding.loadingAd)
                setVisible(binding.bannerContainer)
                setVisible(binding.adBannerFrame)
                try {
                    val banner = AdManager.adView
                    if (banner != null) {
                        // Detach the cached banner from its previous parent before reusing it
                        (banner.parent as? ViewGroup)?.removeView(banner)
                        frame.removeAllViews()
                        frame.addView(banner)
                    } else {
                        hideAdBanner()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        }else{
            hideAdBanner()
        }

        updateUnitLabels()
        // One listener class serves all controls; the second argument (0 to 5 across this method)
        // tells it which control was tapped.
        binding.backSpeedometer.setOnClickListener(SpeedMeterClickListener(this, 0))
        binding.imageSpeedOInfo.setOnClickListener(SpeedMeterClickListener(this, 1))
        binding.measuringTv.setOnClickListener(SpeedMeterClickListener(this, 2))


        updateSpeedLimitLabel()


        // The view starts at value 0 and gets its colours from the theme's resources before use.
        speedometerView = SpeedometerView2(this)

        speedometerView.value = 0f
        speedometerView.arrowColor = resources.getColor(R.color.blue, theme)
        speedometerView.unactiveColor = resources.getColor(R.color.white, theme)
        speedometerView.separatorLineColor = resources.getColor(R.color.white, theme)
        speedometerView.valuesTextColor = resources.getColor(R.color.white, theme)
        speedometerView.titleTextColor = resources.getColor(R.color.blue, theme)


        speedometerView.setGradientColors(
            intArrayOf(
                resources.getColor(R.color.blue, theme),
                resources.getColor(R.color.gray_dark, theme),
                resources.getColor(R.color.blue, theme),
                resources.getColor(R.color.blue, theme),
                resources.getColor(R.color.blue, theme)
            )
        )

        // The button shows the action still available, so a stopped meter offers start and a
        // running one offers stop.
        if (AppSettings.isStopped){
            binding.textStart.text = getString(R.string.start)
        }else{
            binding.textStart.text = getString(R.string.stop)
        }

        binding.textStart.setOnClickListener(SpeedMeterClickListener(this, 3))
        binding.textReset.setOnClickListener(SpeedMeterClickListener(this, 4))
        binding.textAvgValue.setOnClickListener(SpeedMeterClickListener(this, 5))


    }

    override fun onPause() {
        super.onPause()
        logScreenView("speed_meter_activity_on_pause")
    }

    override fun onResume() {
        super.onResume()
        logScreenView("speed_meter_activity_on_resume")
    }
    override fun onBackPressed() {
        showAdAndRun("speed_meter") {
            // When launched with the extra isNotify set to 1, back opens HomeActivity and finishes
            // this screen instead of popping the stack; any other value, including a missing
            // extra, gives the default back.
            if (intent.getIntExtra("isNotify", 0) == 1) {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }


    /**
     * Writes the same mph or km/h label into four views; binding.view is cast to TextView, so a
     * different view type there would throw.
     */
    fun updateUnitLabels() {
        val label = resources.getString(
            if (AppSettings.useMiles) R.string.miles_per_hour
            else R.string.kilometer_per_hour
        )
        binding.measuringTv.text = label
        (binding.view as TextView).text = label
        binding.speedTv.text = label
        binding.staticKphAvg.text = label
    }

    fun hideAdBanner() {
        setGone(binding.bannerContainer)
        setGone(binding.loadingAd)
        binding.adBannerFrame.setVisibility(View.GONE)
    }

fun updateSpeedLimitLabel() {

    // The case-sensitive "None" value is shown as stored, while any other value, such as "80" with
    // useMiles true, becomes speed_value_mph formatted with "80".
    if (AppSettings.speedLimit.equals("None",false)){
        binding.speedLimitTv.text = AppSettings.speedLimit
    }else{
        val limit = AppSettings.speedLimit
        binding.speedLimitTv.text = getString(
            if (AppSettings.useMiles) R.string.speed_value_mph else R.string.speed_value_kmh,
            limit
        )
    }
}
    companion object {
     /**
      * Defaults to 220 and, as a JvmField, is a plain static field for Java callers.
      */
     @JvmField
     var SPEED_LIMIT_KMH: Int = 220

     /** The same limit, under the names the limit editor and the service use. */
     var speedLimitKMH: Int
         get() = SPEED_LIMIT_KMH
         set(value) { SPEED_LIMIT_KMH = value }

     /**
      * A read-only view of the same stored limit.
      */
     val speedLimit: Int
         get() = SPEED_LIMIT_KMH

     /** Back from the screen's back button, through the screen's own back handling. */
     @JvmStatic
     fun handleBackPress(activity: SpeedMeterActivity): Any {
         // Runs the activity's own back handling, including the ad and isNotify logic, and returns
         // Unit as the result.
         activity.onBackPressed()
         return Unit
     }
    }




}
