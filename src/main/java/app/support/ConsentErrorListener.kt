/*
 * Forwards a failed consent info update, with its FormError, to the onComplete handler given when
 * the listener is made.
 */
package app.support

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent information could not be updated: onComplete hears it with the error, as after a form. */
class ConsentErrorListener(private val onComplete: ch.a_2) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        onComplete.a(error)
    }
}
