/*
 * Lists camera feature categories; declaration order fixes each constant's ordinal.
 */
package videostabilization

/** The kinds of camera feature that a VideoFeature can be. */
enum class StabilizationType {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT
}
