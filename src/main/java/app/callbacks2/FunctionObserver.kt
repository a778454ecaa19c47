/*
 * Wraps a one-argument function as a LiveData observer and passes each changed value straight to
 * it. Equality and hash code come from the wrapped function, so two wrappers around the same
 * function count as equal.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.ads.callback.ActionDispatcher
import app.dispatch4.DispatchFunction
import kotlin.jvm.internal.FunctionAdapter

/**
 * Jetpack LiveData gözlemcilerini fonksiyon referanslarıyla çalıştırır.
 */
class FunctionObserver private constructor(
    private val function: Function1<Any?, *>,
    private val kind: Int,
) : Observer<Any?>,
    FunctionAdapter {
    /**
     * The cast throws ClassCastException at construction if the dispatcher is not a Function1.
     */
    constructor(function: ActionDispatcher, kind: Int) : this(function as Function1<Any?, *>, kind)

    /**
     * DISPATCH is 7, so this wrapper takes the else branch in each method below.
     */
    constructor(function: DispatchFunction) : this(function as Function1<Any?, *>, DISPATCH)

    // Observer’ın eşitlik kontrolünde çağrılır.
    override fun equals(other: Any?): Boolean =
        when (kind) {
            // Also matches any other FunctionAdapter observer whose delegate equals this function.
            FOLLOW -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

    override fun getFunctionDelegate(): Function<*> =
            when (kind) {
                FOLLOW -> function
                else -> function
            }

    // Observer’ın eşitlik kontrolünde ve diğer karşılaştırmalarda çağrılır.
    override fun hashCode(): Int =
        when (kind) {
            FOLLOW -> function.hashCode()
            else -> function.hashCode()
        }

    // LiveData’da veri değiştiğinde fonksiyon observer’ı tarafından çağrılır.
    override fun onChanged(t: Any?) {
        when (kind) {
            FOLLOW -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    private companion object {
        private const val FOLLOW = 0
        private const val DISPATCH = 7
    }
}
