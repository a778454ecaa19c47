// Stand-in for an internal SDK configuration in its obfuscated form, holding an API level; a6.k keeps it.
package eg

class c_2(@JvmField val level: Int)
