// Stand-in for a listener-holder interface of play-services-location in its obfuscated form, which
// app.callback2.FamousMountainsCallback implements (imported there as zzdr; the served zzdr is
// another, package-private class): g swaps the holder, zza reads it.
package com.google.android.gms.internal.location

import com.google.android.gms.common.api.internal.ListenerHolder

interface zzdr_2 {
    fun g(holder: ListenerHolder<*>)

    fun zza(): ListenerHolder<*>

    fun zzc()
}
