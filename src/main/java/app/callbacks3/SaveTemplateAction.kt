/*
 * A no-argument action for the template picker. Index 0 logs an analytics event named after the
 * selected template's id, stores that id under the template key and closes the screen. Any other
 * index only closes it. With no template selected, index 0 returns and the screen stays open.
 */
package app.callbacks3

import android.content.SharedPreferences
import app.analytics.AnalyticsLogger
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity

class SaveTemplateAction(
    private val activity: SelectTemplateActivity,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                val selected = activity.selectedTemplate ?: return
                val tag = selected.templateId

                AnalyticsLogger.logEvent(activity, "${tag}_selected")
                val prefs = activity.sharedPrefs
                val editor: SharedPreferences.Editor = prefs.preferences.edit()
                editor.putString(prefs.templateKey, tag)
                editor.apply()
                activity.finish()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
