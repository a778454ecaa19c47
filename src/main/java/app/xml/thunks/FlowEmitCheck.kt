/*
 * Acts as a two-argument callback whose mode picks the work: modes 0 and 1 forward a string and
 * map to Ua.a or V5.a on the target, and any other mode runs one fold step over an emitting
 * coroutine context. In that step the running count rises for each element that is the same
 * instance as the collector's element under the same key, while a mismatch throws or poisons the
 * count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.xml.thunks

import com.inmobi.media.Ua
import com.inmobi.media.V5
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job.Key as JobKey
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine as ScopedJob

/**
 * target is cast per mode, as Ua, V5 or SafeCollector, so a target of the wrong type fails with
 * ClassCastException.
 */
class FlowEmitCheck(val target: Any?, val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (mode) {
            0 -> Ua.a(target as Ua?, p0 as String?, p1 as Map<*, *>?)
            1 -> V5.a(target as V5?, p0 as String?, p1 as Map<*, *>?)
            else -> {
                val collector = target as SafeCollector<*>
                var count = p0 as Int
                val element = p1 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                if (key === JobKey) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Walk up through scope coroutines to the emitting job's transitive parent.
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        // Only scope coroutines are climbed through, so the walk stops at the
                        // collector's job, at a job that is not a scope coroutine, or at null.
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopedJob<*>) {
                            break
                        }
                        val handle = (emissionParentJob as JobSupport).parentHandle
                        emissionParentJob = handle?.parent
                    }
                    // A job that is neither the collector's job nor a scope coroutine fails here
                    // at once.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParentJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        )
                    }
                    // The Job counts only when the collector's context has one; with no collector
                    // job the walk must have ended at null to reach this line.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Identity, not equality, decides a match; Int.MIN_VALUE keeps the total
                    // negative through later increments, e.g. MIN_VALUE plus three more matches is
                    // still far below zero.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
        }
    }
}
