/*
 * A single-value enum that chooses how an ad link opens.
 */
package app.ads.core

/** How an ad's link is opened: STANDARD is the device's own viewer of the link. */
enum class NavigationStyle {
    STANDARD,
}
