/*
 * Remembers which home feature to open once location access is ready; NULL stands for none, not a
 * Kotlin null.
 */
package app.ads.core

/**
 * The home screen feature waiting on a location permission or setting: once it is granted the
 * feature opens; NULL when nothing waits.
 */
enum class PendingAction {
    NULL,
    CURRENT_LOCATION,
    GPS_CAMERA,
    HOME_LOCATION,
    MAP_3D,
    NAVIGATION,
    OFFICE_LOCATION,
    PIN_LOCATION,
    SPEED_METER,
    TIME_ZONE,
    VOICE_NAVIGATION,
    WEATHER_FORECAST,
}
