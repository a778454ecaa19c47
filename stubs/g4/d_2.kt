// Stand-in for an internal map in its obfuscated form, made with the capacity, load factor and
// access order of a LinkedHashMap, on which it stands.
package g4

class d_2(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder)
