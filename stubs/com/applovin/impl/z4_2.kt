// Stand-in for an internal class of the AppLovin ad SDK: a named setting with its default time in
// milliseconds. Only what the project's code calls.
package com.applovin.impl

class z4_2(val key: String, val defaultMillis: Long) {
    companion object {
        @JvmStatic
        fun a(key: String, defaultMillis: Long): z4_2 = z4_2(key, defaultMillis)
    }
}
