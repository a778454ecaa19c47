/*
 * An immutable place record; image and name are read-only aliases of imageUrl and title, so both
 * naming styles see the same value.
 */
package app.ads.core

/**
 * A famous place or mountain of the place grids: its picture, its name and where it stands. The
 * adapter reads the picture and name as imageUrl and title, the click handlers as image and name.
 */
data class MountainItem(
    val imageUrl: Int,
    val title: String,
    val latitude: Double,
    val longitude: Double,
) {
    val image: Int get() = imageUrl
    val name: String get() = title
}
