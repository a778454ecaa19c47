/*
 * Holds one currency conversion result parsed from the service's JSON response.
 */
package com.fenberia.penorama.liveearthmap.api

import androidx.annotation.Keep

@Keep
data class BaseData(val amount: Int, val base: String, val converted: Double, val lastUpdate: Int, val rate: Double, val to: String)
