// Stand-in for an SDK's obfuscated API 32 audio helper, as app.callback2.DispatchAdapter calls it:
// m and e set the spatialization behaviour and content flag of an AudioAttributes builder.
package com.google.android.gms.internal.ads

import android.media.AudioAttributes

object a_2 {
    @JvmStatic
    fun m(builder: AudioAttributes.Builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
    }

    @JvmStatic
    fun e(builder: AudioAttributes.Builder) {
        builder.setIsContentSpatialized(false)
    }
}
