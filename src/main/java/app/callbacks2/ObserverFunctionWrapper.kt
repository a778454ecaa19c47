/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, passing each onChanged value
 * straight to that function. Equality and hash code follow the wrapped function.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(
    private val kind: Int,
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value as Any?)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter equals this one when their delegate functions
     * are equal, so a new wrapper around the same function matches a registered one.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> function == other.getFunctionDelegate()
        }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
