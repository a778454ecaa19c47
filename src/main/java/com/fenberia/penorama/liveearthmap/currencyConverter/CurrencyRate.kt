/*
 * Models a currency response: a status string, an untyped message and a Data payload.
 */
package com.fenberia.penorama.liveearthmap.currencyConverter

import androidx.annotation.Keep

@Keep
data class CurrencyRate(
    val data: Data,
    val message: Any,
    val status: String
)
