/*
 * toText encodes one value's text as UTF-8: "a b&c" becomes "a+b%26c", and a null value becomes
 * "null".
 */
package app.utils

import java.net.URLEncoder

/** Writes form parameters: each key and value URL-encoded, the pairs joined by [separator]. */
class FormEncoder(@JvmField val separator: String = "&") {
    companion object {
        @JvmStatic
        fun toText(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")
    }
}
