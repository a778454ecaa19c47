/*
 * One pipeline step that maps an input object to an output.
 */
package app.callback2

/** One step of the image processing pipeline: takes its input and returns its output. */
interface ImageOperation {
    fun processImage(o1: Any): Any
}
