/*
 * Declares a suspending GET call whose full target URL is given per request.
 */
package com.fenberia.penorama.liveearthmap.api

import androidx.annotation.Keep
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

@Keep
interface RetrofitServiceCurrencyApi {
    @GET
    suspend fun convertCurrency(@Url url:String) : Response<BaseData>
}
