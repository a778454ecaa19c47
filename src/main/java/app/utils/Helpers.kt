/*
 * Gathers small top-level helpers, exposed to Java as the class Helpers, for string building, null
 * checks, state naming, map and span updates, metric reporting and releasing resources. The
 * functions share no state with each other. Two of them append to a StringBuilder passed in by the
 * caller, so those calls change that builder as well as returning its text. The null-checking
 * helpers throw from the Kotlin runtime intrinsics before building anything.
 */
@file:JvmName("Helpers")

package app.utils

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log

import okio.Path as FilePath
import app.metrics.RequestMetrics
import app.registry.ComponentRegistry
import app.reporting.MetricsReporter

import com.google.firebase.perf.util.Timer
import com.inmobi.media.a2_2
import com.inmobi.media.ci_2
import com.inmobi.media.e2_2
import com.inmobi.media.l1_2
import com.inmobi.media.n9_2

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Intrinsics

/**
 * Registration runs in order, first and then second, and each register result gets its own
 * provides call.
 */
fun registerProviders(registry: ComponentRegistry, first: Class<*>, firstProvided: Class<*>, second: Class<*>, secondProvided: Class<*>) {
    registry.register(first).provides(firstProvided)
    registry.register(second).provides(secondProvided)
}

/**
 * Codes outside 1 to 9, including 0 and negatives, give the four-character string "null" rather
 * than a null reference. For example, stateName(3) gives "PAUSED".
 */
fun stateName(state: Int) = when (state) {
    1 -> "CONFIGURED"
    2 -> "STARTED"
    3 -> "PAUSED"
    4 -> "STOPPING"
    5 -> "PENDING_START"
    6 -> "PENDING_START_PAUSED"
    7 -> "PENDING_RELEASE"
    8 -> "ERROR"
    9 -> "RELEASED"
    else -> "null"
}

/**
 * Plain Int addition wraps on overflow, so Int.MAX_VALUE plus 1 plus 0 plus 0 gives Int.MIN_VALUE.
 */
fun sumOfFour(a2: Int, b2: Int, c2: Int, d2: Int): Int = a2 + b2 + c2 + d2

/**
 * nStr counts back from the end, so with five items nStr 1 reads index 4 and nStr 2 reads index 3.
 * An nStr of 0, or one above the size, gives an out-of-range index and throws.
 */
fun getFromEnd(nStr: Int, strings: ArrayList<*>): Any? = strings[strings.size - nStr]

fun appendInt(y: Int, x: String): String = StringBuilder(x).append(y).toString()

/**
 * The order is x, then str, then y, so ("a", "b", 7) gives "ab7".
 */
fun concatWithInt(y: Int, x: String, str: String): String = x + str + y

fun appendLong(len: Long, str: String): String = StringBuilder(str).append(len).toString()

/**
 * Uses the runtime class of the number, so an Int argument yields "java.lang.Integer" followed by
 * pkg.
 */
fun appendTypeName(that: Number, pkg: String): String = that.javaClass.name + pkg

fun concatStrings(x: String, suffix: String): String = StringBuilder(x).append(suffix).toString()

fun concatThree(x: String, second: String, third: String): String = x + second + third

/**
 * value is only checked and never appears in the result. A null value throws with expression in
 * the message, and a null nAd is appended as "null".
 */
fun appendCheckedA2(value: String?, expression: String, y: String, nAd: a2_2?): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(y).append(nAd).toString()
}

fun appendCheckedCi(value: String?, expression: String, y: String, nCi: ci_2?): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(y).append(nCi).toString()
}

fun appendCheckedE2(value: String?, expression: String, y: String, nAdResponse: e2_2?): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(y).append(nAdResponse).toString()
}

fun appendCheckedL1(value: String?, expression: String, y: String, placement: l1_2?): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(y).append(placement).toString()
}

fun appendCheckedString(value: String?, expression: String, y: String, iterator: String?): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(y).append(iterator).toString()
}

/**
 * The four strings stay in the caller's builder after this returns, and null arguments appear as
 * "null".
 */
fun appendFourAndBuild(x: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    x.append(first)
    x.append(second)
    x.append(third)
    x.append(fourth)
    val result = x.toString()
    return result
}

/**
 * A Throwable with no message adds the text "null".
 */
fun appendErrorMessage(x: StringBuilder, error: Throwable): String {
    x.append(error.message)
    val result = x.toString()
    return result
}

fun concatWithPath(path: FilePath?, pathStr: String): String = StringBuilder(pathStr).append(path).toString()

/**
 * Returns the builder itself, so callers can keep appending before calling toString.
 */
fun buildMessage(prefix: String, number: Int, separator: String?, glProfileName: String?, eglProfileName: String?): StringBuilder = StringBuilder(prefix).append(number).append(separator).append(glProfileName).append(eglProfileName)

fun buildWithObject(value: String?, expression: String, y: String, nAdResponse: ci_2?, str: String?): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(y).append(nAdResponse).append(str)
}

/** Throws when [impl] does not take [arity] arguments, otherwise returns the exception to throw for an unsupported call. */
fun checkArity(impl: FunctionBase<*>, arity: Int): UnsupportedOperationException {
    // For an expected arity of 2 and an actual arity of 3, the message is "Wrong function arity,
    // expected: 2, actual: 3".
    if (impl.arity != arity) {
        throw IllegalStateException(
            StringBuilder("Wrong function arity, expected: ").append(arity).append(", actual: ")
                .append(impl.arity).toString()
        )
    }
    // The exception is returned rather than thrown, so the caller must throw it.
    return UnsupportedOperationException()
}

fun checkedIterator(iterable: Iterable<*>, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    // function is only checked for null and is not used after that, so iteration comes from
    // iterable alone.
    Intrinsics.checkNotNullParameter(function, functionName)
    return iterable.iterator()
}

fun setStyleSpan(style: Int, x: SpannableStringBuilder, lower: Int, upper: Int, spannable: Int) {
    // spannable is passed as the span flags, and lower and upper as the start and end.
    x.setSpan(StyleSpan(style), lower, upper, spannable)
}

fun logWarning(i: Int, x: String, y: String?) {
    // y is the log tag, and the message is x followed by i.
    Log.w(y, StringBuilder(x).append(i).toString())
}

fun putTwoEntries(first: Int, map: HashMap<String?, Int?>, key: String?, second: Int, key2: String?) {
    map.put(key, first)
    // When key and key2 are equal, the second value overwrites the first.
    map.put(key2, second)
}

fun reportTimer(timer: Timer, metrics: RequestMetrics, reported: RequestMetrics) {
    // The result of timer.a() goes into metrics, while reporting uses the separate reported
    // parameter, whichever object the caller passes there.
    metrics.recordDuration(timer.a())
    MetricsReporter.report(reported)
}

@Throws(Exception::class)
fun closeResource(closeable: AutoCloseable?) {
    // Branches are tried in order and the first match wins. Null matches none of them and reaches
    // the IllegalArgumentException.
    when {
        closeable is AutoCloseable -> {
            closeable.close()
        }
        closeable is ExecutorService -> {
            // The common pool is never shut down here.
            if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated
                if (!terminated) {
                    closeable.shutdown()
                    var interrupted = false
                    // Waits in one-day slices until the executor terminates. The first interrupt
                    // escalates to shutdownNow once, and later interrupts only continue the wait.
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt status that was swallowed inside the loop, so the
                        // caller can still see it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
        closeable is TypedArray -> {
            closeable.recycle()
        }
        closeable is MediaMetadataRetriever -> {
            closeable.release()
        }
        closeable is MediaDrm -> {
            closeable.release()
        }
        else -> {
            throw IllegalArgumentException()
        }
    }
}

fun putConcatenated(x: String, suffix: String?, target: n9_2, key: String?) {
    // The value passed on is x followed by suffix, with a null suffix appended as "null".
    target.b(key, StringBuilder(x).append(suffix).toString())
}
