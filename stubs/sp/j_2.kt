// Stand-in for kotlinx.coroutines' boxed channel result in its obfuscated form: a is Unit, or an h_2.
package sp

class j_2(@JvmField val a: Any?)
