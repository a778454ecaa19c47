/*
 * Tests the weather screen against a MockWebServer that answers with one queued forecast. The
 * first test points WeatherActivity.weatherUrl at the server and sets a location, the network and
 * a geocoder address. It then builds home, waits until home has the reply, taps home's weather
 * tile and builds the weather screen from the intent home started. The second test builds the
 * screen from hand-made extras and taps refresh. weatherUrl is static, so it is set before any
 * screen that fetches is built.
 */
package com.fenberia.penorama.liveearthmap.tools

import android.content.Intent
import android.os.Looper
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.maps.FixedGeocoder
import com.fenberia.penorama.liveearthmap.maps.locatedAtTheTower
import com.fenberia.penorama.liveearthmap.nextStarted
import com.fenberia.penorama.liveearthmap.homeTile
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The weather screen: home's forecast of the current place is shown, and a refresh asks the server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FixedGeocoder::class])
class WeatherActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The separator placed between a number and its unit in the expected texts.
     */
    private val space = app.getString(R.string.space)

    @Test
    fun weatherFromHomeShowsTheForecastOfThePlace() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody(
            """{"weather":[{"main":"Clouds","icon":"04d"}],"main":{"temp":18.6,"humidity":72,""" +
                """"pressure":1012,"temp_min":16.1,"temp_max":20.3},"wind":{"speed":4.2},"name":"Paris"}"""))
        server.start()
        WeatherActivity.weatherUrl = server.url("/weather").toString()
        locatedAtTheTower()
        online()
        // FixedGeocoder is installed as a shadow by @Config, and its address list is set before
        // home is built.
        FixedGeocoder.addresses = listOf(FixedGeocoder.address("Champ de Mars, Paris", 48.8584, 2.2945).apply { locality = "Paris" })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // The reply reaches home on the main thread; the sky is the last slot that home keeps.
        assertTrue(waitFor(Duration.ofMillis(200)) { home.lastCountry == "Clouds" })
        // takeRequest gives null if no request arrives within one second, and the !! then fails
        // the test. The lat parameter carries three decimals.
        assertEquals("48.858", server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("lat"))

        val weather = home.homeTile(R.string.weather)
        // Moves the main looper's clock two seconds ahead, so home's delayed work runs before the
        // tile is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        weather.performClick()
        // nextStarted gives the intent home started, so the weather screen gets whatever home put
        // on it.
        val b = Robolectric.buildActivity(WeatherActivity::class.java, nextStarted(home)!!).setup().get().binding
        assertEquals("Paris", b.textCurrentCity.text.toString())
        assertEquals("18", b.textTemperatureValue.text.toString())
        assertEquals("72${app.getString(R.string.percent_symbol)}", b.textHumidityValue.text.toString())
        // 4.2 m/s is 15.12 km/h, shown whole.
        assertEquals("15$space${app.getString(R.string.kilometer_per_hour)}", b.textWindValue.text.toString())
        assertEquals("1012$space${app.getString(R.string.hpa)}", b.textPressureValue.text.toString())
        val degree = app.getString(R.string.degree_symbol)
        // High, then low, each without its fraction: 20.3 gives 20 and 16.1 gives 16.
        assertEquals("20$degree${app.getString(R.string.forward_slash)}16$degree", b.textHighLowValue.text.toString())
        assertEquals("Clouds", b.textCurrentWeatherUpdate.text.toString())
        // One fix, one lookup: no further request follows.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun refreshAsksTheServerForTheShownPlace() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody(
            """{"weather":[{"main":"Rain","icon":"10d"}],"main":{"temp":"12.3","humidity":"81",""" +
                """"pressure":"998","temp_min":"10.1","temp_max":"14.9"},"wind":{"speed":"5.0"}}"""))
        // The reply above quotes every number, so numbers must be read from JSON strings as well
        // as JSON numbers.
        server.start()
        online()
        WeatherActivity.weatherUrl = server.url("/weather").toString()
        val kmh = app.getString(R.string.kilometer_per_hour)
        // The extras the home screen puts on its weather intent.
        val intent = Intent(app, WeatherActivity::class.java)
            .putExtra("lat", 51.5).putExtra("lng", -0.12).putExtra("city", "London")
            .putExtra("temp", "21.7").putExtra("humidity", "40").putExtra("wind", "4.5")
            .putExtra("pressure", "1012").putExtra("min", "18.2").putExtra("max", "24.9")
            .putExtra("sky", "Clear").putExtra("icon", "01d")
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val b = activity.binding

        // Refresh sends one request, and waitFor polls until the humidity text starts with the
        // server's 81 instead of the extra's 40.
        b.updateIcon.performClick()
        waitFor { b.textHumidityValue.text.startsWith("81") }
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("51.5", request.requestUrl!!.queryParameter("lat"))
        // The extra is named lng, but the request parameter is lon.
        assertEquals("-0.12", request.requestUrl!!.queryParameter("lon"))
        // startsWith leaves out the unit resource that follows the number.
        assertTrue(b.textHumidityValue.text.startsWith("81"))
        // 5.0 m/s × 3.6 = 18 km/h.
        assertEquals("18$space$kmh", b.textWindValue.text.toString())
        assertTrue(b.textPressureValue.text.startsWith("998"))
    }
}
