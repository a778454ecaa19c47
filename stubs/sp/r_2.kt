// Stand-in for kotlinx.coroutines' ProducerScope in its obfuscated form: the real type.
package sp

typealias r_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
