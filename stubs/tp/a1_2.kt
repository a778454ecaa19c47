// Stand-in for kotlinx.coroutines' collector of a failed flow in its obfuscated form: it throws a.
package tp

import kotlin.coroutines.Continuation

class a1_2(@JvmField val a: Throwable) : i_2 {
    override fun emit(value: Any?, continuation: Continuation<*>): Any? = throw a
}
