/*
 * A single-method interface that takes and returns untyped values.
 */
package app.camera.impl

/** Turns one stage's input into the next stage's. */
interface CaptureCallback {
    fun apply(o: Any?): Any?
}
