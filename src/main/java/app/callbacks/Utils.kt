/*
 * Holds stateless helpers for integer-to-name lookups, small integer arithmetic, string building,
 * construction of layout and billing objects, synchronized collection factories, and calls into
 * JSON and p_2 key-value methods. Each function reads only its own arguments, and several ignore
 * some parameters, so callers must put the value that is actually read in the right slot. Helpers
 * that take a StringBuilder append to it in place, so the caller's builder still holds the added
 * text after the call.
 */
package app.callbacks

import android.graphics.Color
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.applovin.impl.j5_2
import com.applovin.impl.sdk.p_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.impl.z4_2
import com.applovin.mediation.MaxAdListener
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.ClassReference
import org.json.JSONArray
import org.json.JSONObject

object Utils {

    /**
     * Codes 1 to 5 map to names. Any other code, including 0, yields the four-letter string
     * "null", not a null reference.
     */
    fun dataSourceName(sourceType: Int) = when (sourceType) {
        1 -> "LOCAL"
        2 -> "REMOTE"
        3 -> "DATA_DISK_CACHE"
        4 -> "RESOURCE_DISK_CACHE"
        5 -> "MEMORY_CACHE"
        else -> "null"
    }

    /**
     * Uses the same scheme for stages 1 to 6, and any value outside that range gives the string
     * "null".
     */
    fun stageName(stage: Int) = when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }

    /**
     * Integer division runs first and truncates. For example, scaleOffset(7, 2, 3, 1) gives 7/2 =
     * 3, times 3 = 9, plus 1 = 10. A zero b throws ArithmeticException.
     */
    fun scaleOffset(a: Int, b: Int, c: Int, d: Int): Int {
        return ((a / b) * c) + d
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so hashCombine(1, 31, true) is (1231 +
     * 1) * 31 = 38192. Overflow wraps without an error.
     */
    fun hashCombine(value: Int, base: Int, isHard: Boolean): Int {
        return (isHard.hashCode() + value) * base
    }

    /**
     * Adds one verb rule that takes no anchor view to params of the given size.
     */
    fun createLayoutParams(width: Int, height: Int, rule: Int):
            RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }
    }

    fun buildBillingResult(responseCode: Int, responseMessage: String): BillingResult {
        return BillingResult.newBuilder()
            .setResponseCode(responseCode)
            .setDebugMessage(responseMessage)
            .build()
    }

    /**
     * Converts the duration to milliseconds before calling z4_2.a, so a duration of 2 with SECONDS
     * passes 2000 along with the key.
     */
    fun createTimedEntry(key: String, duration: Long, unit: TimeUnit):
            z4_2 {
        return z4_2.a(key, unit.toMillis(duration))
    }

    /**
     * The offset counts from the end starting at 1, so offset 1 returns the last item. An offset
     * of 0, or one larger than size, throws IndexOutOfBoundsException.
     */
    fun getFromEnd(offset: Int, list: List<*>): Any? {
        return list[list.size - offset]
    }

    /**
     * The output order is first, middle, then c, so appendChar('!', "a", "b") gives "ab!".
     */
    fun appendChar(c: Char, first: String, middle: String): String {
        return first + middle + c
    }

    /**
     * The output order differs from the parameter order, so concatWithInts(1, 2, "x", "y") gives
     * "x1y2".
     */
    fun concatWithInts(end: Int, middle: Int, first: String, second: String): String {
        return first + end + second + middle
    }

    fun concatWithLong(end: Long, first: String, middle: String): String {
        return first + end + middle
    }

    /**
     * Appends the view, its adapter, its layout manager and its context through their toString
     * forms, so a missing adapter prints as null.
     */
    fun appendExceptionLabel(exception: RecyclerView, messageBuilder: StringBuilder): String {
        messageBuilder.append(" $exception, adapter:${exception.adapter}, layout:${exception.layoutManager}, context:${exception.context}")
        return messageBuilder.toString()
    }

    /**
     * The fragment's toString text sits between suffix and middle, and suffix comes first in the
     * output.
     */
    fun concatFragment(suffix: String, fragment: Fragment, middle: String): String {
        return suffix + fragment + middle
    }

    /**
     * Only context and resId are read. An unknown resId makes getString throw
     * Resources.NotFoundException.
     */
    fun getStringResource(
        withMethodIfUnknown: String,
        knownJson: String,
        context: LiveCamActivity,
        resId: Int,
        regionName: String,
    ): String {
        return context.getString(resId)
    }

    fun appendLongThenString(sb: StringBuilder, numeric: Long, suffix: String): String {
        sb.append(numeric)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Mirrors appendLongThenString with the string first; both leave the caller's builder changed.
     */
    fun appendStringThenLong(sb: StringBuilder, prefix: String, numeric: Long): String {
        sb.append(prefix)
        sb.append(numeric)
        return sb.toString()
    }

    /**
     * Only alternate and locale are read. The locale matters: under Turkish, "I" lowercases to a
     * dotless i.
     */
    fun toLowerCase(localeReceiver: Locale, secondAlternate: String, alternate: String, locale: Locale, countryCodeReceiver: String): String {
        return alternate.lowercase(locale)
    }

    /**
     * The wrapper synchronizes single calls only, so iterating the returned list still needs a
     * manual lock on it.
     */
    fun newSynchronizedList(): MutableList<Any?> {
        val list = ArrayList<Any?>()
        val synchronizedList = Collections.synchronizedList(list)
        return synchronizedList
    }

    /**
     * The backing HashMap accepts null keys and null values.
     */
    fun newSynchronizedMap(): MutableMap<Any?, Any?> {
        val map = HashMap<Any?, Any?>()
        val synchronizedMap = Collections.synchronizedMap(map)
        return synchronizedMap
    }

    /**
     * Only argsReceiver is read. The cast throws ClassCastException if its KClass is not a
     * ClassReference.
     */
    fun getKotlinClass(
        classReceiver: Class<*>,
        secondAlternate: String,
        argsReceiver: Class<*>,
        alternate: String,
        genericClassName: String
    ): ClassReference {
        return argsReceiver.kotlin as ClassReference
    }

    /**
     * A fresh empty JSONArray is built as the default on every call, so callers never share one
     * default instance.
     */
    fun getJsonArray(methodName: String, secondAlternate: JSONObject): JSONArray {
        val defaultArray = JSONArray()
        return JsonUtils.getJSONArray(secondAlternate, methodName, defaultArray)
    }

    /**
     * As with getJsonArray, each call passes its own new empty JSONObject as the default.
     */
    fun getJsonObject(secondAlternate: j5_2, methodName: String): JSONObject {
        val defaultObject = JSONObject()
        return secondAlternate.a(methodName, defaultObject)
    }

    /**
     * Color.rgb packs the value with full alpha, so putColor(255, 0, 0, m, k) stores 0xFFFF0000,
     * which is -65536.
     */
    fun putColor(r: Int, g: Int, b: Int, mutableMapReceiver: HashMap<String, Int>, key: String) {
        mutableMapReceiver.put(key, Color.rgb(r, g, b))
    }

    // Throws for any non-null value.
    fun checkCast(argsReceiver: Any?) {
        if (argsReceiver != null) throw ClassCastException()
    }

    /**
     * Joins first and then second before storing the result under key through p_2.a.
     */
    fun putConcatenated(first: String, second: String, secondAlternate: p_2, key: String) {
        val value = first + second
        secondAlternate.a(key, value)
    }

    /**
     * The listener adds its toString text to the builder, which stays changed after the result is
     * stored.
     */
    fun putListenerText(builder: StringBuilder, selectedName: MaxAdListener, secondAlternate: p_2, key: String) {
        builder.append(selectedName)
        val result = builder.toString()
        secondAlternate.a(key, result)
    }

    fun putBuilderText(builder: StringBuilder, text: String, speed: p_2, key: String) {
        builder.append(text)
        speed.a(key, builder.toString())
    }

    /**
     * Multiplication runs before division, so multiplyDivideAdd(7, 3, 2, 1) gives 21/2 = 10, plus
     * 1 = 11. num * factor wraps on overflow before the division, and a divisor of 0 throws.
     */
    fun multiplyDivideAdd(num: Int, factor: Int, divisor: Int, offset: Int): Int {
        return num * factor / divisor + offset
    }
}
