// Stand-in for an internal class of the AppLovin ad SDK: a set of named values sent with a report.
// Only what the project's code calls.
package com.applovin.impl.sdk

class p_2 {
    val values = LinkedHashMap<String, String>()

    fun a(key: String, value: String) {
        values[key] = value
    }
}
