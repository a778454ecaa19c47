/*
 * Each stage only reports its integer id.
 */
package stage

/** One stage of a capture request. */
interface CaptureStage {
    fun stageId(): Int
}
