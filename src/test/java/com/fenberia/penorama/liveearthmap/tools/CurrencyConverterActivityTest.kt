/*
 * A Robolectric test runs the currency converter screen against a MockWebServer, which answers in
 * the order its two replies were queued. The API base URL points at that server, and spinners are
 * set by currency-code prefix. Each convert tap must show amount, base, converted value and
 * target, and must send base, to and amount as query parameters. The second conversion reuses the
 * same screen with a new target and keys typed one by one.
 */
package com.fenberia.penorama.liveearthmap.tools

import android.view.KeyCharacterMap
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

/** The converter screen: each conversion asked of its server (on loopback) is shown. */
@RunWith(RobolectricTestRunner::class)
class CurrencyConverterActivityTest {
    /**
     * Selects the first entry whose text starts with code; with no match, first throws
     * NoSuchElementException.
     */
    private fun Spinner.pick(code: String) {
        setSelection((0 until adapter.count).first { adapter.getItem(it).toString().startsWith(code) })
    }

    @Test
    fun convertShowsTheServersResult() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody(
            """{"amount":10,"base":"USD","converted":9.2,"lastUpdate":1700000000,"rate":0.92,"to":"EUR"}"""))
        server.enqueue(MockResponse().setBody(
            """{"amount":75,"base":"USD","converted":67.5,"lastUpdate":1700000000,"rate":0.9,"to":"CHF"}"""))
        server.start()
        online()
        // Set before the screen is built, so every conversion goes to the local server's path.
        CommonCurrencyApi.baseUrl = server.url("/api/v1/exchange/convert/").toString()
        val activity = Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup().get()
        val binding = activity.binding
        binding.spinnerConvertFrom.pick("USD")
        binding.toSpinner.pick("EUR")
        binding.editConvertFrom.setText("10")

        binding.convertButton.performClick()
        waitFor { binding.textResult.text.contains("=") }
        // The first reply converts 10 USD at 0.92 to 9.2 EUR, shown as amount, base, "=",
        // converted value and target.
        assertEquals("10 USD = 9.2 EUR", binding.textResult.text.toString())
        // takeRequest waits up to one second and returns null if no request came, which !! turns
        // into a failure.
        assertEquals("/api/v1/exchange/convert/?base=USD&to=EUR&amount=10",
            server.takeRequest(1, TimeUnit.SECONDS)!!.path)

        // A second conversion on the same screen, typed key by key: the field takes whole numbers
        // only, as the reply's amount is read back as one.
        binding.toSpinner.pick("CHF")
        binding.editConvertFrom.setText("")
        // The text is typed as key events so the field's input rules apply. The dot is dropped and
        // "7.5" becomes 75, which is both the amount sent and the reply's amount.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("7.5".toCharArray())
            .forEach { binding.editConvertFrom.dispatchKeyEvent(it) }
        binding.convertButton.performClick()
        waitFor { binding.textResult.text.endsWith("CHF") }
        assertEquals("75 USD = 67.5 CHF", binding.textResult.text.toString())
        assertEquals("/api/v1/exchange/convert/?base=USD&to=CHF&amount=75",
            server.takeRequest(1, TimeUnit.SECONDS)!!.path)
    }
}
