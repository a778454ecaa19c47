package com.fenberia.penorama.liveearthmap.api

import androidx.annotation.Keep

@Keep
object CommonCurrencyApi {
    private const val apiBaseUrl = "https://anyapi.io/api/v1/exchange/convert/"

    /** The server asked; the system property "currency.api.url" points it elsewhere (a local server in tests). */
    var baseUrl: String = System.getProperty("currency.api.url") ?: apiBaseUrl

    fun convertCurrency() : RetrofitServiceCurrencyApi {
         return RetrofitClientCurrencyApi.getClient(baseUrl).create(RetrofitServiceCurrencyApi::class.java)
    }
}
