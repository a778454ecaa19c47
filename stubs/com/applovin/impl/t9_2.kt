// Stand-in for a merged internal class of the AppLovin SDK (no registry serves it): only kind 22,
// which the remote config activation of app.ads.core.RemoteConfigFetchHandler builds.
package com.applovin.impl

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
    Continuation<List<Task<*>>, Task<Boolean>> {

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<List<Task<*>>>): Task<Boolean> {
        check(kind == 22) { "t9_2: no body for kind $kind" }
        val reader = first as FirebaseRemoteConfig
        val active = second as Task<ConfigContainer>
        val fetched = third as Task<ConfigContainer>
        val next = if (fetched.isSuccessful) fetched.result else null
        val current = if (active.isSuccessful) active.result else null
        if (next == null || (current != null && current.timestampMillis >= next.timestampMillis)) {
            return Tasks.forResult(false)
        }
        reader.configCache.put(next)
        return Tasks.forResult(true)
    }
}
