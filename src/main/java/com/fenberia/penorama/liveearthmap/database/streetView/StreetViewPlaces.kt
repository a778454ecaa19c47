/*
 * Each instance is one placesSetteer row. An id of 0 lets Room generate the key, and isFave and
 * lastUpdated can be changed before updatePlaces.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "placesSetteer")
data class StreetViewPlaces(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val placeImage: Int,
    val placeId: String,
    val placeName: String,
    val latitude: Double,
    val longitude: Double,
    var isFave: Boolean,
    val placeType: String,
    var lastUpdated: Long
)
