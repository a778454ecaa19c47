// Stand-in for the Firebase interface that derives a user-agent tag from the context (see
// AppComponentHandler).
package platform

import android.content.Context

interface PlatformTagProvider {
    fun getPlatformTag(context: Context): String
}
