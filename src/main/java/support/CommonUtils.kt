/*
 * Stateless helpers used across the app. They cover string and number checks, checked and clamped
 * long-to-int conversion, a decimal parser, byte-to-text escaping, logging wrappers, quiet closing
 * of streams and HTTP bodies, camera output combinations, and toggling view-group transitions. The
 * only mutable state is `sLegacyAllowed`: `setTransitionGroup` clears it after a
 * `NoSuchMethodError` below Android Q, so later calls skip the attempt. `parseInteger` builds on
 * `parseLong`, which reads characters through `digitValue`. The two escape functions apply one
 * rule set to different byte containers.
 */
package support

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.datastore.preferences.protobuf.ByteString as g_2
import camera.OutputCombination
import camera.OutputConfig
import camera.OutputFormat
import camera.OutputSize
import checks.ArgumentChecks
import com.google.android.gms.internal.measurement.zzlh
import network.NetworkRequest
import okhttp3.Response
import primitives.DigitLookup
import primitives.IntArrayView
import androidx.appcompat.widget.ResourceManagerInternal as LiveDataObserver
import java.io.Closeable as ClosableStream
import transition.ViewGroupTransitions
import androidx.work.impl.model.WorkGenerationalId as JobKey
import androidx.work.impl.model.WorkSpec as JobSpec
import java.io.IOException
import java.util.Collections
import java.util.Locale

object CommonUtils {

    fun isNullOrEmpty(string: String?): Boolean {
        return string == null || string.isEmpty()
    }


    fun JobSpec.convertBounds(): JobKey {
        // The key is built from the spec's id and generation only.
        return JobKey(
            this.id, this.generation
        )
    }

    fun Context.loadDrawable(@DrawableRes id: Int): Drawable? {
        // Resolves the drawable through `LiveDataObserver.get()` using this context.
        return LiveDataObserver.get().getDrawable(this, id)
    }

    fun Collection<Number>.toIntArray(): IntArray {
        // An `IntArrayView` yields only its `start`-until-`end` slice. Other collections convert
        // each element with `toInt`, so fractions are truncated, e.g. 2.7 becomes 2.
        return when (this) {
            is IntArrayView -> array.copyOfRange(start, end)
            else -> toTypedArray().let {
                IntArray(it.size) { i -> it[i].toInt() }
            }
        }
    }

    fun colorToRgbaString(color: Int): String {
        // `Locale.US` keeps a dot as the decimal mark. Example: `0x80FF0000` gives
        // "rgba(255,0,0,0.502)", since 128/255 ≈ 0.502.
        return String.format(
            Locale.US,
            "rgba(%d,%d,%d,%.3f)",
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            Color.alpha(color) / 255.0
        )
    }


    fun setTransitionGroup(viewGroup: ViewGroup, enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewGroupTransitions.setEnabled(viewGroup, enabled)
        } else if (sLegacyAllowed) {
            try {
                ViewGroupTransitions.setEnabled(viewGroup, enabled)
            } catch (e: NoSuchMethodError) {
                sLegacyAllowed = false
            }
        }
    }

    var sLegacyAllowed = true


    fun asIntList(vararg ints: Int): List<Int> =
        if (ints.isEmpty()) Collections.emptyList() else IntArrayView(ints, 0, ints.size)

    fun toIntChecked(value: Long): Int {
        val result = value.toInt()
        // `toInt` keeps the low 32 bits, so the round-trip check catches loss: 2147483648 becomes
        // -2147483648, which differs from the input, so the check gets false.
        ArgumentChecks.checkArgument(value, result.toLong() == value, "Out of range: %s")
        return result
    }

    fun closeQuietly(response: ClosableStream?) {
        if (response != null) {
            try {
                // Only `IOException` is swallowed; other exceptions from `close` propagate.
                response.close()
            } catch (e: IOException) {
            }
        }
    }

    fun createCaptureConfigs(privSize: OutputSize, captureSize: OutputSize): ArrayList<OutputCombination> {
        val combinations = ArrayList<OutputCombination>()

        // Two combinations are returned in this order. Both use PRIV at `privSize`; the first
        // pairs it with JPEG and the second with JPEG_R, each at `captureSize`.
        val jpegPrivCaptureConfigs = OutputCombination(
            arrayOf(OutputConfig.create(OutputFormat.PRIV, privSize), OutputConfig.create(OutputFormat.JPEG, captureSize))
        )

        combinations.add(jpegPrivCaptureConfigs)

        val jpegRPrivCaptureConfigs = OutputCombination(
            arrayOf(OutputConfig.create(OutputFormat.PRIV, privSize), OutputConfig.create(OutputFormat.JPEG_R, captureSize))
        )

        combinations.add(jpegRPrivCaptureConfigs)

        return combinations
    }


    fun logError(errorTag: String, msg: String, e: Exception) {
        // Logs under "TRuntime." plus `errorTag`, and only when that tag is loggable at ERROR.
        if (Log.isLoggable("TRuntime.$errorTag", Log.ERROR)) {
            Log.e("TRuntime.$errorTag", msg, e)
        }
    }


    fun logDebug(errorTag: Any, boolean: String, msg: String) {
        if (Log.isLoggable("TRuntime.$boolean", Log.DEBUG)) {
            // The parameter named `boolean` forms the tag, and `errorTag` is the single argument
            // formatted into `msg`.
            Log.d("TRuntime.$boolean", String.format(msg, errorTag))
        }
    }


    fun closeBody(response: Response?, source: NetworkRequest) {
        // Closes the body's source unless `responseType` is 4 or there is no response or body; any
        // exception while closing is ignored.
        if (source.responseType != 4 && response != null && response.body != null) {
            try {
                response.body!!.source().close()
            } catch (ignored: Exception) {
            }
        }
    }


     fun bytesToInt(
        b4: Byte,
        b3: Byte,
        b2: Byte,
        b1: Byte
    ) =
        b4.toInt().shl(24) or
                (b3.toInt().and(0xFF).shl(16)) or
                (b2.toInt().and(0xFF).shl(8)) or
                b1.toInt().and(0xFF)

    fun indexOf(array: IntArray, target: Int, start: Int, end: Int): Int {
        // Linear scan of `start` until `end`; returns the first match, or -1 when there is none or
        // the range is empty.
        for (i in start until end) {
            if (array[i] == target) {
                return i
            }
        }
        return -1
    }

    fun clampToInt(value: Long): Int {
        // Saturates instead of wrapping: 3000000000 gives `Int.MAX_VALUE`.
        if (value > Int.MAX_VALUE) {
            return Int.MAX_VALUE
        }
        if (value < Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }
        return value.toInt()
    }

    fun setTint(drawable: Drawable, color: Int) {
        drawable.setTint(color)
    }

    fun escapeByteString(bytes: g_2): String {
        val info = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            // `byteAt` gives a signed byte, so `b` may be negative. Such bytes miss every case and
            // take the octal branch, whose masks keep the low eight bits: 0xFF becomes "\377".
            val b = bytes.byteAt(i).toInt()
            when (b) {
                // Backslash, both quotes and the named control characters get C-style escapes;
                // printable ASCII 0x20–0x7E is copied as is.
                0x5c -> info.append("\\\\")
                0x27 -> info.append("\\'")
                0x22 -> info.append("\\\"")
                0x07 -> info.append("\\a") // U+0007
                0x08 -> info.append("\\b") // U+0008
                0x0c -> info.append("\\f") // U+000C
                0x0a -> info.append("\\n") // U+000A
                0x0d -> info.append("\\r") // U+000D
                0x09 -> info.append("\\t") // U+0009
                0x0b -> info.append("\\v") // U+000b
                else -> {
                    if (b in 0x20..0x7e) {
                        info.append(b.toChar())
                    } else {
                        // last three digits are octal
                        info.append('\\')
                        info.append('0' + (b ushr 6 and 3))
                        info.append('0' + (b ushr 3 and 7))
                        info.append('0' + (b and 7))
                    }
                }
            }
        }
        return info.toString()
    }


    fun escapeProtoBytes(bytes: zzlh): String {
        // Same rules as `escapeByteString`, applied to the values `bytes.c(i)` returns for each
        // `i` below `bytes.e()`, which also presizes the builder.
        val info = StringBuilder(bytes.e())
        for (i in 0 until bytes.e()) {
            val b = bytes.c(i).toInt()
            when (b) {
                0x5c -> info.append("\\\\")
                0x27 -> info.append("\\'")
                0x22 -> info.append("\\\"")
                0x07 -> info.append("\\a") // U+0007
                0x08 -> info.append("\\b") // U+0008
                0x0c -> info.append("\\f") // U+000C
                0x0a -> info.append("\\n") // U+000A
                0x0d -> info.append("\\r") // U+000D
                0x09 -> info.append("\\t") // U+0009
                0x0b -> info.append("\\v") // U+000b
                else -> {
                    if (b in 0x20..0x7e) {
                        info.append(b.toChar())
                    } else {
                        // last three digits are octal
                        info.append('\\')
                        info.append('0' + (b ushr 6 and 3))
                        info.append('0' + (b ushr 3 and 7))
                        info.append('0' + (b and 7))
                    }
                }
            }
        }
        return info.toString()
    }

    fun parseInteger(input: String): Int? {
        val result = parseLong(input)
        // Null when parsing fails or the value is outside `Int` range: "2147483648" gives null,
        // "-2147483648" is accepted.
        return if (result != null && result == result.toInt().toLong()) result.toInt() else null
    }

    // Parses a decimal long, accumulating negatively so Long.MIN_VALUE fits; null on any bad input or overflow
    private fun parseLong(input: String): Long? {
        if (input.isEmpty()) {
            return null
        }
        // Only '-' is treated as a sign; a lone "-" returns null because no digit follows.
        val negative = input[0] == '-'
        var index = if (negative) 1 else 0
        if (index == input.length) {
            return null
        }
        var digit = digitValue(input[index++])
        if (digit < 0 || digit >= 10) {
            return null
        }
        var accum = -digit.toLong()
        val cap = Long.MIN_VALUE / 10
        while (index < input.length) {
            digit = digitValue(input[index++])
            // Below `cap` (−922337203685477580), multiplying by 10 would pass `Long.MIN_VALUE`, so
            // the input is rejected before overflow.
            if (digit < 0 || digit >= 10 || accum < cap) {
                return null
            }
            accum *= 10
            // Rejects when subtracting this digit would drop below `Long.MIN_VALUE`, e.g. a final
            // digit 9 after −922337203685477580.
            if (accum < Long.MIN_VALUE + digit) {
                return null
            }
            accum -= digit.toLong()
        }
        return if (negative) {
            accum
        } else if (accum == Long.MIN_VALUE) {
            null
        } else {
            -accum
        }
    }

    private fun digitValue(c: Char): Int =
        if (c < '\u0080') DigitLookup.table[c.code].toInt() else -1
}
