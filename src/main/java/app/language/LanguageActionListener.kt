/*
 * Handles the language screen's buttons, chosen by an action code. The done path reads the
 * adapter's selection, stores the chosen tag in shared preferences, and applies the stored locale
 * to resources and the window's layout direction. It then leaves the screen in one of two ways,
 * depending on AdConfig.showAdsEnabled. The device-language path is the counterpart of
 * ItemClickListener kind 0: it highlights its own row and clears the adapter selection, so only
 * one of the two looks selected at a time.
 */
package app.language

import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.ads.core.AdConfig
import app.ads.core.loadImage
import app.ads.core.logMessage
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import java.util.Locale
import java.util.concurrent.CancellationException

// action 0: done button, action 1: skip, otherwise the device-language row
class LanguageActionListener(
    private val activity: LanguageActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = this@LanguageActionListener.activity
        when (action) {
            0 -> {
                if (AdConfig.showAdsEnabled)
                    activity.logCustomEvent("language_done_button_click")
                else
                    activity.logCustomEvent("ob_language_done_button_click")

                val langAdapter = activity.adapterLazy.value as LanguageAdapter
                // A selectedPosition of -1 means the device-language row was picked instead of a
                // list entry, and the else branch handles that case.
                if (langAdapter.selectedPosition != -1) {
                    val selectedList = langAdapter.items
                    val positionValid =
                        langAdapter.selectedPosition >= 0 && langAdapter.selectedPosition < selectedList.size
                    // An out-of-range index, such as 5 in a 3-item list, falls back to en-US
                    // instead of throwing.
                    val language: String =
                        if (positionValid) selectedList[langAdapter.selectedPosition].languageCode else "en-US"
                    val prefs = activity.sharedPrefUtils
                    (prefs.prefs as SharedPreferences).edit { putString(prefs.languageKey as String, language) }
                    activity.setAppLanguage(language)
                    val savedTag = activity.sharedPrefUtils.savedTag()
                    try {
                        // The locale is built from the tag read back from preferences, with
                        // underscores turned into hyphens (pt_BR becomes pt-BR), because
                        // forLanguageTag parses hyphenated BCP 47 tags. A blank tag gives en-US.
                        val targetLocale =
                            if (savedTag.isBlank()) {
                                Locale.forLanguageTag("en-US")
                            } else {
                                Locale.forLanguageTag(savedTag.replace('_', '-'))
                            }
                        Locale.setDefault(targetLocale)
                        // Both the activity's resources and the application context's resources
                        // are updated, so strings loaded through either one follow the new locale.
                        val localeConfig = activity.resources.configuration
                        localeConfig.setLocale(targetLocale)
                        activity.resources.updateConfiguration(
                            localeConfig,
                            activity.resources.displayMetrics
                        )
                        activity.applicationContext?.let {
                            val appConfig = it.resources.configuration
                            appConfig.setLocale(targetLocale)
                            it.resources.updateConfiguration(
                                appConfig,
                                it.resources.displayMetrics
                            )
                        }
                        // Right-to-left locales such as Arabic flip the decor view to RTL. Every
                        // other locale sets LTR explicitly, so an earlier RTL choice is undone.
                        if (TextUtils.getLayoutDirectionFromLocale(targetLocale) == View.LAYOUT_DIRECTION_RTL) {
                            activity.window?.decorView?.layoutDirection =
                                View.LAYOUT_DIRECTION_RTL
                        } else {
                            activity.window?.decorView?.layoutDirection =
                                View.LAYOUT_DIRECTION_LTR
                        }
                    } catch (e: CancellationException) {
                        // Coroutine cancellation is passed on. Any other failure is only logged,
                        // and the navigation below still runs.
                        throw e
                    } catch (t: Throwable) {
                        logMessage(t.localizedMessage)
                    }
                    // With ads on, the screen and the rest of its task are finished, and
                    // MainActivity starts fresh. Otherwise the activity decides the next step.
                    if (AdConfig.showAdsEnabled) {
                        activity.finish()
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finishAffinity()
                    } else {
                        activity.goToNext()
                    }
                } else {
                    // No list row is selected here, so the activity's defaultLanguage is applied
                    // and nothing is written to preferences in this branch.
                    activity.setAppLanguage(activity.defaultLanguage)
                    if (AdConfig.showAdsEnabled)
                        activity.finish()
                    else activity.goToNext()
                }
            }

            1 -> {
                activity.skipLanguage()
            }

            else -> {
                val binding = activity.binding
                (binding.selectedImage as ImageView).loadImage(R.drawable.selected)
                (binding.container as ConstraintLayout).background = activity.getDrawable(R.drawable.bg_lang)
                binding.tvLanguage.setTextColor(activity.getColor(com.ironsource.adqualitysdk.sdk.R.color.white))
                val langAdapter = activity.adapterLazy.value as LanguageAdapter
                val previousSelected = langAdapter.selectedPosition
                if (previousSelected != -1) {
                    // Setting -1 and redrawing the old row removes its highlight, and the done
                    // branch then reads -1 as the device-language choice.
                    langAdapter.selectedPosition = -1
                    langAdapter.notifyItemChanged(previousSelected)
                }
            }
        }
    }
}
