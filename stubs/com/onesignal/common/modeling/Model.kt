// Stand-in for OneSignal's Model (the OneSignal SDK is not served by the registry): named,
// typed properties kept in memory.
package com.onesignal.common.modeling

open class Model {
    private val data = LinkedHashMap<String, Any?>()

    fun hasProperty(name: String): Boolean = synchronized(data) { data.containsKey(name) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(name: String, create: (() -> T)?): T = synchronized(data) {
        if (data.containsKey(name)) return data[name] as T
        val value = create?.invoke() ?: throw IllegalStateException("Property $name is not set")
        data[name] = value
        value
    }

    /**
     * Only stores the value: OneSignal's Model also tells its change subscribers of each set, and
     * this stub has no subscribers.
     */
    private fun set(name: String, value: Any?, forceChange: Boolean) {
        synchronized(data) {
            if (!forceChange && data.containsKey(name) && data[name] == value) return
            data[name] = value
        }
    }

    fun getStringProperty(name: String, create: (() -> String)? = null): String = get(name, create)
    fun setStringProperty(name: String, value: String, forceChange: Boolean = false) = set(name, value, forceChange)
    fun getLongProperty(name: String, create: (() -> Long)? = null): Long = (get<Number>(name, create)).toLong()
    fun setLongProperty(name: String, value: Long, forceChange: Boolean = false) = set(name, value, forceChange)
    fun getBooleanProperty(name: String, create: (() -> Boolean)? = null): Boolean = get(name, create)
    fun setBooleanProperty(name: String, value: Boolean, forceChange: Boolean = false) = set(name, value, forceChange)
    fun getAnyProperty(name: String, create: (() -> Any)? = null): Any = get(name, create)
    fun setAnyProperty(name: String, value: Any, forceChange: Boolean = false) = set(name, value, forceChange)
    fun getOptStringProperty(name: String): String? = synchronized(data) { data[name] as String? }
    fun setOptStringProperty(name: String, value: String?, forceChange: Boolean = false) = set(name, value, forceChange)
}
