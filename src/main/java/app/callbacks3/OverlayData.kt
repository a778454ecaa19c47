/*
 * Holds optional overlay text fields and an image resource, which defaults to a map drawable.
 */
package app.callbacks3

import com.fenberia.penorama.liveearthmap.R

data class OverlayData(
    val temperature: String?,
    val date: String?,
    val time: String?,
    val coordinates: String?,
    val location: String?,
    val imageResId: Int = R.drawable.google_map,
    val dayName: String?,

)
