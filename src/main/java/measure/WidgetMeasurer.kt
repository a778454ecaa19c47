/*
 * A single-method interface, so a lambda can serve as the measurer.
 */
package measure

import measuring.MeasureResult
import widgets.LayoutWidget

/** Measures a widget as the result asks, and writes what it measured into it. */
fun interface WidgetMeasurer {
    fun measure(widget: LayoutWidget, measure: MeasureResult)
}
