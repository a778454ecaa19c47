// Stand-in for emoji2's background loader config as com.google.firebase.messaging.f_2 kind 23 reads
// it: the context the emoji font provider is looked up in.
package fontconfig

import android.content.Context

class CacheFactory(val context: Context)
