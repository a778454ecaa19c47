package app.ui

import android.view.View
import android.view.ViewGroup

/**
 * An iterator over the child views of a view group.
 */
internal class ChildViewIterator(private val parent: ViewGroup) : MutableIterator<View> {

    private var index = 0

    /**
     * Reads the live child list. A null past the end becomes an exception.
     */
    override fun next(): View = parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()


    override fun hasNext(): Boolean = index < parent.childCount

    override fun remove() {
        // Steps back so the child shifted into the freed slot is returned next.
        parent.removeViewAt(--index)
    }
}
