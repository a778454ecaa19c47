package com.fenberia.penorama.liveearthmap.tools

import android.content.Intent
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity
import com.fenberia.penorama.liveearthmap.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/** The weather screen: the forecast that home hands on is shown, and a refresh asks the server. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {
    @Test
    fun showsTheForecastAndRefreshesItFromTheServer() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody(
            """{"weather":[{"main":"Rain","icon":"10d"}],"main":{"temp":"12.3","humidity":"81",""" +
                """"pressure":"998","temp_min":"10.1","temp_max":"14.9"},"wind":{"speed":"5.0"}}"""))
        server.start()
        online()
        WeatherActivity.weatherUrl = server.url("/weather").toString()
        val app = RuntimeEnvironment.getApplication()
        val kmh = app.getString(R.string.kilometer_per_hour)
        // The extras the home screen puts on its weather intent.
        val intent = Intent(app, WeatherActivity::class.java)
            .putExtra("lat", 51.5).putExtra("lng", -0.12).putExtra("city", "London")
            .putExtra("temp", "21.7").putExtra("humidity", "40").putExtra("wind", "4.5")
            .putExtra("pressure", "1012").putExtra("min", "18.2").putExtra("max", "24.9")
            .putExtra("sky", "Clear").putExtra("icon", "01d")
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val b = activity.binding
        assertEquals("London", b.textCurrentCity.text.toString())
        assertEquals("21", b.textTemperatureValue.text.toString())
        assertEquals("Clear", b.textCurrentWeatherUpdate.text.toString())
        // 4.5 m/s is 16.2 km/h, shown whole.
        assertEquals("16${app.getString(R.string.space)}$kmh", b.textWindValue.text.toString())
        assertTrue(b.textHighLowValue.text.startsWith("24"))

        b.updateIcon.performClick()
        waitFor { b.textHumidityValue.text.startsWith("81") }
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("51.5", request.requestUrl!!.queryParameter("lat"))
        assertEquals("-0.12", request.requestUrl!!.queryParameter("lon"))
        assertTrue(b.textHumidityValue.text.startsWith("81"))
        assertEquals("18${app.getString(R.string.space)}$kmh", b.textWindValue.text.toString())
        assertTrue(b.textPressureValue.text.startsWith("998"))
    }
}
