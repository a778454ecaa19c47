// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: a flow, which is kotlinx's Flow.
package to

typealias a_2 = kotlinx.coroutines.flow.Flow<Any?>
