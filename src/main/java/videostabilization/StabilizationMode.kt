/*
 * Three stabilization settings, declared from off to the widest scope.
 */
package videostabilization

/** Video stabilization modes: off, on for recordings, or on for the preview as well. */
enum class StabilizationMode {
    OFF,
    ON,
    PREVIEW
}
