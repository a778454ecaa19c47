// Stand-in for kotlinx.coroutines' closed-channel result in its obfuscated form: a is the cause.
package sp

class h_2(@JvmField val a: Throwable?)
