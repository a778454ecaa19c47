// Stand-in for Firebase Performance Monitoring's trace metric message (obfuscated, not on the
// registries this project reaches): L() starts a builder that sets name, start, duration, counters,
// subtraces, attributes and sessions; m() returns the message.
package vh

class a0_2 {
    var name: String? = null
    var clientStartTimeUs = 0L
    var durationUs = 0L
    val counters = LinkedHashMap<String, Long>()
    val subtraces = ArrayList<a0_2>()
    val customAttributes = LinkedHashMap<String, String>()
    val perfSessions = ArrayList<Any?>()

    class Builder {
        @JvmField
        var b: Any = a0_2()

        fun o() {}
        fun t(name: String) { (b as a0_2).name = name }
        fun r(start: Long) { (b as a0_2).clientStartTimeUs = start }
        fun s(duration: Long) { (b as a0_2).durationUs = duration }
        fun q(count: Long, name: String) { (b as a0_2).counters[name] = count }
        fun p(subtrace: a0_2) { (b as a0_2).subtraces.add(subtrace) }
        fun m(): Any = b
    }

    companion object {
        @JvmStatic
        fun L(): Builder = Builder()

        @JvmStatic
        fun w(message: a0_2): MutableMap<String, String> = message.customAttributes

        @JvmStatic
        fun y(message: a0_2, sessions: List<Any?>) { message.perfSessions.addAll(sessions) }
    }
}
