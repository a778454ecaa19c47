package app.ui

import android.view.View
import android.view.ViewGroup

/**
 * Returns a sequence of the given [view] followed by all of its descendants.
 */
internal fun viewDescendants(view: View): Sequence<View> = sequence {
    // The root comes first, even when it has no children.
    yield(view)

    // Descendants follow depth-first, read as the sequence is consumed.
    if (view is ViewGroup) {
        yieldAll(ViewTreeIterator(ChildViewIterator(view)))
    }
}
