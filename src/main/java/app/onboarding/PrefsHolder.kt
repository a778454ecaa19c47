/*
 * Has no behaviour of its own: both fields stay null until a caller sets them.
 */
package app.onboarding

import android.content.SharedPreferences

/** The onboarding's hold on the settings file, opened once by OnboardingFlowLoader. */
class PrefsHolder {
    var preferences: SharedPreferences? = null
    var listener: Any? = null
}
