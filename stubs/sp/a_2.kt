// kotlinx.coroutines' buffer overflow policy, under the obfuscated name that app.callbacks2.NativeAdLoadCoroutine uses.
package sp

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
