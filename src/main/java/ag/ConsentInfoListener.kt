/*
 * Runs once the consent information has been refreshed, handing the splash activity to the
 * platform's consent form step.
 */
package ag

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Kind 28: the consent information of the splash screen is up to date; the consent form is
 * loaded and shown when the user still has to answer, and onComplete hears when that is done.
 */
class ConsentInfoListener(
    private val kind: Int,
    private val activity: Activity,
    private val onComplete: ch.a_2,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // Every kind takes the same path. The platform shows the form only when consent is
        // required, and calls onComplete either way.
        when (kind) {
            else -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onComplete)
        }
    }
}
