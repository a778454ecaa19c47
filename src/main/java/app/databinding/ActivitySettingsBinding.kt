/*
 * Holds the settings screen's views: inflate creates activity_settings, finds each by id and
 * passes them to the constructor; the screen reads the back icon, premium block, language texts
 * and link rows from it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of activity_settings, the settings screen. */
class ActivitySettingsBinding(
    val root: ConstraintLayout,
    val backSettings: ImageView,
    val viewSettings: View,
    val premiumLayout: ConstraintLayout,
    val logoPro: ImageView,
    val textGoPro: TextView,
    val textUpgrade: TextView,
    val textView5: TextView,
    val textLanguage: TextView,
    val currentLanguage: TextView,
    val feedback: TextView,
    val history: TextView,
    val share: TextView,
    val rateUs: TextView,
    val privacyPolicy: TextView,
) {
    companion object {
        /**
         * Static so Java can call ActivitySettingsBinding.inflate.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding {
            val root = inflater.inflate(R.layout.activity_settings, null, false) as ConstraintLayout
            // findViewById takes its type from each constructor parameter. It does not throw
            // itself, but a null result fails the constructor's non-null parameter check and a
            // view of another class fails the cast, so a mismatched layout still fails here.
            return ActivitySettingsBinding(
                root,
                root.findViewById(R.id.backSettings),
                root.findViewById(R.id.viewSettings),
                root.findViewById(R.id.premiumLayout),
                root.findViewById(R.id.logoPro),
                root.findViewById(R.id.textGoPro),
                root.findViewById(R.id.textUpgrade),
                root.findViewById(R.id.textView5),
                root.findViewById(R.id.textLanguage),
                root.findViewById(R.id.currentLanguage),
                root.findViewById(R.id.feedback),
                root.findViewById(R.id.history),
                root.findViewById(R.id.share),
                root.findViewById(R.id.rateUs),
                root.findViewById(R.id.privacyPolicy),
            )
        }
    }
}
