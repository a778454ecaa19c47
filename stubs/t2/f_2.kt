// Stand-in for the content info compat of core (obfuscated form): it holds what it wraps.
package t2

class f_2(@JvmField val a: Any?)
