package app.ui

import android.view.View
import android.view.ViewGroup

/**
 * A depth-first iterator over a view tree.
 *
 * @param root the iterator over the children of the root view group
 */
internal class ViewTreeIterator(root: ChildViewIterator) : Iterator<View> {

    /**
     * Iterators of ancestor groups, each still positioned after the child being visited.
     */
    private val stack = ArrayList<Iterator<View>>()

    private var current: Iterator<View> = root

    override fun next(): View {
        val currentView = current.next()

        val group = currentView as? ViewGroup
        val descendants = if (group != null) ChildViewIterator(group) else null

        // Only a group with children is entered, so an empty group is treated like a leaf.
        if (descendants != null && descendants.hasNext()) {
            stack.add(current)
            current = descendants
        } else {
            // Exhausted levels are popped here so that hasNext() reports whether any unvisited
            // sibling remains at any depth.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeAt(stack.lastIndex)
            }
        }

        return currentView
    }

    override fun hasNext(): Boolean = current.hasNext()
}
