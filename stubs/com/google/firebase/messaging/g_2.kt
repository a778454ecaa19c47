// Stand-in for Firebase Cloud Messaging's intent service base in its obfuscated form, which no
// registry serves: com.google.firebase.messaging.f_2 kind 0 hands it an intent to handle.
package com.google.firebase.messaging

import android.content.Intent

abstract class g_2 {
    abstract fun handleIntent(intent: Intent)
}
