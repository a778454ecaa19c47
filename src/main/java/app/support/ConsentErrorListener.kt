package app.support

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent information could not be updated: onComplete hears it with the error, as after a form. */
class ConsentErrorListener(private val onComplete: Any) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        (onComplete as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(error)
    }
}
