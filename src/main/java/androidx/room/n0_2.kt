/*
 * Two-argument function reference whose invoke selects by b. Cases 0 and 1 both run first as a
 * transaction body on the bound Room database, passing second as the continuation; any other value
 * computes an item's flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "UNCHECKED_CAST")

package androidx.room

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.room.RoomDatabase as r0
import flags.FlagHolder
import items.ItemStates
import transaction.TransactionHelper

class n0_2(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>?,
    functionName: String?,
    functionSignature: String?,
    referenceFlags: Int,
    @JvmField val b: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, functionName, functionSignature, referenceFlags),
    Function2<Any?, Any?, Any?>, SuspendFunction {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (b) {
            0 -> {
                val function = first as Function1<Any?, Any?>?
                val continuation = second as Continuation<Any?>?
                return TransactionHelper.runTransaction(receiver as r0, function, continuation)
            }
            1 -> {
                val function = first as Function1<Any?, Any?>?
                val continuation = second as Continuation<Any?>?
                return TransactionHelper.runTransaction(receiver as r0, function, continuation)
            }
            else -> {
                // The flag is true only for an index that is not hidden and whose item is active;
                // a hidden index gives false without reading the item. The result is both stored
                // in the holder and returned.
                val states = first as ItemStates
                val index = (second as Number).toInt()
                val holder = receiver as FlagHolder
                val flag: Boolean
                if (!states.isHidden(index) && states.get(index).isActive()) {
                    flag = true
                } else {
                    flag = false
                }
                holder.flag = flag
                return flag
            }
        }
    }
}
