/*
 * Turns stored ints back into ordinals. For example, stored 3 gives ordinal 2, stored 1 gives 0,
 * and stored 0 throws.
 */
package enums

/**
 * Enums that are kept as plain ints store their ordinal plus one, so that 0 can stand for null.
 */
object EnumUtils {
    /** The ordinal of an enum kept as an int; 0, the null value, has none. */
    @JvmStatic
    fun ordinal(value: Int): Int {
        if (value == 0) {
            throw NullPointerException("The enum value is null")
        }
        return value - 1
    }
}
