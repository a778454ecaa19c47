package com.fenberia.penorama.liveearthmap.tools

import android.widget.Spinner
import com.fenberia.penorama.liveearthmap.api.CommonCurrencyApi
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The converter screen: a conversion asked of its server (on loopback) is shown. */
@RunWith(RobolectricTestRunner::class)
class CurrencyConverterActivityTest {
    private fun Spinner.pick(code: String) {
        setSelection((0 until adapter.count).first { adapter.getItem(it).toString().startsWith(code) })
    }

    @Test
    fun convertShowsTheServersResult() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody(
            """{"amount":10,"base":"USD","converted":9.2,"lastUpdate":1700000000,"rate":0.92,"to":"EUR"}"""))
        server.start()
        online()
        CommonCurrencyApi.baseUrl = server.url("/api/v1/exchange/convert/").toString()
        val activity = Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup().get()
        val binding = activity.binding
        binding.spinnerConvertFrom.pick("USD")
        binding.toSpinner.pick("EUR")
        binding.editConvertFrom.setText("10")

        binding.convertButton.performClick()
        waitFor { binding.textResult.text.contains("=") }
        assertEquals("10 USD = 9.2 EUR", binding.textResult.text.toString())
        assertEquals("/api/v1/exchange/convert/?base=USD&to=EUR&amount=10",
            server.takeRequest(1, TimeUnit.SECONDS)!!.path)
    }
}
