/*
 * Holds the layout numbers that a parent reads for one widget.
 */
package widgets

/**
 * A laid-out widget: the behaviour of each dimension (3 is match constraint), its match
 * defaults, size, ratio and baseline.
 */
open class LayoutWidget {
    val dimensionBehaviors = IntArray(2)
    val matchConstraintDefaults = IntArray(2)
    var dimensionRatio = 0f
    var hasBaseline = false
    var baselineDistance = 0
        private set
    var minWidth = 0
    var minHeight = 0
    private var width = 0
    private var height = 0

    fun currentWidth(): Int = width

    fun currentHeight(): Int = height

    fun setWidth(value: Int) {
        // Clamping happens only on set. With minWidth 10, setWidth(4) stores 10, but raising
        // minWidth later leaves a stored width below it alone.
        width = if (value < minWidth) minWidth else value
    }

    fun setHeight(value: Int) {
        height = if (value < minHeight) minHeight else value
    }

    fun setBaselineDistance(value: Int) {
        baselineDistance = value
        // A distance of zero or below marks the widget as having no baseline.
        hasBaseline = value > 0
    }
}
