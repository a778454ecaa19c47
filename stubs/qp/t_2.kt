// Stand-in for kotlinx.coroutines' record of a failed completion in its obfuscated form.
package qp

class t_2(@JvmField val a: Throwable, @JvmField val handled: Boolean)
