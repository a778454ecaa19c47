// Stand-in for a merged internal class of the AppLovin SDK (no registry serves it): kind 22,
// which the remote config activation of app.ads.core.RemoteConfigFetchHandler builds, and kind 7,
// the video encoder setup of CameraX's encoder session that com.google.firebase.messaging.f_2 builds.
package com.applovin.impl

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer

/**
 * Kind 22: once the active and the fetched config tasks are both done, a fetched config newer
 * than the active one becomes the active one (true); with nothing newer fetched, false.
 */
class t9_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    Continuation<List<Task<*>>, Task<Boolean>>, CallbackToFutureAdapter.Resolver<Any?> {

    /** Kind 7: no video encoder can be made on this host, so the setup fails. */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        check(kind == 7) { "t9_2: no resolver for kind $kind" }
        completer.setException(UnsupportedOperationException("No video encoder is available"))
        return "ConfigureEncoderFuture $first"
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<List<Task<*>>>): Task<Boolean> {
        check(kind == 22) { "t9_2: no body for kind $kind" }
        val reader = first as FirebaseRemoteConfig
        val active = second as Task<ConfigContainer>
        val fetched = third as Task<ConfigContainer>
        val next = if (fetched.isSuccessful) fetched.result else null
        val current = if (active.isSuccessful) active.result else null
        // Only a strictly newer fetch time counts here. Firebase's activate takes any fetched
        // config whose fetch time differs from the active one's, and it also clears the fetched
        // cache.
        if (next == null || (current != null && current.timestampMillis >= next.timestampMillis)) {
            return Tasks.forResult(false)
        }
        reader.configCache.put(next)
        return Tasks.forResult(true)
    }
}
