/*
 * An abstract base whose subclasses report their kind as a StabilizationType.
 */
package app.camera

import videostabilization.StabilizationType

/**
 * A feature that a camera session can be asked to support together with others; getType tells
 * which kind of feature it is.
 */
abstract class VideoFeature {
    abstract fun getType(): StabilizationType
}
