/*
 * A mutable holder: the behaviour and dimension fields carry the request in, and the measured
 * fields carry the answer back.
 */
package measuring

/** The dimensions asked of a widget's measurement, and what it measured. */
class MeasureResult {
    var horizontalBehavior = 0
    var verticalBehavior = 0
    var horizontalDimension = 0
    var verticalDimension = 0
    var needsSolverPass = false
    var measureStrategy = 0
    var measuredWidth = 0
    var measuredHeight = 0
    var measuredHasBaseline = false
    var measuredBaseline = 0
}
