/*
 * Lists the four native ad layouts, so a caller picks one by constant rather than by layout name.
 */
package ads

/**
 * The native ad layouts: WITHOUT_MEDIA is the compact one (native_7b_design), WITH_MEDIA_6A the big
 * one with media (admob_native_6_a), WITHOUT_MEDIA_SMALL_3A the small one without media
 * (admob_small_without_media_native_3_a) and FULL_SCREEN_NATIVE the full-screen one.
 */
enum class AdMediaType {
    WITHOUT_MEDIA,
    WITH_MEDIA_6A,
    WITHOUT_MEDIA_SMALL_3A,
    FULL_SCREEN_NATIVE
}
