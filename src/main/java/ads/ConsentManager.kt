package ads

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.fenberia.penorama.liveearthmap.ui.MainActivity

/**
 * Wraps the UMP consent state obtained for MainActivity.
 */
class ConsentManager(context: MainActivity) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        // Not set by this class; callers assign and read it.
        @Volatile
        var instance: ConsentManager? = null

        // The monitor MainActivity holds while it creates the single instance.
        val lock = Any()
    }
}
