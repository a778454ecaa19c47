/*
 * Keeps one Retrofit instance with a Gson converter. It is built on the first getClient call from
 * that call's baseUrl, and every later call returns it unchanged.
 */
package com.fenberia.penorama.liveearthmap.api

import androidx.annotation.Keep
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Keep
object RetrofitClientCurrencyApi {

    private var retrofit: Retrofit? = null

    fun getClient(baseUrl: String): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }
}
