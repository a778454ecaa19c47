// Stand-in for kotlinx.coroutines' CoroutineStart in its obfuscated form: the real enum.
package qp

typealias f0_2 = kotlinx.coroutines.CoroutineStart
