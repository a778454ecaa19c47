package com.fenberia.penorama.liveearthmap.api

import androidx.annotation.Keep

@Keep
object CommonCurrencyApi {
    private const val apiBaseUrl = "https://anyapi.io/api/v1/exchange/convert/"
    fun convertCurrency() : RetrofitServiceCurrencyApi {
         return RetrofitClientCurrencyApi.getClient(apiBaseUrl).create(RetrofitServiceCurrencyApi::class.java)
    }
}
