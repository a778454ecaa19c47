// Stand-in for kotlinx.coroutines' ClosedSendChannelException in its obfuscated form: the real type.
package sp

typealias m_2 = kotlinx.coroutines.channels.ClosedSendChannelException
