/*
 * Wraps a kotlinx.serialization SerialDescriptor to list element names by index and to give each
 * element's descriptor.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor's elements by index: their names, and each element's own descriptor. */
class IndexedDescriptor(private val descriptor: SerialDescriptor) {
    /**
     * Builds a new list on every read, in index order from 0 to elementsCount - 1.
     */
    val elementNames: List<String>
        get() = List(descriptor.elementsCount) { descriptor.getElementName(it) }

    /**
     * An index outside 0 until elementsCount makes getElementDescriptor throw.
     */
    fun getElement(index: Int): Element = Element(descriptor.getElementDescriptor(index))

    /** One element's descriptor; name is its serial name. */
    class Element(private val descriptor: SerialDescriptor) {
        fun name(): String = descriptor.serialName
    }
}
