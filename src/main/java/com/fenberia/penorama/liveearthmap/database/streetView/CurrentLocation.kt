/*
 * Mutable named location with an optional time string; id defaults to 0, and the coordinates
 * default to 0.0.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import androidx.annotation.Keep

@Keep
data class CurrentLocation(
    var id:Int =0,
    var name:String?=null,
    var lat:Double?=0.0,
    var lng: Double?=0.0,
    var time:String?=null
)
