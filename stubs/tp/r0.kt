// kotlinx.coroutines' sharing command, under the obfuscated name that app.callbacks2.NativeAdLoadCoroutine uses.
package tp

typealias r0 = kotlinx.coroutines.flow.SharingCommand
