/*
 * A frame processor receives an input surface request and output surfaces, then is released.
 */
package app.media2

/** Draws camera frames from the input surface onto the output surfaces. */
interface FrameProcessor {
    fun onInputSurface(request: NodeInput.SurfaceRequestInfo)
    fun onOutputSurface(output: NodeOutput)
    fun release()
}
