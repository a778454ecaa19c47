/*
 * Collects stateless static helpers that each do one small arithmetic or string step. Each helper
 * either returns the result or hands it to another library call. The integer helpers add offsets
 * to digit counts, to results of external calls or to each other. The string helpers build text
 * with StringBuilder, String.format or concat, and some of them pass the text to zzeh.zzc along
 * with a tag. No state is shared, so the helpers can be called in any order.
 */
package com.applovin.shadow.okhttp3.internal.concurrent

import android.os.Parcel
import android.text.TextUtils

import com.applovin.shadow.okio.Path
import com.bytedance.sdk.component.adexpress.dynamic.dt.wtz
import com.bytedance.sdk.openadsdk.core.`eh_2$1`
import com.bytedance.sdk.openadsdk.jav.xt.ihg
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdzo
import com.google.android.gms.internal.ads.zzeh
import com.google.android.gms.internal.ads.zzidu
import com.google.android.gms.internal.consent_sdk.zzpv
import com.google.android.gms.internal.measurement.zzlm

import java.util.Arrays
import java.util.HashMap

object a_2 {
  @JvmStatic
  fun A(a: Int, b: Int, c: Int, d: Int): Int {
    return zzidu.zzF(a) + b + c + d
  }

  @JvmStatic
  fun B(a: Int, b: Int, c: Int): Int {
    return zzlm.B(a) + b + c
  }

  @JvmStatic
  fun C(a: Int, b: Int, c: Int, d: Int): Int {
    return zzlm.B(a) + b + c + d
  }

  @JvmStatic
  fun D(a: Int, b: Int, c: Int): Int {
    return zzlm.B(a) + b + c
  }

  @JvmStatic
  fun a(value: Int, base: Int): Int {
    // The digit count comes from the decimal string, so a minus sign counts too: a(-45, 10) gives
    // 10 + 3 = 13.
    val digits = value.toString().length
    return base + digits
  }

  @JvmStatic
  fun b(a: Int, b: Int, c: Int): Int {
    return zzidu.zzF(a) + b + c
  }

  @JvmStatic
  fun c(value: Int, offset: Int, divisor: Int, modulus: Int): Int {
    // Kotlin % keeps the sign of the dividend, so c(1, 2, 5, 4) is (1 + 2 - 5) % 4 = -2; a modulus
    // of 0 throws ArithmeticException.
    return (value + offset - divisor) % modulus
  }

  @JvmStatic
  fun d(a: Int, b: Int, c: Int, d: Int, e: Int): Int {
    // Plain Int addition wraps silently on overflow, so Int.MAX_VALUE + 1 becomes Int.MIN_VALUE.
    return a + b + c + d + e
  }

  @JvmStatic
  fun e(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int): Int {
    return a + b + c + d + e + f + g
  }

  @JvmStatic
  fun f(base: Int, value: Long): Int {
    // Counts digits the same way as a, but for a Long: f(1, 1234567890123) gives 1 + 13 = 14.
    val digits = value.toString().length
    return base + digits
  }

  @JvmStatic
  fun g(s: String?): ihg {
    val builder = ihg()
    builder.xt(s)
    return builder
  }

  @JvmStatic
  fun h(parcel: Parcel): IObjectWrapper {
    // The binder must be read before recycle(), and after this call the caller must not use the
    // parcel again.
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
  }

  @JvmStatic
  fun i(path: Path?, prefix: String): String {
    val sb = StringBuilder(prefix)
    // A null path is appended as the text "null".
    sb.append(path)
    return sb.toString()
  }

  @JvmStatic
  fun j(check: String?, where: String?, op: String?, acc: String?): String {
    // Only check is tested, and where only fills in the message. The returned text is op followed
    // by acc, and a null part becomes "null".
    if (check == null) throw NullPointerException("$where must not be null")
    val sb = StringBuilder()
    sb.append(op)
    sb.append(acc)
    return sb.toString()
  }

  @JvmStatic
  fun k(sb: StringBuilder, suffix: String): String {
    val interned = (suffix as java.lang.String).intern()
    sb.append(interned)
    return sb.toString()
  }

  @JvmStatic
  fun l(sb: StringBuilder, prefix: String?, number: Int, suffix: String?): String {
    sb.append(prefix)
    sb.append(number)
    sb.append(suffix)
    return sb.toString()
  }

  @JvmStatic
  fun m(args: Array<Any?>, length: Int, template: String, expression: String?): String {
    // Only the first length args are used; a larger length pads with nulls, so m(arrayOf(1, 2, 3),
    // 2, "%d-%d", e) gives "1-2".
    val formatted = String.format(template, *Arrays.copyOf(args, length))
    return formatted
  }

  @JvmStatic
  fun n(key: String?, value: String?): HashMap<String?, String?> {
    val map = HashMap<String?, String?>()
    map[key] = value
    return map
  }

  @JvmStatic
  fun o(level: Int, label: Int, template: String?, split: String?) {
    // StringBuilder(Int) sets only the initial capacity, so level never appears in the text; the
    // logged message is template followed by label.
    val sb = StringBuilder(level)
    sb.append(template)
    sb.append(label)
    zzeh.zzc(split, sb.toString())
  }

  @JvmStatic
  fun p(token: Int, holder: `eh_2$1`, key: String?, second: Int, value: String?) {
    holder.put(token, key)
    holder.put(second, value)
  }

  @JvmStatic
  fun q(field: Int, prefix: String?, key: String?, separator: String?, sb: StringBuilder) {
    // Appends to the caller's builder and returns nothing: q(3, "f", "k", ";", sb) adds "f3k;" to
    // sb.
    sb.append(prefix)
    sb.append(field)
    sb.append(key)
    sb.append(separator)
  }

  @JvmStatic
  fun r(value: String?, target: zzdzo) {
    target.zzf(value, zzt.zzk().a())
  }

  @JvmStatic
  fun s(input: String?, prefix: String, type: String?) {
    // String.valueOf turns a null input into "null", so s(null, "id=", t) logs "id=null".
    val combined = (prefix as java.lang.String).concat(java.lang.String.valueOf(input))
    zzeh.zzc(type, combined)
  }

  @JvmStatic
  fun t(sb: StringBuilder, prefix: String?, value: Double, suffix: String?) {
    sb.append(prefix)
    // Doubles append in Java form, so 2.0 is written as "2.0".
    sb.append(value)
    sb.append(suffix)
  }

  @JvmStatic
  fun u(sb: StringBuilder, key: String?, value: Int, tag: String?) {
    sb.append(key)
    sb.append(value)
    // Logs the whole builder, including any text it already held.
    zzeh.zzc(tag, sb.toString())
  }

  @JvmStatic
  fun v(text: wtz, content: String?): Boolean {
    // TextUtils.equals treats two nulls as equal, so a null content matches a null value.
    return TextUtils.equals(text.qhj().xt(), content)
  }

  @JvmStatic
  fun w(x: Int, y: Int, z: Int): Int {
    // Integer division truncates and is done twice: w(7, 2, 1) gives 3 + 3 + 1 = 7, and y = 0
    // throws.
    return x / y + x / y + z
  }

  @JvmStatic
  fun x(a: Int, b: Int, c: Int, d: Int): Int {
    return a + b - c + d
  }

  @JvmStatic
  fun y(width: Int, scale: Int, total: Int, min: Int, max: Int): Int {
    // The result is never below max: y(100, 2, 50, 1, 10) gives max(5, 10) = 10.
    return Math.max(width * scale / total + min, max)
  }

  @JvmStatic
  fun z(a: Int, b: Int, c: Int): Int {
    return zzpv.c(a) + b + c
  }
}
