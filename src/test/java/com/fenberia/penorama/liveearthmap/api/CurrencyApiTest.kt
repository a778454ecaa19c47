/*
 * Points the currency API at a MockWebServer. It checks that one conversion is parsed into
 * BaseData and that a 429 reply comes back as an unsuccessful response, not an exception.
 */
package com.fenberia.penorama.liveearthmap.api

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The currency converter's server, served from loopback. */
class CurrencyApiTest {
    @Test
    fun convertsThroughTheServerAndReportsItsErrors() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody(
            """{"amount":10,"base":"USD","converted":9.2,"lastUpdate":1700000000,"rate":0.92,"to":"EUR"}"""))
        // Responses are served in enqueue order, so the first call gets the JSON and the second
        // gets the 429.
        server.enqueue(MockResponse().setResponseCode(429))
        server.start()
        CommonCurrencyApi.baseUrl = server.url("/api/v1/exchange/convert/").toString()
        val api = CommonCurrencyApi.convertCurrency()

        val ok = runBlocking { api.convertCurrency("?base=USD&to=EUR&amount=10") }
        assertEquals(BaseData(10, "USD", 9.2, 1700000000, 0.92, "EUR"), ok.body())
        // The query string is appended to the base URL as given.
        assertEquals("/api/v1/exchange/convert/?base=USD&to=EUR&amount=10", server.takeRequest().path)

        val refused = runBlocking { api.convertCurrency("?base=USD&to=XXX&amount=1") }
        assertFalse(refused.isSuccessful)
        assertEquals(429, refused.code())
    }
}
