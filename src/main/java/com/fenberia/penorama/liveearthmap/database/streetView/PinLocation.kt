/*
 * Mutable pinned place with a name, an address and coordinates; id defaults to 0, and lat and lng
 * default to 0.0.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import androidx.annotation.Keep

@Keep
data class PinLocation(
    var id:Int =0,
    var name:String?=null,
    var address:String?=null,
    var lat:Double?=0.0,
    var lng: Double?=0.0
)
