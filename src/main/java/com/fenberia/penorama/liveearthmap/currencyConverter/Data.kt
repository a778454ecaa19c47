/*
 * Pairs a base string with a map from currency codes to Double rates.
 */
package com.fenberia.penorama.liveearthmap.currencyConverter

import androidx.annotation.Keep

@Keep
data class Data(
    val base: String,
    val rates: Map<String, Double>
)
