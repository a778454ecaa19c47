/*
 * Makes a span of text act as a link that logs a click event and opens the activity's
 * privacyPolicyUrl with an ACTION_VIEW intent, and draws it underlined in the app colour.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity

class PrivacyPolicySpan(val activity: PremiumZippoActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.logCustomEvent("premium_privacy_click")
        // Any exception from parsing or starting the intent, for example no app able to open the
        // link, shows a short toast instead of crashing.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.privacyPolicyUrl))
            activity.startActivity(browserIntent)
        } catch (e: Exception) {
            Toast.makeText(
                activity, activity.getString(R.string.error_open_privacy_policy), Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first; the two lines after it override the
        // underline and colour.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = activity.getColor(R.color.app_color)
    }
}
