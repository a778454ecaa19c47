/*
 * A mutable carrier whose fields are filled in before each callback; the Int constructor only
 * widens the start frame to Float.
 */
package frame

/** The frames, values and progress of one step of a keyframed animation, handed to a value callback. */
class FrameInfo(@JvmField var startFrame: Float) {
    @JvmField var endFrame = 0f
    @JvmField var startValue: Any? = null
    @JvmField var endValue: Any? = null
    @JvmField var linearKeyframeProgress = 0f
    @JvmField var interpolatedKeyframeProgress = 0f
    @JvmField var overallProgress = 0f

    constructor(startFrame: Int) : this(startFrame.toFloat())
}
