/*
 * Keeps one set of exchange rates, refreshed from remote config on an IO thread, and converts
 * amounts to USD with them.
 */
package ads.revenue

import com.fenberia.penorama.liveearthmap.currencyConverter.CurrencyRate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exchange rates for turning ad revenue into USD. The rates come from the remote config value
 * "currency_rates_json", whose base currency is USD.
 */
object CurrencyConverter {
    /**
     * Marked volatile so that a rate set written by fetchRates on an IO thread is seen by toUsd on
     * any thread.
     */
    @Volatile
    var cachedRate: CurrencyRate? = null

    /** Reads the rates again from remote config; a value that does not parse keeps the old rates. */
    suspend fun fetchRates() = withContext(Dispatchers.IO) {
        try {
            val json = FirebaseRemoteConfig.getInstance().getString("currency_rates_json")
            // A blank value also leaves the old rates in place.
            if (json.isNotBlank()) cachedRate = Gson().fromJson(json, CurrencyRate::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The amount in USD, or null when no rate is known for currencyCode. */
    fun toUsd(value: Double, currencyCode: String): Double? {
        if (currencyCode.equals("USD", ignoreCase = true)) return value
        val rate = cachedRate?.data?.rates?.get(currencyCode.uppercase()) ?: return null
        // Rates are per USD, so a rate of 0.9 turns 9 into 10. A rate of 0 or less gives null.
        return if (rate > 0.0) value / rate else null
    }
}
