/*
 * Each call returns a new, empty, mutable HashMap, so no two holders are ever the same object.
 */
package factories

/** Makes the holder a provided value is kept in. */
object ObjectFactory {
    fun create(): Any = HashMap<Any?, Any?>()
}
