/*
 * Shows weather values handed in through intent extras and places a banner ad on the screen.
 * onCreate first sets up the banner: it starts a load through AdManager when no banner exists yet,
 * or moves the shared, already loaded banner into this screen. It then shows the stored last
 * update time and fills the text views from the extras. The binding and editor must exist before
 * saveUpdateTime runs, and onCreate assigns both before calling it. Back navigation is routed
 * through an ad helper.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ads.core.AdConfig
import app.ads.core.AppUtils
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.core.showAdAndRun
import app.callbacks2.WeatherClickListener
import app.databinding.ActivityWeatherBinding
import app.databinding2.AudioSinkHandler
import ads.AdManager
import com.fenberia.penorama.liveearthmap.R
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Weather values are kept as display strings; latitude and longitude default to zero when the
 * extras lack them.
 */
class WeatherActivity : BaseActivity() {
    lateinit var binding: ActivityWeatherBinding

    var city: String? = null
    var pressure: String? = null
    var humidity: String? = null
    var sky: String? = null
    var temperature: String? = null
    var windSpeed: String? = null
    var minTemperature: String? = null
    var maxTemperature: String? = null
    /**
     * Double form of the zero default, also used as the fallback for the lat and lng extras.
     */
    var latitude: Double = initialValue.toDouble()
    var longitude: Double = initialValue.toDouble()
    var icon: String? = null
    var description: String? = null
    var extraInfo: String? = null
    /**
     * Preferences and editor are assigned in onCreate; saveUpdateTime relies on both.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeatherBinding.inflate(layoutInflater)

    applyWindowInsets(binding.root, this)


        setContentView(binding.root)


            // Banner setup runs only with a network connection and a non-premium user; any other
            // case hides all ad views.
            if (isNetworkAvailable(this) && !PremiumBilling.isPremium) {

            val adContainer2 = binding.adBannerFrame
            // With no shared banner yet, a new banner task is registered and a load starts, while
            // the loading indicator stays visible.
            if (AdManager.adView == null) {

                AdManager.bannerTask = AudioSinkHandler(9, this, adContainer2)
                setVisible(binding.bannerContainer)
                setVisible(binding.adBannerFrame)
                setVisible(binding.loadingAd)
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)

            } else {
                setVisible(adContainer2)
                setVisible(binding.bannerContainer)
                setGone(binding.loadingAd)
                setVisible(binding.bannerContainer)
                setVisible(binding.adBannerFrame)

                try {
                    // Move the already loaded banner into this screen's container
                    val bannerView = AdManager.adView
                    if (bannerView != null) {
                        val parent = bannerView.parent

                        // A View can have only one parent, so the banner is detached from its
                        // previous screen first; addView would throw while it is still attached.
                        if (parent is ViewGroup) parent.removeView(bannerView)
                        adContainer2.removeAllViews()
                        adContainer2.addView(bannerView)
                    } else {
                        hideAds()
                    }

                } catch (e: CancellationException) {
                    throw e
                } catch (ex: Throwable) {
                    logMessage(ex.localizedMessage)
                }
            }
        } else {
            hideAds()
        }



        logScreenView("weather_activity_on_create")
        AdConfig.adsEnabled = true
        // Mode 0 is the private mode, and the stored time persists across launches.
        sharedPreferences = getSharedPreferences("WeatherTime", 0)
        editor = sharedPreferences.edit()
        val savedTime = sharedPreferences.getString("time", null)

        // A stored time is shown as is; only on first use is the current time formatted and saved.
        if (!savedTime.isNullOrEmpty()) {
            binding.updatedAtTimeTv.text = savedTime
        } else {
            saveUpdateTime()
        }
        // The sky extra decides whether weather data arrived; without it the city field shows the
        // no-internet text instead.
        if (intent.getStringExtra("sky") !=null){
            city = intent.getStringExtra("city")
            sky = intent.getStringExtra("sky")
            intent.getStringExtra("icon")
            // Temperatures are truncated toward zero, for example "21.8" becomes "21" and "-3.6"
            // becomes "-3".
            val temperature = intent.getStringExtra("temp")?.toFloat()?.toInt()?.toString()
            this.temperature = temperature
            // Wind speed arrives in m/s and is shown in km/h
            windSpeed = intent.getStringExtra("wind")?.toFloat()?.times(18)?.div(5)?.toDouble()?.let { Math.floor(it).toInt() }.toString()
            pressure = intent.getStringExtra("pressure")
            humidity = intent.getStringExtra("humidity")
            val minTemperature = intent.getStringExtra("min")?.toFloat()?.toInt()?.toString()
            val maxTemperature = intent.getStringExtra("max")?.toFloat()?.toInt()?.toString()
            this.minTemperature = minTemperature.toString()
            this.maxTemperature = maxTemperature.toString()
            latitude =intent.getDoubleExtra("lat", initialValue.toDouble())
            longitude =intent.getDoubleExtra("lng", initialValue.toDouble())


            binding.apply {
                // Shows max before min, for example 25°/18°.
                textHighLowValue.text = "$maxTemperature${resources.getString(R.string.degree_symbol)}${resources.getString(R.string.forward_slash)}${minTemperature}${resources.getString(R.string.degree_symbol)}"
                textCurrentCity.text = city
                textWindValue.text = "$windSpeed${resources.getString(R.string.space)}${resources.getString(R.string.kilometer_per_hour)}"
                textHumidityValue.text = "$humidity${resources.getString(R.string.percent_symbol)}"
                textPressureValue.text = "$pressure${resources.getString(R.string.space)}${resources.getString(R.string.hpa)}"
                textTemperatureValue.text = "$temperature"
                textCurrentWeatherUpdate.text = sky
            }
        }else{
            binding.textCurrentCity.text = resources.getString(R.string.no_internet)
        }

        binding.updateIcon.setOnClickListener(WeatherClickListener(this,1))
        binding.openWeatherLink.setOnClickListener(WeatherClickListener(this,0))
        binding.backWeather.setOnClickListener(WeatherClickListener(this,2))

    }

    /**
     * The default back behaviour is handed to showAdAndRun as a callback under the "weather" key
     * instead of running directly.
     */
    override fun onBackPressed() {
        showAdAndRun(
            "weather"
        ) { super.onBackPressed() }

    }
    override fun onPause() {

        super.onPause()
        logScreenView("weather_activity_on_pause")

    }

    override fun onResume() {
        super.onResume()
        logScreenView("weather_activity_on_resume")


    }

    /**
     * Collapses the banner container, loading indicator and ad frame so they take no space.
     */
    fun hideAds() {
        setGone(binding.bannerContainer)
        setGone(binding.loadingAd)
        binding.adBannerFrame.visibility = View.GONE
    }

    companion object {
        const val initialValue = 0

        /** The forecast service that the refresh asks; a test points it at this machine. */
        @JvmField
        var weatherUrl = "https://api.openweathermap.org/data/2.5/weather"

        /**
         * Inflates a fresh binding from the activity's own layout inflater.
         */
        @JvmStatic
        fun createBinding(activity: WeatherActivity): ActivityWeatherBinding =
            ActivityWeatherBinding.inflate(activity.layoutInflater)
    }


    /**
     * commit writes synchronously, so the stored time is on disk before this returns.
     */
    fun saveUpdateTime() {
        val currentTime = Date(System.currentTimeMillis())
        val formattedTime = AppUtils.formatDate(currentTime)
        binding.updatedAtTimeTv.text = formattedTime
        editor.putString("time", formattedTime)
        editor.commit()
    }
}
