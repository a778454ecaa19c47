/*
 * Acts as a two-argument callback with eleven numbered modes plus a default. Modes 0, 1 and 5
 * forward their arguments to ci_2.a, zc_2.a and TimeoutConfigurations.a. The other modes are
 * accumulator steps over coroutine context elements, taking the running value first and the
 * element second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.xml.thunks

import android.os.Bundle
import com.inmobi.media.ci_2
import com.inmobi.media.zc_2
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject
import kotlinx.coroutines.ThreadContextElement
import vp.ThreadContextState

class MultiFunction(val mode: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (mode) {
            0 -> ci_2.a(p0 as String?, p1 as Map<*, *>?)
            1 -> zc_2.a(p0 as Bundle?, p1 as String?)
            // Returns the accumulator unchanged; the element is only cast, so a value that is not
            // an element fails.
            2 -> {
                val flag = p0 as Boolean
                p1 as CoroutineContext.Element?
                flag
            }
            3 -> (p0 as CoroutineContext).plus(p1 as CoroutineContext.Element)
            // Behaves exactly like mode 3.
            4 -> (p0 as CoroutineContext).plus(p1 as CoroutineContext.Element)
            5 -> {
                TimeoutConfigurations.a(p0 as JSONObject?, p1 as Int)
            }
            6 -> {
                // Counts elements: each call adds one, whatever the element.
                val count = p0 as Int
                p1 as CoroutineContext.Element?
                count + 1
            }
            7 -> {
                val element = p1 as CoroutineContext.Element?
                var result = p0
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1, and a 0 start becomes the element itself.
                    // E.g. 0, then one ThreadContextElement, gives that element; a second gives 2
                    // and a third gives 3.
                    val count = p0 as? Int ?: 1
                    result = if (count == 0) element else count + 1
                }
                result
            }
            8 -> {
                var found = p0 as ThreadContextElement<*>?
                val element = p1 as CoroutineContext.Element?
                if (found == null) {
                    found = element as? ThreadContextElement<*>
                }
                found
            }
            9 -> {
                val result = p0 as ThreadContextState?
                val element = p1 as CoroutineContext.Element?
                if (element is ThreadContextElement<*>) {
                    // result must be non-null once such an element appears, and its arrays need
                    // room for each one; the old value and its element share slot index, so values
                    // and elements stay paired.
                    val oldState = element.updateThreadContext(result!!.context)
                    val index = result.index
                    result.values[index] = oldState
                    result.index = index + 1
                    @Suppress("UNCHECKED_CAST")
                    result.elements[index] = element as ThreadContextElement<Any?>
                }
                result
            }
            10 -> {
                (p0 as String).let {
                    val element = p1 as CoroutineContext.Element
                    // Builds a comma-separated list, e.g. "" then A then B gives "A, B".
                    if (it.isEmpty()) element.toString() else "$it, $element"
                }
            }
            else -> {
                // Merges an element into the accumulated context, keeping the continuation interceptor outermost.
                val acc = p0 as CoroutineContext
                val element = p1 as CoroutineContext.Element
                val removed = acc.minusKey(element.key)
                // Removing the key first means a duplicate key is replaced, not stacked; if
                // nothing else remains, the element stands alone.
                if (removed === EmptyCoroutineContext) element else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // An interceptor present is pulled out and re-added last, e.g.
                        // [Interceptor, X] plus Y becomes [X, Y, Interceptor].
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else CombinedContext(
                            CombinedContext(left, element), interceptor
                        )
                    }
                }
            }
        }
    }
}
