// Stand-in for one shown menu of appcompat's cascading popup in its obfuscated form: b is its menu.
package o

class e_2(@JvmField val b: l)
