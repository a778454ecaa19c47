/*
 * A zero-length array has no slots to write, so one instance can be shared.
 */
package arrays

import kotlinx.serialization.descriptors.SerialDescriptor

/** The one shared empty array of descriptors, handed out wherever a list of them is empty. */
object EmptyArrays {
    @JvmField
    val EMPTY: Array<SerialDescriptor> = arrayOf()
}
