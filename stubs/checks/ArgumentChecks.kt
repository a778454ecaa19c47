// Stand-in for a preconditions helper of a library (not served here) that support.CommonUtils calls.
package checks

object ArgumentChecks {
    /** Throws IllegalArgumentException with [template] formatted over [value] when [expression] is false. */
    @JvmStatic
    fun checkArgument(value: Any?, expression: Boolean, template: String) {
        if (!expression) throw IllegalArgumentException(String.format(template, value))
    }
}
