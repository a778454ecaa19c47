package maps

/** The outputs of a processing node, each under the config it was made for. */
class OutputMap<K, V> : HashMap<K, V>()
